package com.cyvetro.p3integrator.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import data.FragmentMainBinding;
import data.ProductEntity;

/**
 * Version 1. Changing ProductEntity's schema requires raising the version and adding a migration.
 */
@Database(entities = ProductEntity.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract FragmentMainBinding getUserDao();
}
