/*
 * Stateless helpers for the sticker editor. They build a fixed list of adjustment tools, deep-copy
 * objects through serialization, look up values in parallel arrays, measure newline-separated
 * text, and map a bitmap's corners through a Matrix into QuadPoints. The text helpers split on
 * "\n" and measure each line with measureTextBounds, and measureTextArea builds on
 * measureTextWidth.
 */
package app.sticker

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.text.TextPaint
import android.util.Log
import android.util.Size
import app.adjust.AdjustStyle
import app.editor.model.QuadPoints
import app.filter.AdjustmentType
import app.filter.FilterSample
import com.valdaza.minebex.R
import app.util3.TextBounds
import app.util3.measureTextBounds
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object StickerUtils {

    /**
     * Builds a new list on each call, in display order; the vignette entry is the only one whose
     * FilterSample carries AdjustmentType.NONE.
     */
    fun createAdjustmentList(): ArrayList<AdjustStyle> {
        val arrayList = ArrayList<AdjustStyle>()
        arrayList.add(AdjustStyle(R.string.label_brightness, R.drawable.ic_brightness
            , FilterSample(filterType = AdjustmentType.BRIGHTNESS)))
        arrayList.add(AdjustStyle(R.string.label_contrast, R.drawable.ic_contrast
            , FilterSample(filterType = AdjustmentType.CONTRAST)))
        arrayList.add(AdjustStyle(R.string.label_sharpen, R.drawable.ic_sharpen
            , FilterSample(filterType = AdjustmentType.SHARPEN)))
        arrayList.add(AdjustStyle(R.string.label_saturation, R.drawable.ic_saturation
            , FilterSample(filterType = AdjustmentType.SATURATION)))
        arrayList.add(AdjustStyle(R.string.label_tint, R.drawable.ic_tint
            , FilterSample(filterType = AdjustmentType.TINT)))
        arrayList.add(AdjustStyle(R.string.label_warmth, R.drawable.ic_wamth
            , FilterSample(filterType = AdjustmentType.WARMTH)))
        arrayList.add(AdjustStyle(R.string.label_vignette, R.drawable.ic_adj_vignette_24dp
            , FilterSample(filterType = AdjustmentType.NONE)))
        return arrayList
    }

    // Deep copy through Java serialization; I/O and class lookup failures give null
    fun deepCopy(source: Any?): Any? {
        // A source that is not Serializable makes writeObject throw NotSerializableException,
        // which is an IOException, so the result is null.
        if (source == null) return null
        var objectOutputStream: ObjectOutputStream? = null
        var objectInputStream: ObjectInputStream? = null
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(source)
            objectOutputStream.flush()
            objectInputStream = ObjectInputStream(ByteArrayInputStream(byteArrayOutputStream.toByteArray()))
            return objectInputStream.readObject()
        } catch (e: IOException) {
            return null
        } catch (e: ClassNotFoundException) {
            return null
        } finally {
            // If closing either stream throws, this return null replaces the value the try block
            // returned, so even a finished copy comes back null.
            try {
                objectOutputStream?.close()
                objectInputStream?.close()
            } catch (e: IOException) {
                return null
            }
        }
    }

    /**
     * Pairs keys[i] with values[i] over the shorter array and returns the value of the first key
     * equal to key; a null key matches only a null entry.
     */
    fun findMatchingValue(key: String?, keys: Array<out String?>, values: Array<out String?>): String? {
        val size = minOf(keys.size, values.size)
        for (i in 0 until size) {
            val currentKey = keys[i]
            if ((key == null && currentKey == null) || (key != null && key == currentKey)) {
                return values[i]
            }
        }
        return null
    }

    /**
     * Returns the start and end offsets of the widest measured line. Text without a newline yields
     * (0, originText.length). Only a strictly wider line replaces the pick, so on ties the first
     * wins; if every line measures zero width, the result is (0, 0).
     */
    fun getLongestLineRange(originText: String, textPaint: TextPaint): Pair<Int, Int> {
        var longestLine = originText
        val mutiLine = originText.contains("\n")
        val textBounds = TextBounds()
        if (mutiLine) {
            longestLine = ""
            var maxWidth = 0
            val listLines = originText.split("\n")
            for (line in listLines) {
                textPaint.measureTextBounds(line, 0, line.length, textBounds)
                val textWidth = textBounds.width
                if (textWidth > maxWidth) {
                    maxWidth = textWidth
                    longestLine = line
                }
            }
        }

        // indexOf returns the first occurrence of the chosen text; e.g. "hi\nhello" picks "hello"
        // at offset 3, giving (3, 8).
        val startIndex = originText.indexOf(longestLine)
        val endIndex = startIndex + longestLine.length
        Log.d("StickerUtils", "getTextLength: $longestLine")
        return Pair(startIndex, endIndex)
    }

    /**
     * Applies only the affine entries of matrix to the four corners and ignores perspective.
     * Example: scale 2, no skew, translation (10, 20) and a 100x50 bitmap give (10, 20), (210,
     * 20), (10, 120) and (210, 120).
     */
    fun mapBitmapBounds(bitmap: Bitmap, matrix: Matrix): QuadPoints {
        val values = FloatArray(9)
        matrix.getValues(values)

        val topLeftX = values[Matrix.MTRANS_X]
        val topLeftY = values[Matrix.MTRANS_Y]

        val width = bitmap.width
        val height = bitmap.height

        val topRightX = topLeftX + width * values[Matrix.MSCALE_X]
        val topRightY = topLeftY + width * values[Matrix.MSKEW_Y]

        val bottomLeftX = topLeftX + height * values[Matrix.MSKEW_X]
        val bottomLeftY = topLeftY + height * values[Matrix.MSCALE_Y]

        val bottomRightX = topLeftX + width * values[Matrix.MSCALE_X] + height * values[Matrix.MSKEW_X]
        val bottomRightY = topLeftY + height * values[Matrix.MSCALE_Y] + width * values[Matrix.MSKEW_Y]

        return QuadPoints(PointF(topLeftX, topLeftY), PointF(topRightX, topRightY)
            , PointF(bottomLeftX, bottomLeftY), PointF(bottomRightX, bottomRightY))
    }

    /**
     * Uses the same corner mapping as mapBitmapBounds, with width and height taken from a Size.
     */
    fun mapSizeBounds(bitmapSize: Size, matrix: Matrix): QuadPoints {
        val values = FloatArray(9)
        matrix.getValues(values)

        val topLeftX = values[Matrix.MTRANS_X]
        val topLeftY = values[Matrix.MTRANS_Y]

        val width = bitmapSize.width
        val height = bitmapSize.height

        val topRightX = topLeftX + width * values[Matrix.MSCALE_X]
        val topRightY = topLeftY + width * values[Matrix.MSKEW_Y]

        val bottomLeftX = topLeftX + height * values[Matrix.MSKEW_X]
        val bottomLeftY = topLeftY + height * values[Matrix.MSCALE_Y]

        val bottomRightX = topLeftX + width * values[Matrix.MSCALE_X] + height * values[Matrix.MSKEW_X]
        val bottomRightY = topLeftY + height * values[Matrix.MSCALE_Y] + width * values[Matrix.MSKEW_Y]

        return QuadPoints(PointF(topLeftX, topLeftY), PointF(topRightX, topRightY)
            , PointF(bottomLeftX, bottomLeftY), PointF(bottomRightX, bottomRightY))
    }

    /**
     * Multiplies the tallest line's height from measureTextWidth by the line count; e.g. three
     * lines whose tallest is 20 give 60.
     */
    fun measureTextArea(text: String, textPaint: TextPaint): Int {
        val listLines = text.split("\n")
        val textWidth = measureTextWidth(text, textPaint, null)
        val lineCount = listLines.size
        return textWidth * lineCount
    }

    /**
     * Returns the largest per-line bounds height. When textBoundsResult is given, it receives that
     * tallest line's bounds, width and height; if every line has zero height, it is left untouched
     * and 0 is returned.
     */
    fun measureTextWidth(text: String, textPaint: TextPaint, textBoundsResult: TextBounds?): Int {
        var maxHeight = 0
        val textBounds = TextBounds()
        val listLines = text.split("\n")

        for (line in listLines) {
            textPaint.measureTextBounds(line, 0, line.length, textBounds)
            val textHeight = textBounds.height
            if (textHeight > maxHeight) {
                if (textBoundsResult != null) {
                    textBoundsResult.bounds.set(textBounds.bounds)
                    textBoundsResult.width = textBounds.width
                    textBoundsResult.height = textBounds.height
                }
                maxHeight = textHeight
            }
        }
        return maxHeight
    }
}
