/*
 * Tests chat and message storage through ChatViewModel and ConversationViewModel on one database:
 * both tables are emptied, then chats and messages are inserted, read back and deleted by chat id
 * and in full. Every read goes through read(), which first waits on the database's write executor
 * and then turns the main looper until the LiveData query delivers a value. The checks show that
 * getAllChats and getAllGrpChats split the chats by their private flag, that a second insert with
 * the same message id replaces the first, and that messages come back by chat id in order.
 */
package com.renralor.MeetNepali.localDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.renralor.MeetNepali.TestApp;
import com.renralor.MeetNepali.localDatabase.chat.Chat;
import com.renralor.MeetNepali.localDatabase.chat.ChatViewModel;
import com.renralor.MeetNepali.localDatabase.conversation.Conversation;
import com.renralor.MeetNepali.localDatabase.conversation.ConversationViewModel;
import com.renralor.MeetNepali.wrapper.Bindcontract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @Test
    public void keepsReturnsByChatIdAndClearsWhatTheScreensGiveIt() throws Exception {
        TestApp.backend(); // a new install: no screen of an earlier test still watches the database
        Application app = RuntimeEnvironment.getApplication();
        ChatViewModel chats = new ChatViewModel(app);
        ConversationViewModel conversations = new ConversationViewModel(app);
        // Both tables start empty so the counts below depend only on this test's rows.
        chats.deleteAll();
        conversations.deleteAll();

        // One private chat and one public group, to check that the two queries split them.
        chats.insert(Arrays.asList(new Chat(row("chat-1", "private")), new Chat(row("grp_lobby", "public"))));
        // m2 is inserted twice, first as "sending" and then as "sent"; the read below finds one m2
        // with "sent", so the second insert replaced the first.
        conversations.insert(message("m2", "chat-1", 200, "sending"));
        conversations.insert(message("m1", "chat-1", 100, "sent"));
        conversations.insert(message("m2", "chat-1", 200, "sent"));
        // m3 belongs to another chat and must not appear among chat-1's messages.
        conversations.insert(message("m3", "chat-2", 150, "sent"));

        // Only the private chat comes back from getAllChats; its Bindcontract view recovers the
        // chat key.
        assertEquals("chat-1", new Bindcontract(read(chats.getAllChats()).get(0)).getChatkey());
        assertEquals(1, read(chats.getAllChats()).size());
        assertEquals("grp_lobby", read(chats.getAllGrpChats()).get(0).getId());
        List<Conversation> chat1 = read(conversations.getConversationFromChatId("chat-1"));
        // m1 comes first although inserted after m2; its timestamp of 100 is also below m2's 200.
        assertEquals(Arrays.asList("m1", "m2"), Arrays.asList(chat1.get(0).getId(), chat1.get(1).getId()));
        assertEquals("sent", chat1.get(1).getStatus());

        // Deleting by chat id removes only chat-1's messages; chat-2's one message stays.
        conversations.deleteAllFromChatId("chat-1");
        assertTrue(read(conversations.getConversationFromChatId("chat-1")).isEmpty());
        assertEquals(1, read(conversations.getConversationFromChatId("chat-2")).size());

        chats.deleteAll();
        conversations.deleteAll();
        assertTrue(read(chats.getAllGrpChats()).isEmpty());
        assertTrue(read(conversations.getConversationFromChatId("chat-2")).isEmpty());
    }

    /**
     * A chat row with the key doubling as its name and a fixed timestamp.
     */
    private static Bindcontract row(String chatKey, String isPrivate) {
        Bindcontract row = new Bindcontract();
        row.setChatkey(chatKey);
        row.setName(chatKey);
        row.setGrpisPrivate(isPrivate);
        row.setTimestamp("1700000000");
        return row;
    }

    /**
     * A message with only the fields these queries use.
     */
    private static Conversation message(String id, String chatId, long timestamp, String status) {
        Conversation message = new Conversation();
        message.setId(id);
        message.setChatId(chatId);
        message.setTimestamp(timestamp);
        message.setStatus(status);
        return message;
    }

    /** Waits for the queued writes, then for the first value the query delivers on the main looper. */
    private static <T> T read(LiveData<T> data) throws Exception {
        AppDatabase.databaseWriteExecutor.submit(() -> { }).get();
        List<T> values = new ArrayList<>();
        data.observeForever(values::add);
        // Up to 500 turns of 10 ms, about five seconds; if nothing arrives, values.get(0) throws
        // and the test fails.
        for (int i = 0; i < 500 && values.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return values.get(0);
    }
}
