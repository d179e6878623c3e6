/*
 * Room database implementation backing a single UserEntity table. getUserDao lazily builds one
 * UserDao_Impl per instance. createOpenHelper wires the SQLite helper to a RoomOpenHelper that
 * carries a DatabaseCallback and two identity hashes, and createInvalidationTracker watches only
 * UserEntity. No type converters, auto-migrations or migration specs are declared. Static helpers
 * give outside code the protected callback list and let it replace the underlying SQLite database.
 */
package com.cyvetro.p3integrator.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import data.DatabaseCallback;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO, null until the first getUserDao call; volatile so a thread taking the
     * unsynchronized fast path sees a fully published instance.
     */
    public volatile UserDao _userDao;

    // Static access to protected RoomDatabase state for code outside this package
    public static List getCallbacks(AppDatabase_Impl database) {
        // Returns the live callback list rather than a copy, so changes made by the caller affect
        // the callbacks Room runs.
        return database.mCallbacks;
    }

    public static List getCallbackList(AppDatabase_Impl database) {
        return database.mCallbacks;
    }

    /**
     * Writes the database reference held by RoomDatabase directly, bypassing the open helper that
     * normally sets it.
     */
    public static void setDatabase(AppDatabase_Impl database, SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }

    /**
     * All three accessors return one shared list object.
     */
    public static List getRegisteredCallbacks(AppDatabase_Impl database) {
        return database.mCallbacks;
    }

    @Override
    public UserDao getUserDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            // Double-checked locking ensures only one UserDao_Impl is ever created per
            // database instance.
            synchronized(this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the first null check and taking the monitor.
                if(_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
                return _userDao;
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // UserDao maps to an empty list, so Room expects no type converter classes for it.
        _typeConvertersMap.put(UserDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        // Room's check throws on the main thread unless the builder allowed main-thread queries,
        // since the delete, checkpoint and VACUUM all block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `UserEntity`");
            super.setTransactionSuccessful();
        } finally {
            // The finally steps run whether or not the delete succeeded; endTransaction rolls back
            // when setTransactionSuccessful was never reached.
            super.endTransaction();
            // A full WAL checkpoint copies logged pages into the main file; the cursor is closed
            // at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while an outer transaction is
            // still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only UserEntity is tracked, with no shadow tables or views, so observers are notified
        // only for writes to that table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares the two hash strings with the one stored in the database file to detect a
        // schema mismatch when the database opens.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new DatabaseCallback(this), "5917dab570e5ac6637d848cadf398a1f", "7a92c103f23def1c95656655e45b68c2");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The configured factory builds the real helper, and its create, open and upgrade
        // callbacks are routed to _openHelper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Empty, so schema changes cannot be handled by auto-migration.
        List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }


}
