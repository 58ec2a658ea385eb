package com.privovio.data_user_behavior.datasource.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored event; {@link #content} holds the event as JSON ({@link EventEntityContent}).
 */
@Entity(tableName = "event")
public class EventEntity {

    /**
     * This is zero until insert, because Room treats 0 as unset and assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    @NonNull
    @ColumnInfo(name = "content")
    public String content;

    public EventEntity(@NonNull String content) {
        this.content = content;
    }

    public long getId() {
        return id;
    }

    @NonNull
    public String getContent() {
        return content;
    }
}
