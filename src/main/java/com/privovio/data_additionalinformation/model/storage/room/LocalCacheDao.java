package com.privovio.data_additionalinformation.model.storage.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * [LocalCacheTarget] 的存取
 *
 * columnNames, keyName and processingSteps are compared in their stored text form: pass them
 * through ValueConverter / ProcessingStepConverter parseToString. Kotlin callers that name their
 * arguments use the functions in LocalCacheDaoExtension.kt.
 */
@Dao
public interface LocalCacheDao {

  /**
   * 新增或取代(相同的主鍵)
   *
   * @return 每一筆的 row id
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  List<Long> insertTarget(LocalCacheTarget... targets);

  @Query("SELECT * FROM local_cache_target WHERE type = :type AND version = :version"
      + " AND columnNames = :columnNames AND keyName = :keyName AND target IN (:targets)"
      + " AND processingSteps = :processingSteps")
  List<LocalCacheTarget> queryTargets(
      String type,
      int version,
      String columnNames,
      String keyName,
      List<String> targets,
      String processingSteps
  );

  /**
   * @return 刪除的筆數
   */
  @Query("DELETE FROM local_cache_target WHERE type = :type AND version = :version"
      + " AND columnNames = :columnNames AND keyName = :keyName AND target IN (:targets)"
      + " AND processingSteps = :processingSteps")
  int deleteTargetRows(
      String type,
      int version,
      String columnNames,
      String keyName,
      List<String> targets,
      String processingSteps
  );
}
