/*
 * Defines a Room database with a single LocalCacheTarget table and hands out one lazily built
 * instance through double-checked locking.
 */
package com.privovio.data_additionalinformation.model.storage.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * 商品資訊的本地快取資料庫
 */
@Database(entities = {LocalCacheTarget.class}, version = 1, exportSchema = false)
@TypeConverters({ValueConverter.class, ProcessingStepConverter.class})
public abstract class CacheDatabase extends RoomDatabase {
  private static final String DATABASE_NAME = "additional_information_cache.db";

  // volatile makes a fully built instance visible to threads that read it without the lock.
  private static volatile CacheDatabase instance;

  public abstract LocalCacheDao localCacheDao();

  /**
   * 整個 App 共用一個資料庫；結構改變時捨棄舊的快取
   */
  public static CacheDatabase getInstance(Context context) {
    // The local copy reads the volatile field once on the fast path. The second read inside
    // synchronized stops two threads that both saw null from building two databases.
    CacheDatabase database = instance;
    if (database == null) {
      synchronized (CacheDatabase.class) {
        database = instance;
        if (database == null) {
          database = Room.databaseBuilder(
                  context.getApplicationContext(), CacheDatabase.class, DATABASE_NAME)
              .fallbackToDestructiveMigration()
              .build();
          instance = database;
        }
      }
    }
    return database;
  }
}
