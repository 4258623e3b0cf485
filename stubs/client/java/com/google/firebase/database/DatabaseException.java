// Stand-in for the Firebase Realtime Database client (not served here): a failure of the in-memory database.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
