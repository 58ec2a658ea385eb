package com.privovio.data_additionalinformation.model.storage.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.privovio.domain_additionalinformation.data.ProcessingStep;

import java.util.Collections;
import java.util.List;

/**
 * 本地快取的一筆資料：一種型別(及版本、欄位)在一組查詢條件下，一個目標物的原始欄位值
 *
 * Built from Kotlin through the LocalCacheTarget(type = ..., ...) function beside this class.
 */
@Entity(
    tableName = "local_cache_target",
    primaryKeys = {"type", "version", "columnNames", "keyName", "target", "processingSteps"}
)
public class LocalCacheTarget {
  /** 型別名稱 */
  @NonNull
  public String type = "";

  /** 型別版本 */
  public int version;

  /** 欄位名稱，[rawValue] 依此順序排列 */
  @NonNull
  public List<String> columnNames = Collections.emptyList();

  /** 目標物的 key 路徑 */
  @NonNull
  public List<String> keyName = Collections.emptyList();

  /** 目標物 */
  @NonNull
  public String target = "";

  /** 查詢時的處理步驟 */
  @NonNull
  public List<ProcessingStep> processingSteps = Collections.emptyList();

  /** 原始欄位值 */
  @NonNull
  public List<String> rawValue = Collections.emptyList();

  /**
   * 這筆資料的過期時間(UTC 毫秒)。Rows written without one, such as the valid times the
   * time-event manager keeps, never expire here; the manager replaces them itself.
   */
  public long expiredTime = Long.MAX_VALUE;
}
