/*
 * Declares the Room database over the State, Chat and Conversation tables. getDatabase gives out a
 * single process-wide instance, created on first use under a lock. DAO access goes through the
 * three abstract methods, which Room implements.
 */
package com.renralor.MeetNepali.localDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renralor.MeetNepali.localDatabase.chat.Chat;
import com.renralor.MeetNepali.localDatabase.chat.ChatDao;
import com.renralor.MeetNepali.localDatabase.conversation.Conversation;
import com.renralor.MeetNepali.localDatabase.conversation.ConversationDao;
import com.renralor.MeetNepali.localDatabase.state.State;
import com.renralor.MeetNepali.localDatabase.state.StateDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's local database. Writes go through databaseWriteExecutor, one at a time and in order.
 */
@Database(entities = {State.class, Chat.class, Conversation.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile, so the unlocked first check in getDatabase sees a fully built instance published
    // by another thread.
    private static volatile AppDatabase INSTANCE;

    public static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();

    public abstract StateDao stateDao();

    public abstract ChatDao chatDao();

    public abstract ConversationDao conversationDao();

    public static AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context so that the long-lived database keeps no
                    // reference to the Activity or other short-lived context passed in.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "meet_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
