/*
 * Declares the Room operations on the Conversation table: single-row insert and delete, bulk
 * deletes for every row or for one chat, a read-flag update, and a LiveData read of one chat's
 * messages.
 */
package com.renralor.MeetNepali.localDatabase.conversation;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ConversationDao {

    /**
     * A message stored again under its id (sending, then sent) replaces the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Conversation conversation);

    /**
     * Matches on the id only.
     */
    @Delete
    void delete(Conversation conversation);

    @Query("DELETE FROM Conversation")
    void deleteAll();

    /**
     * When no row has that chatId, nothing is removed and no error is raised.
     */
    @Query("DELETE FROM Conversation WHERE chatId = :chatId")
    void deleteAllFromChatId(String chatId);

    @Query("SELECT * FROM Conversation WHERE chatId = :chatId ORDER BY timestamp ASC")
    LiveData<List<Conversation>> getConversationFromChatId(String chatId);

    /**
     * An id with no row updates zero rows and raises no error.
     */
    @Query("UPDATE Conversation SET isRead = :isRead WHERE id = :id")
    void updateRead(String id, String isRead);
}
