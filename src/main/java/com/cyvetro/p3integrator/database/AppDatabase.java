package com.cyvetro.p3integrator.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Version 1. Changing UserEntity's schema requires raising the version and adding a migration.
 */
@Database(entities = UserEntity.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao getUserDao();
}
