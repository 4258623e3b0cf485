/*
 * Supplies Room with what this database needs at runtime. It provides an open helper whose
 * callback creates or drops the three tables, an invalidation tracker watching those tables and a
 * transactional clear of all rows. Each DAO is built lazily the first time its getter is called
 * and then reused, so all callers share the same prepared statements.
 */
package com.renralor.MeetNepali.localDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renralor.MeetNepali.localDatabase.chat.ChatDao;
import com.renralor.MeetNepali.localDatabase.chat.ChatDao_Impl;
import com.renralor.MeetNepali.localDatabase.conversation.ConversationDao;
import com.renralor.MeetNepali.localDatabase.conversation.ConversationDao_Impl;
import com.renralor.MeetNepali.localDatabase.state.StateDao;
import com.renralor.MeetNepali.localDatabase.state.StateDao_Impl;

/**
 * Implements AppDatabase, in the form room-compiler generates: creates the tables of State, Chat
 * and Conversation and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, volatile so that the unlocked fast path in the getters sees an instance
  // published by another thread.
  private volatile StateDao _stateDao;

  private volatile ChatDao _chatDao;

  private volatile ConversationDao _conversationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the version in the @Database annotation. The string
    // argument after the delegate is the schema identity hash that Room compares when it opens an
    // existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes creation harmless when a table is already there. These column lists
        // must match the entity fields and the DAO insert statements, because the DAO cursor reads
        // look up columns by name and throw if one is missing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `State` (`id` INTEGER NOT NULL, `state_name` TEXT, `state_id` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Chat` (`id` TEXT NOT NULL, `fromId` TEXT, `name` TEXT, `groupIcon` TEXT, `lastMsg` TEXT, `lastMsgType` TEXT, `timestamp` INTEGER NOT NULL, `type` TEXT, `isPrivate` TEXT, `countryId` TEXT, `members` TEXT, `creator` TEXT, `isRead` TEXT, `onlineStatus` TEXT, `grpCreatedDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`id` TEXT NOT NULL, `chatId` TEXT, `chatKey` TEXT, `content` TEXT, `type` TEXT, `fromId` TEXT, `isRead` TEXT, `status` TEXT, `grpType` TEXT, `memberName` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `State`");
        _db.execSQL("DROP TABLE IF EXISTS `Chat`");
        _db.execSQL("DROP TABLE IF EXISTS `Conversation`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the open database and starting the tracker on every open is what lets LiveData
        // queries learn when a watched table changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "meet-database-v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These are the table names that LiveData queries may observe; ChatDao_Impl watches Chat
    // through this tracker.
    return new InvalidationTracker(this, "State", "Chat", "Conversation");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, so this must run on a background executor such as
    // databaseWriteExecutor.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction: if any of them throws, endTransaction runs
      // without the success mark and none of the deletes is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `State`");
      _db.execSQL("DELETE FROM `Chat`");
      _db.execSQL("DELETE FROM `Conversation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public StateDao stateDao() {
    // Fast path without locking. Only early callers reach the synchronized block, and the second
    // null check there stops a second DAO from being built.
    if (_stateDao != null) {
      return _stateDao;
    }
    synchronized(this) {
      if (_stateDao == null) {
        _stateDao = new StateDao_Impl(this);
      }
      return _stateDao;
    }
  }

  @Override
  public ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    }
    synchronized(this) {
      if (_chatDao == null) {
        _chatDao = new ChatDao_Impl(this);
      }
      return _chatDao;
    }
  }

  @Override
  public ConversationDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    }
    synchronized(this) {
      if (_conversationDao == null) {
        _conversationDao = new ConversationDao_Impl(this);
      }
      return _conversationDao;
    }
  }
}
