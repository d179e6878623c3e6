/*
 * Room access to the stored user: getUser returns the first row, or null when the table is empty;
 * insert adds a row; and deleteUser clears them all.
 */
package com.cyvetro.p3integrator.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface UserDao {
    @Query("SELECT * FROM UserEntity LIMIT 1")
    UserEntity getUser();

    @Insert
    void insert(UserEntity user);

    @Query("DELETE FROM UserEntity")
    void deleteUser();
}
