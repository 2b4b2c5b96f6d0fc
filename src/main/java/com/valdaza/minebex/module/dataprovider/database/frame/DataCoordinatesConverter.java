/*
 * Room type converters that store a list of DataStickerCoordinatesItem as one Gson JSON string and
 * read it back.
 */
package com.valdaza.minebex.module.dataprovider.database.frame;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.DataStickerCoordinatesItem;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public final class DataCoordinatesConverter implements Serializable {
  @TypeConverter
  public static List fromString(String jsonStr) {
    // A null column value maps to a null list rather than being parsed.
    if (jsonStr == null) {
      return null;
    }
    Gson gson = new Gson();
    // The anonymous TypeToken subclass captures the generic list type, which Gson needs to build
    // elements of the right class instead of generic maps.
    Type type = new TypeToken<List<? extends DataStickerCoordinatesItem>>() {
    }.getType();
    return gson.fromJson(jsonStr, type);
  }

  @TypeConverter
  public static String fromDataCoordinateList(List<DataStickerCoordinatesItem> list) {
    Type type = new TypeToken<List<? extends DataStickerCoordinatesItem>>() {
    }.getType();
    return new Gson().toJson(list, type);
  }
}
