package com.privovio.community.source.local.memberinfo;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Cached member info; a newer row for a member replaces the older one.
 */
@Dao
public interface MemberInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MemberInfoEntity... memberInfo);

    /**
     * The rows of {@code ids} that have not expired at {@code now}.
     */
    @Query("SELECT * FROM member_info WHERE id IN (:ids) AND expire_time > :now")
    List<MemberInfoEntity> getUnexpired(List<Long> ids, long now);
}
