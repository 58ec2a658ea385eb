package com.privovio.data_user_behavior.datasource.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.privovio.data_user_behavior.datasource.db.entity.EventEntity;

import java.util.List;

/**
 * Events are read and deleted oldest first, so a deletion of the same size removes exactly the
 * batch that was read before it.
 */
@Dao
public interface EventDao {

    @Insert
    long insert(EventEntity event);

    @Query("SELECT * FROM event ORDER BY id ASC LIMIT :size")
    List<EventEntity> getEvents(int size);

    @Query("DELETE FROM event WHERE id IN (SELECT id FROM event ORDER BY id ASC LIMIT :size)")
    void deleteEvents(int size);
}
