/*
 * Room type converter that stores a ProcessingStep list as JSON array text and reads it back,
 * using one shared Gson instance.
 */
package com.privovio.data_additionalinformation.model.storage.room;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privovio.domain_additionalinformation.data.ProcessingStep;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 處理步驟列表與它存放在資料庫中的文字(JSON 陣列)之間的轉換
 */
public class ProcessingStepConverter {
  private static final Gson GSON = new Gson();
  /**
   * The TypeToken keeps the element type, so Gson rebuilds ProcessingStep objects instead of
   * generic maps.
   */
  private static final Type LIST_TYPE = new TypeToken<List<ProcessingStep>>() {}.getType();

  @TypeConverter
  public String parseToString(List<ProcessingStep> processingSteps) {
    return GSON.toJson(processingSteps, LIST_TYPE);
  }

  @TypeConverter
  public List<ProcessingStep> parseToList(String text) {
    return GSON.fromJson(text, LIST_TYPE);
  }
}
