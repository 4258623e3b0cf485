/*
 * Implements each ChatDao method with Room's runtime classes. An insertion adapter binds the
 * fifteen Chat columns in order, two shared statements handle the update and the delete, and a
 * query helper wraps a SELECT in LiveData. Each write runs inside its own transaction. Reads run
 * again whenever the invalidation tracker reports a change to Chat, and each run maps every cursor
 * row to a new Chat.
 */
package com.renralor.MeetNepali.localDatabase.chat;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ChatDao on a RoomDatabase, in the form room-compiler generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  private final RoomDatabase __db;

  // Prepared once and reused; its placeholders follow the column order in createQuery, and bind
  // must match that order position by position.
  private final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Chat` (`id`,`fromId`,`name`,`groupIcon`,`lastMsg`,`lastMsgType`,`timestamp`,`type`,`isPrivate`,`countryId`,`members`,`creator`,`isRead`,`onlineStatus`,`grpCreatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat value) {
        // id goes straight to bindString because it is the NOT NULL primary key, so it must not be
        // null here.
        stmt.bindString(1, value.id);
        bindText(stmt, 2, value.fromId);
        bindText(stmt, 3, value.name);
        bindText(stmt, 4, value.groupIcon);
        bindText(stmt, 5, value.lastMsg);
        bindText(stmt, 6, value.lastMsgType);
        // timestamp and grpCreatedDate are primitives, so they bind as integers and never as NULL;
        // grpCreatedDate is widened from int.
        stmt.bindLong(7, value.timestamp);
        bindText(stmt, 8, value.type);
        bindText(stmt, 9, value.isPrivate);
        bindText(stmt, 10, value.countryId);
        bindText(stmt, 11, value.members);
        bindText(stmt, 12, value.creator);
        bindText(stmt, 13, value.isRead);
        bindText(stmt, 14, value.onlineStatus);
        stmt.bindLong(15, value.grpCreatedDate);
      }
    };
    this.__preparedStmtOfUpdateIsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new isRead value and placeholder 2 is the chat id, which is why
        // updateIsRead passes isRead before id.
        final String _query = "UPDATE Chat SET isRead = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Chat";
        return _query;
      }
    };
  }

  /**
   * Null strings are bound as SQL NULL, because bindString does not accept null.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertAll(final List<Chat> chats) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so either every chat is written or, if an exception
    // is thrown, none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChat.insert(chats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIsRead(final String id, final String isRead) {
    // Arguments go in placeholder order: updateIsRead("c1", "1") binds placeholder 1 to "1" and
    // placeholder 2 to "c1".
    execute(__preparedStmtOfUpdateIsRead, isRead, id);
  }

  @Override
  public void deleteAll() {
    execute(__preparedStmtOfDeleteAll);
  }

  /**
   * Binds the arguments in order and runs the shared statement in its own transaction.
   */
  private void execute(SharedSQLiteStatement statement, String... args) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts. release in the finally block returns
    // it to the shared slot even if the update throws, so the next caller can acquire it.
    final SupportSQLiteStatement _stmt = statement.acquire();
    for (int i = 0; i < args.length; i++) {
      // SQLite binding indexes start at 1, hence i + 1; deleteAll passes no arguments, so the loop
      // does nothing for it.
      bindText(_stmt, i + 1, args[i]);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Chat>> getAllChats() {
    // IS NOT treats NULL as an ordinary value, so a chat with a NULL isPrivate is listed here. The
    // = test in getAllGrpChats yields NULL for that chat and drops it. Every row therefore lands
    // in exactly one of the two lists.
    return query("SELECT * FROM Chat WHERE isPrivate IS NOT 'public' ORDER BY timestamp DESC");
  }

  @Override
  public LiveData<List<Chat>> getAllGrpChats() {
    return query("SELECT * FROM Chat WHERE isPrivate = 'public' ORDER BY timestamp DESC");
  }

  private LiveData<List<Chat>> query(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming Chat ties re-runs to writes on that table, and false means the query does not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Chat"}, false, new Callable<List<Chat>>() {
      @Override
      public List<Chat> call() throws Exception {
        // Runs whenever the LiveData needs fresh data; the cursor is closed in the finally block
        // even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so a missing column throws instead
          // of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIcon");
          final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
          final int _cursorIndexOfLastMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgType");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineStatus");
          final int _cursorIndexOfGrpCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "grpCreatedDate");
          final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Chat _item = new Chat();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.fromId = _cursor.getString(_cursorIndexOfFromId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.groupIcon = _cursor.getString(_cursorIndexOfGroupIcon);
            _item.lastMsg = _cursor.getString(_cursorIndexOfLastMsg);
            _item.lastMsgType = _cursor.getString(_cursorIndexOfLastMsgType);
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.isPrivate = _cursor.getString(_cursorIndexOfIsPrivate);
            _item.countryId = _cursor.getString(_cursorIndexOfCountryId);
            _item.members = _cursor.getString(_cursorIndexOfMembers);
            _item.creator = _cursor.getString(_cursorIndexOfCreator);
            _item.isRead = _cursor.getString(_cursorIndexOfIsRead);
            _item.onlineStatus = _cursor.getString(_cursorIndexOfOnlineStatus);
            _item.grpCreatedDate = _cursor.getInt(_cursorIndexOfGrpCreatedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query statement is reused for every run, so it is handed back only when this
        // callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
