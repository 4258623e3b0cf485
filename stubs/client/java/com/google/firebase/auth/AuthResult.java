// Stand-in for the Firebase Auth sign-in service (not served here): the outcome of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
