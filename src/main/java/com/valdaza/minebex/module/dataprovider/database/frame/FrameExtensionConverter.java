/*
 * Room type converters that turn a FrameExtensionInfo into a Gson JSON string and back, so the
 * object fits in one column.
 */
package com.valdaza.minebex.module.dataprovider.database.frame;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameExtensionInfo;

import java.io.Serializable;
import java.lang.reflect.Type;

public final class FrameExtensionConverter implements Serializable {
  
  @TypeConverter
  public static FrameExtensionInfo fromString(String jsonStr) {
    // A null string comes back as a null object instead of going to Gson.
    if (jsonStr == null) {
      return null;
    }
    Gson gson = new Gson();
    Type type = new TypeToken<FrameExtensionInfo>(){}.getType();
    return gson.fromJson(jsonStr, type);
  }

  @TypeConverter
  public static String fromObject(FrameExtensionInfo info) {
    Type type = new TypeToken<FrameExtensionInfo>(){}.getType();
    return new Gson().toJson(info, type);
  }
}
