/*
 * Room database with a single member-info table at schema version 1; Room generates the subclass
 * and the DAO returned below.
 */
package com.privovio.community.source.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.privovio.community.source.local.memberinfo.MemberInfoDao;
import com.privovio.community.source.local.memberinfo.MemberInfoEntity;

/**
 * The community module's local cache.
 */
@Database(entities = {MemberInfoEntity.class}, version = 1, exportSchema = false)
public abstract class CommunityDatabase extends RoomDatabase {

    public abstract MemberInfoDao memberInfoDao();
}
