/*
 * Gives screens the stored chat list as LiveData read straight from ChatDao, and hands every write
 * to AppDatabase.databaseWriteExecutor so no insert, update or delete runs on the calling thread.
 * The write methods return before the work is done.
 */
package com.renralor.MeetNepali.localDatabase.chat;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.renralor.MeetNepali.localDatabase.AppDatabase;

import java.util.List;

/**
 * The locally stored chat list rows; writes run on the database write executor.
 */
public class ChatViewModel extends AndroidViewModel {
    private final ChatDao mChatDao;

    public ChatViewModel(@NonNull Application application) {
        super(application);
        // The DAO comes from the database that AppDatabase.getDatabase returns for the
        // application, and is kept for the ViewModel's whole life.
        mChatDao = AppDatabase.getDatabase(application).chatDao();
    }

    public LiveData<List<Chat>> getAllChats() {
        return mChatDao.getAllChats();
    }

    public LiveData<List<Chat>> getAllGrpChats() {
        return mChatDao.getAllGrpChats();
    }

    public void insert(List<Chat> chats) {
        AppDatabase.databaseWriteExecutor.execute(() -> mChatDao.insertAll(chats));
    }

    public void updateIsRead(String chatId, String isRead) {
        AppDatabase.databaseWriteExecutor.execute(() -> mChatDao.updateIsRead(chatId, isRead));
    }

    public void deleteAll() {
        AppDatabase.databaseWriteExecutor.execute(mChatDao::deleteAll);
    }
}
