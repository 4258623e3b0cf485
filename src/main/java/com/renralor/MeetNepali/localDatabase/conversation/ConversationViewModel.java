/*
 * Gives screens the stored messages of one chat as LiveData and queues every message write on
 * AppDatabase.databaseWriteExecutor, so callers never block on the database. Each write method
 * returns at once. Its effect shows up later through the LiveData from getConversationFromChatId,
 * not through a return value.
 */
package com.renralor.MeetNepali.localDatabase.conversation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.renralor.MeetNepali.localDatabase.AppDatabase;

import java.util.List;

/**
 * The locally stored chat messages; writes run on the database write executor.
 */
public class ConversationViewModel extends AndroidViewModel {
    private final ConversationDao mConversationDao;

    public ConversationViewModel(@NonNull Application application) {
        super(application);
        mConversationDao = AppDatabase.getDatabase(application).conversationDao();
    }

    public LiveData<List<Conversation>> getConversationFromChatId(String chatId) {
        // Each call builds a new LiveData for that chatId, and observers of an earlier one keep
        // their own query.
        return mConversationDao.getConversationFromChatId(chatId);
    }

    public void insert(Conversation conversation) {
        // Storing a message whose id already exists replaces that row instead of adding another.
        AppDatabase.databaseWriteExecutor.execute(() -> mConversationDao.insert(conversation));
    }

    public void delete(Conversation conversation) {
        AppDatabase.databaseWriteExecutor.execute(() -> mConversationDao.delete(conversation));
    }

    public void deleteAllFromChatId(String chatId) {
        AppDatabase.databaseWriteExecutor.execute(() -> mConversationDao.deleteAllFromChatId(chatId));
    }

    public void updateRead(String id, String isRead) {
        AppDatabase.databaseWriteExecutor.execute(() -> mConversationDao.updateRead(id, isRead));
    }

    public void deleteAll() {
        AppDatabase.databaseWriteExecutor.execute(mConversationDao::deleteAll);
    }
}
