/*
 * Room DAO for the Chat table. It offers a replacing bulk insert, two live lists split on the
 * isPrivate column, a read-flag update and a full delete.
 */
package com.renralor.MeetNepali.localDatabase.chat;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ChatDao {

    /**
     * With REPLACE, a chat whose id is already stored overwrites the old row instead of failing
     * the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Chat> chats);

    /**
     * The "My Chats" rows: every row but the public rooms, newest first.
     */
    @Query("SELECT * FROM Chat WHERE isPrivate IS NOT 'public' ORDER BY timestamp DESC")
    LiveData<List<Chat>> getAllChats();

    @Query("SELECT * FROM Chat WHERE isPrivate = 'public' ORDER BY timestamp DESC")
    LiveData<List<Chat>> getAllGrpChats();

    @Query("UPDATE Chat SET isRead = :isRead WHERE id = :id")
    void updateIsRead(String id, String isRead);

    @Query("DELETE FROM Chat")
    void deleteAll();
}
