/*
 * Turns network coordinate records into CoordinateReal objects; each record holds a center string
 * and a "|"-separated list of "x,y" points. Both methods follow one path: parse the center, parse
 * at least four points, take their axis-aligned bounding box as a QuadPoints, and bundle box,
 * center and raw points. A missing field, too few points or a parse failure yields null instead of
 * an exception.
 */
package com.valdaza.minebex.module.dataprovider.network;

import kotlin.text.StringsKt;

import app.editor.model.QuadPoints;

import android.graphics.PointF;

import app.util3.TimestampCache;

import com.valdaza.minebex.module.dataprovider.network.model.frameitem.CoordinateReal;
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.DataCoordinate;
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.DataStickerCoordinatesItemRaw;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DeserializerUtil {
  /**
   * Returns null for a null record, a null data or center field, fewer than four points, or any
   * exception while parsing.
   */
  public static CoordinateReal convertCoordinateNetWorkToCoordinatePoint(DataCoordinate coordinate) {
    if (coordinate == null) {
      return null;
    }
    try {
      if (coordinate.getData() == null) {
        return null;
      }
      if (coordinate.getCenter() == null) {
        return null;
      }

      String it = coordinate.getCenter();
      List<String> centerArr = null;
      if (it != null) {
        // Commas become dashes so one split on "-" handles both separators; e.g. "12.5,30" becomes
        // "12.5-30" and splits into "12.5" and "30".
        String replacedString = StringsKt.replace(it, ",", "-", false);
        centerArr = (List) StringsKt.split(replacedString, new String[] { "-" }, false, 0);
      }

      float centerX = 0;
      float centerY = 0;

      // A missing first or second part leaves that coordinate at 0, e.g. center "7" gives (7, 0).
      if (centerArr != null) {
        String firstItem = (String) CollectionsKt.getOrNull(centerArr, 0);

        if (firstItem != null) {
          centerX = Float.parseFloat(firstItem);
        }
      }

      if (centerArr != null) {
        String secondItem = (String) CollectionsKt.getOrNull(centerArr, 1);

        if (secondItem != null) {
          centerY = Float.parseFloat(secondItem);
        }
      }

      PointF center = new PointF(centerX, centerY);

      it = coordinate.getData();
      List<String> dataList = it != null ? StringsKt.split(it, new String[] { "|" }, false, 0) : null;

      ArrayList<PointF> tmp = new ArrayList<PointF>();

      // Fewer than four data parts leaves tmp empty, and the point count is checked again before a
      // box is built.
      if (dataList != null && dataList.size() >= 4) {

        dataList.forEach(
                (np) -> {
                  // Each part needs at least two comma-separated numbers; a part like "3" makes
                  // get(1) throw, which the catch turns into null. Values after the second are
                  // ignored.
                  List<String> arr = StringsKt.split(np, new String[] { "," }, false, 0);
                  float x = Float.parseFloat(arr.get(0));
                  float y = Float.parseFloat(arr.get(1));
                  PointF point = new PointF(x, y);
                  tmp.add(point);
                });
      }

      QuadPoints quadPoints = null;

      if (tmp.size() >= 4) {
        Iterator iterator = tmp.iterator();

        // The max trackers start at -Float.MAX_VALUE, not Float.MIN_VALUE, because MIN_VALUE is
        // the smallest positive float and would fail for all-negative coordinates.
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;

        while (iterator.hasNext()) {
          PointF point = (PointF) iterator.next();
          if (point.x < minX) {
            minX = point.x;
          }

          if (point.y < minY) {
            minY = point.y;
          }

          if (point.x > maxX) {
            maxX = point.x;
          }

          if (point.y > maxY) {
            maxY = point.y;
          }
        }

        // Corners come from the extremes, e.g. points (1,2), (5,2), (5,8), (1,8) give topLeft
        // (1,2), topRight (5,2), bottomLeft (1,8), bottomRight (5,8); tilted input is flattened to
        // its bounding box.
        PointF topLeft = new PointF(minX, minY);
        PointF topRight = new PointF(maxX, minY);
        PointF bottomLeft = new PointF(minX, maxY);
        PointF bottomRight = new PointF(maxX, maxY);
        quadPoints = new QuadPoints(topLeft, topRight, bottomLeft, bottomRight);
      }

      if (quadPoints == null) {
        return null;
      }

      // The full parsed point list is kept alongside the box, so the exact shape is still
      // available.
      return new CoordinateReal(quadPoints, center, tmp);

    } catch (Exception e) {
      // Every exception, including NumberFormatException and index errors from malformed parts,
      // ends here and the method returns null.
      HashMap<String, Long> timestamps = TimestampCache.timestamps;
      e.getMessage();
      return null;
    }
  }

  /**
   * Same parsing as the method above, for DataStickerCoordinatesItemRaw; getData is split without
   * a null guard because the null check above has already returned in that case.
   */
  public static CoordinateReal convertStickerCoordinateNetWorkToCoordinatePoint(DataStickerCoordinatesItemRaw coordinate) {
    float minX;
    float maxX;
    float minY;
    float maxY;
  
    if (coordinate == null) {
      return null;
    }

    try {
      if (coordinate.getData() == null) {
        return null;
      }

      if (coordinate.getCenter() == null) {
        return null;
      }

      List centerParts = StringsKt.split(StringsKt.replace(coordinate.getCenter(), ",", "-", false)
              , new String[]{"-"}, false, 0);

      String firstItem = (String) CollectionsKt.getOrNull(centerParts, 0);
      float centerX = firstItem != null ? Float.parseFloat(firstItem) : 0.0F;
      String secondItem = (String) CollectionsKt.getOrNull(centerParts, 1);
      float centerY = secondItem != null ? Float.parseFloat(secondItem) : 0.0F;
      PointF center = new PointF(centerX, centerY);


      List<String> dataParts = StringsKt.split(coordinate.getData(), new String[]{"|"}, false, 0);


      QuadPoints quadPoints = null;


      ArrayList<PointF> listPoint = new ArrayList();

      // With four or more parts, listPoint gets one point per part, so the size check that follows
      // passes exactly when this one does.
      if (dataParts.size() >= 4) {

        dataParts.forEach(
                (np) -> {

                  List<String> arr = StringsKt.split(np, new String[] { "," }, false, 0);

                  float x =Float.parseFloat(arr.get(0));
                  float y =Float.parseFloat(arr.get(1));
                  PointF point = new PointF(x,y);

                  listPoint.add(point);
                });



      }


      // Finding the minimum and maximum x and y values
      if (listPoint.size() >= 4) {


        float currentMinX = Float.MAX_VALUE;
        float currentMaxX = -Float.MAX_VALUE;
        float currentMinY = Float.MAX_VALUE;
        float currentMaxY = -Float.MAX_VALUE;


        Iterator it = listPoint.iterator();
        while(it.hasNext()) {
          PointF point = (PointF)it.next();

          currentMinX = point.x < currentMinX ? point.x : currentMinX;
          currentMinY = point.y < currentMinY ? point.y : currentMinY;
          currentMaxX = point.x > currentMaxX ? point.x : currentMaxX;
          currentMaxY = point.y > currentMaxY ? point.y : currentMaxY;
        }

        minX = currentMinX;
        minY = currentMinY;
        maxX = currentMaxX;
        maxY = currentMaxY;
        // Creating four points at the corners of the bounding box
        PointF topLeft = new PointF(minX, minY);
        PointF topRight = new PointF(maxX, minY);
        PointF bottomLeft = new PointF(minX, maxY);
        PointF bottomRight = new PointF(maxX, maxY);
        quadPoints = new QuadPoints(topLeft, topRight, bottomLeft, bottomRight);
      }

      if(quadPoints == null) {
        return null;
      }

      return new CoordinateReal(quadPoints,center,listPoint);

    } catch (Exception e) {
      HashMap<String, Long> timestamps = TimestampCache.timestamps;
      e.getMessage();
      return null;
    }
  }
  /**
   * Private constructor; the only instance is INSTANCE.
   */
  private DeserializerUtil() {
  }

  public static final DeserializerUtil INSTANCE = new DeserializerUtil();
}
