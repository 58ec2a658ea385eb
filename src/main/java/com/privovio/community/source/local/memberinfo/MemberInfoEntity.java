/*
 * Room row for one member's cached name and photo URL. It is keyed by member id, so under the
 * DAO's REPLACE rule a later insert with the same id overwrites the row.
 */
package com.privovio.community.source.local.memberinfo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A member's name and photo kept until {@link #expireTime} (epoch milliseconds).
 */
@Entity(tableName = "member_info")
public class MemberInfoEntity {

    @PrimaryKey
    @ColumnInfo(name = "id")
    public long id;

    @NonNull
    @ColumnInfo(name = "member_name")
    public String memberName;

    @NonNull
    @ColumnInfo(name = "photo_url")
    public String photoUrl;

    /**
     * The DAO keeps a row only while expire_time is strictly greater than its now, so a row whose
     * expiry equals now is already treated as expired.
     */
    @ColumnInfo(name = "expire_time")
    public long expireTime;

    public MemberInfoEntity(long id, @NonNull String memberName, @NonNull String photoUrl, long expireTime) {
        this.id = id;
        this.memberName = memberName;
        this.photoUrl = photoUrl;
        this.expireTime = expireTime;
    }

    public long getId() {
        return id;
    }

    @NonNull
    public String getMemberName() {
        return memberName;
    }

    @NonNull
    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
