/*
 * Room type converters that store a list of CoordinateReal as a Gson JSON string and rebuild it on
 * read. Both directions use the same TypeToken so the element type matches.
 */
package com.valdaza.minebex.module.dataprovider.database.frame;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.CoordinateReal;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public final class StickerCoordinateConverter implements Serializable {
  @TypeConverter
  public static List fromString(String jsonStr) {
    // Null input yields a null list without calling Gson.
    if (jsonStr == null) {
      return null;
    }
    Gson gson = new Gson();
    Type type = new TypeToken<List<? extends CoordinateReal>>() {
    }.getType();
    return gson.fromJson(jsonStr, type);
  }

  @TypeConverter
  public static String fromDataCoordinateList(List<CoordinateReal> list) {
    Type type = new TypeToken<List<? extends CoordinateReal>>() {
    }.getType();
    return new Gson().toJson(list, type);
  }
}
