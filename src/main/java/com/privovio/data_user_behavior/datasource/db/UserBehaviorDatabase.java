/*
 * Room database whose single entity is EventEntity, reached through eventDao. Each call to create
 * builds a new instance over the same named file.
 */
package com.privovio.data_user_behavior.datasource.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.privovio.data_user_behavior.datasource.db.dao.EventDao;
import com.privovio.data_user_behavior.datasource.db.entity.EventEntity;

/**
 * The events waiting to be uploaded.
 */
@Database(entities = {EventEntity.class}, version = 1, exportSchema = false)
public abstract class UserBehaviorDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "user_behavior.db";

    public abstract EventDao eventDao();

    public static UserBehaviorDatabase create(Context context) {
        // Using the application context keeps a passed-in activity from being retained by the
        // database.
        return Room.databaseBuilder(
                context.getApplicationContext(),
                UserBehaviorDatabase.class,
                DATABASE_NAME
        ).build();
    }
}
