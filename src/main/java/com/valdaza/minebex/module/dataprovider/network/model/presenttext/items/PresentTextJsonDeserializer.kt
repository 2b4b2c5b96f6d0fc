/*
 * Turns a paged list of text presets into response objects whose layout fields come from a JSON
 * string carried in each result's description. Gson first maps the fields. deserialize then walks
 * the results, reads size, font, alignment, shadow and colour settings out of the description, and
 * turns the first data coordinate into margins that are fractions of the frame's width and height.
 * Results whose description cannot be parsed are removed from the list in place, and so are
 * results that have a coordinate but lack a width or height.
 */
package com.valdaza.minebex.module.dataprovider.network.model.presenttext.items

import app.model.Alignment
import app.model.TextLabelModel
import app.util3.AppUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.valdaza.minebex.module.dataprovider.network.DeserializerUtil
import java.lang.reflect.Type
import java.util.ArrayList
import org.json.JSONObject

internal class PresentTextJsonDeserializer : JsonDeserializer<PresentTextResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PresentTextResponse {
        // Plain field mapping comes first; the derived fields below are then filled in on these
        // same objects.
        val presentTextObj = AppUtils.getGson().fromJson(json.asJsonObject, PresentTextResponse::class.java)
        presentTextObj.results?.let { results ->
            for (i in results.size - 1 downTo 0) {
                val result = results[i]
                try {
                    val coordinateFrameNetwork = result.dataCoordinates?.firstOrNull()
                    val coordinates = DeserializerUtil.convertCoordinateNetWorkToCoordinatePoint(coordinateFrameNetwork)
                    // A null or non-object description throws here, and the catch below drops the
                    // whole result.
                    val widthHeightJSONObj = JSONObject(result.description ?: "")
                    // -1 marks a missing size; it only matters when a coordinate exists.
                    val width = widthHeightJSONObj.optInt("width", -1)
                    val height = widthHeightJSONObj.optInt("height", -1)
                    val fontName = widthHeightJSONObj.optString("font", "")
                    // An absent or empty shadow colour is stored as null.
                    val shadowColor = widthHeightJSONObj.optString("shadow_color", "").takeIf { it.isNotEmpty() }
                    result.defaultText = widthHeightJSONObj.optString("default_text", "")
                    // Any value other than the three names, including a missing key, leaves align
                    // null.
                    result.align = when(widthHeightJSONObj.optString("align", "")) {
                        "center" -> Alignment.ALIGN_CENTER
                        "right" -> Alignment.ALIGN_RIGHT
                        "left" -> Alignment.ALIGN_LEFT
                        else -> null
                    }
                    result.shadowColor = shadowColor
                    // Only string entries are kept; lists missing from the description leave the parsed values
                    val colorsArray = widthHeightJSONObj.optJSONArray("colors")
                    if (colorsArray != null) {
                        val colors = ArrayList<String>()
                        for (j in 0 until colorsArray.length()) {
                            if (colorsArray.get(j) is String) {
                                colors.add(colorsArray.get(j) as String)
                            }
                        }
                        result.colors = colors
                    }
                    val strokeColorsArray = widthHeightJSONObj.optJSONArray("stroke_colors")
                    if (strokeColorsArray != null) {
                        val strokeColors = ArrayList<String>()
                        for (j in 0 until strokeColorsArray.length()) {
                            if (strokeColorsArray.get(j) is String) {
                                strokeColors.add(strokeColorsArray.get(j) as String)
                            }
                        }
                        result.strokeColors = strokeColors
                    }
                    result.fontName = fontName
                    if (coordinates != null) {
                        // Without both sizes the margins cannot be scaled, so the result is
                        // dropped even though its other fields were already set.
                        if (width == -1 || height == -1) {
                            results.remove(result)
                            continue
                        }
                        // Each margin is the gap to a frame edge divided by the matching size: a
                        // top-left y of 50 in a frame of height 200 gives spacePercentTop 50/200.
                        // The right margin uses the top-right x and the bottom margin uses the
                        // bottom-right y.
                        result.spaceInfo = TextLabelModel.LabelSpaceInfo(spacePercentTop = coordinates.rectF.pointTopLeft.y / height, spacePercentBottom = (height - coordinates.rectF.pointBottomRight.y) / height
                                , spacePercentRight = (width - coordinates.rectF.pointTopRight.x) / width, spacePercentLeft = coordinates.rectF.pointTopLeft.x / width)
                    } else {
                        // A result with no coordinate is kept, with no margins.
                        result.spaceInfo = null
                    }
                } catch (e: Exception) {
                    // Any parse failure drops only this result; the remaining entries are still
                    // processed.
                    results.remove(result)
                }
            }
        }
        return presentTextObj
    }
}
