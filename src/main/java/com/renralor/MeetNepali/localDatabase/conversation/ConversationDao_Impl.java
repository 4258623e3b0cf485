/*
 * Carries out each ConversationDao call with prebuilt Room statements on one RoomDatabase. Inserts
 * go through an insertion adapter using INSERT OR REPLACE, and single deletes go through an
 * adapter that binds only the id. The three parameterized writes use shared statements, which the
 * private execute method binds and runs. Every write runs in its own transaction and commits only
 * if setTransactionSuccessful is reached. The read returns LiveData whose callable reruns the
 * SELECT whenever the invalidation tracker reports a change to the Conversation table.
 */
package com.renralor.MeetNepali.localDatabase.conversation;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ConversationDao on a RoomDatabase, in the form room-compiler generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl implements ConversationDao {
  // Every adapter and shared statement compiles against this database, and each transaction call
  // below goes through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  private final EntityDeletionOrUpdateAdapter<Conversation> __deletionAdapterOfConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromChatId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices below, with id at 1 and timestamp at 11, so
        // the two lists must change together.
        return "INSERT OR REPLACE INTO `Conversation` (`id`,`chatId`,`chatKey`,`content`,`type`,`fromId`,`isRead`,`status`,`grpType`,`memberName`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        // id uses bindString directly because the primary key field is never null; the nullable
        // text columns go through bindText.
        stmt.bindString(1, value.id);
        bindText(stmt, 2, value.chatId);
        bindText(stmt, 3, value.chatKey);
        bindText(stmt, 4, value.content);
        bindText(stmt, 5, value.type);
        bindText(stmt, 6, value.fromId);
        bindText(stmt, 7, value.isRead);
        bindText(stmt, 8, value.status);
        bindText(stmt, 9, value.grpType);
        bindText(stmt, 10, value.memberName);
        stmt.bindLong(11, value.timestamp);
      }
    };
    // Deleting binds only the id, so the other fields of the Conversation passed in can hold
    // anything.
    this.__deletionAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Conversation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        stmt.bindString(1, value.id);
      }
    };
    // Each SharedSQLiteStatement compiles its SQL once and lends it out through acquire and
    // release, so repeated calls reuse one compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Conversation";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFromChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Conversation WHERE chatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Conversation SET isRead = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Null strings are bound as SQL NULL, because bindString does not accept null.
   */
  private static void bindText(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final Conversation conversation) {
    // Room's check that this blocking write is not started from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversation);
      // If the adapter throws, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Conversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConversation.handle(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    execute(__preparedStmtOfDeleteAll);
  }

  @Override
  public void deleteAllFromChatId(final String chatId) {
    execute(__preparedStmtOfDeleteAllFromChatId, chatId);
  }

  @Override
  public void updateRead(final String id, final String isRead) {
    // Arguments go in placeholder order, not parameter order. For updateRead("m1", "1"), the first
    // ? (isRead) gets "1" and the second ? (id) gets "m1".
    execute(__preparedStmtOfUpdateRead, isRead, id);
  }

  /**
   * Binds the arguments in order and runs the shared statement in its own transaction.
   */
  private void execute(SharedSQLiteStatement statement, String... args) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction begins, and the statement stays acquired until the
    // finally block returns it.
    final SupportSQLiteStatement _stmt = statement.acquire();
    // Argument i binds placeholder i + 1. deleteAll passes no arguments and binds nothing.
    for (int i = 0; i < args.length; i++) {
      bindText(_stmt, i + 1, args[i]);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally, so a failed update still hands the shared statement back for the
      // next call.
      statement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Conversation>> getConversationFromChatId(final String chatId) {
    final String _sql = "SELECT * FROM Conversation WHERE chatId = ? ORDER BY timestamp ASC";
    // Taken from Room's query pool with one bind slot. The chatId is bound once here and reused by
    // every rerun of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindText(_statement, 1, chatId);
    // Observes only the Conversation table, outside a transaction (false). While the LiveData is
    // active, each reported change reruns call() and posts a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Conversation"}, false, new Callable<List<Conversation>>() {
      @Override
      public List<Conversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, and getColumnIndexOrThrow throws if a column
          // is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfChatKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chatKey");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfGrpType = CursorUtil.getColumnIndexOrThrow(_cursor, "grpType");
          final int _cursorIndexOfMemberName = CursorUtil.getColumnIndexOrThrow(_cursor, "memberName");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Presized from the row count; an empty chat yields an empty list, never null.
          final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Conversation _item = new Conversation();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.chatId = _cursor.getString(_cursorIndexOfChatId);
            _item.chatKey = _cursor.getString(_cursorIndexOfChatKey);
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.fromId = _cursor.getString(_cursorIndexOfFromId);
            _item.isRead = _cursor.getString(_cursorIndexOfIsRead);
            _item.status = _cursor.getString(_cursorIndexOfStatus);
            _item.grpType = _cursor.getString(_cursorIndexOfGrpType);
            _item.memberName = _cursor.getString(_cursorIndexOfMemberName);
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room only when this callable is garbage collected, because
        // every rerun needs it bound.
        _statement.release();
      }
    });
  }
}
