/*
 * Room type converter between a String list and its JSON array text. LocalCacheDaoExtension also
 * calls it directly to decode column names and key paths.
 */
package com.privovio.data_additionalinformation.model.storage.room;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 字串列表與它存放在資料庫中的文字(JSON 陣列)之間的轉換
 */
public class ValueConverter {
  private static final Gson GSON = new Gson();
  private static final Type LIST_TYPE = new TypeToken<List<String>>() {}.getType();

  @TypeConverter
  public String parseToString(List<String> values) {
    return GSON.toJson(values, LIST_TYPE);
  }

  @TypeConverter
  public List<String> parseToList(String text) {
    // For example, the text ["CommKey"] decodes to a one-element list.
    return GSON.fromJson(text, LIST_TYPE);
  }
}
