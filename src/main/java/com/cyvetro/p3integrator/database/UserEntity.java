/*
 * Room row for the logged-in user, with a generated id, the names, the auth token and the raw
 * login JSON.
 */
package com.cyvetro.p3integrator.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The logged-in user, stored after login and removed at logout. */
@Entity(tableName = "UserEntity")
public class UserEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    @NonNull
    public String storeName = "";
    /** Sent as the Authorization header of every call after login. */
    public String token;
    /** The login answer (UserDetail) as JSON. */
    public String userDetailJson;
}
