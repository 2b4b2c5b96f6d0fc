/*
 * Builds lists of ColorModel from string-array colour resources, which it reads through the
 * application context. That context must be available before any call. Special entries use
 * negative ids, so they cannot collide with palette ids, which are array indexes starting at 0.
 * loadColors is the base list; the picker and none lists put special entries in front of it, and
 * splitColorGroups makes multi-colour entries.
 */
package app.background3

import android.graphics.Color
import app.colorpicker.ColorType
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.R

object ColorPalettes {

    /**
     * Fixed negative ids for special entries, kept apart from the non-negative palette indexes.
     */
    val normalId = -5
    val resetId = -6
    val transparentId = -8
    val PICKED_COLOR_ID = -7
    /**
     * A single shared mutable instance, so changing its selection affects every holder of it.
     */
    val whiteModel = ColorModel(
        -3,
        ColorModel.ColorType.NORMAL,
        arrayListOf("#ffffff"),
        arrayListOf(Color.parseColor("#ffffff")),
        false
    )

    /**
     * Returns a fresh model on each call, so selection changes do not leak between lists.
     */
    fun transparentModel(): ColorModel = ColorModel(
        transparentId,
        ColorModel.ColorType.TRANSPARENT,
        arrayListOf("#ffffff"),
        arrayListOf(Color.parseColor("#ffffff")),
        false
    )

    /**
     * Ids are array indexes, so the third colour gets id 2. When the default entry is included it
     * comes first, with id -5. The selected match is exact string equality, so "#FF0000" does not
     * match "#ff0000". Color.parseColor throws on a resource entry it cannot parse.
     */
    fun loadColors(selected: String? = null, includeDefault: Boolean = true): ArrayList<ColorModel> {
        val colorArray = MyApplication.appContext.resources.getStringArray(R.array.rainbow)
        val colorModels = ArrayList<ColorModel>()
        if (includeDefault) {
            colorModels += defaultModel()
        }
        colorArray.forEachIndexed { i, value ->
            colorModels += ColorModel(
                id = i,
                type = ColorModel.ColorType.NORMAL,
                colorHex = arrayListOf(value),
                colorInt = arrayListOf(Color.parseColor(value)),
                selected = value == selected
            )
        }
        return colorModels
    }

    /** The palette colours with ids counted from startId, to follow entries placed before them. */
    fun colorModels(startId: Int): ArrayList<ColorModel> =
        loadColors(includeDefault = false).onEach { it.id += startId }

    /** The colours of a palette; the primary one is the picker's rainbow. */
    fun getPalette(type: ColorType): ArrayList<ColorModel> = when (type) {
        // The picker's primary palette is the plain rainbow list without the default white entry.
        ColorType.PRIMARY -> loadColors(includeDefault = false)
    }

    /**
     * A fresh white entry with normalId, put at the head of loadColors when includeDefault is
     * true.
     */
    fun defaultModel(): ColorModel = ColorModel(
        normalId,
        ColorModel.ColorType.NORMAL,
        arrayListOf("#ffffff"),
        arrayListOf(Color.parseColor("#ffffff")),
        false
    )

    /**
     * The order is picker (-1), default (-5), then palette ids 0 and up.
     */
    fun buildPickerList(): ArrayList<ColorModel> {
        val models = ArrayList<ColorModel>()
        models += ColorModel(
            -1,
            ColorModel.ColorType.PICKER,
            arrayListOf("#00000000"),
            arrayListOf(0),
            false
        )
        models += loadColors()
        return models
    }

    /**
     * The order is none (-1, carrying isSelected), picker (-2), default (-5), then the palette.
     * This is why the picker takes -2 here instead of -1.
     */
    fun buildNoneList(isSelected: Boolean): ArrayList<ColorModel> {
        val models = ArrayList<ColorModel>()
        models += ColorModel(
            id = -1,
            type = ColorModel.ColorType.NONE,
            colorHex = arrayListOf("#00000000"),
            colorInt = arrayListOf(0),
            selected = isSelected
        )
        models += ColorModel(
            id = -2,
            type = ColorModel.ColorType.PICKER,
            colorHex = arrayListOf("#00000000"),
            colorInt = arrayListOf(0),
            selected = false
        )
        models += loadColors()
        return models
    }

    /**
     * Given [a, b, "------", c, "------"] and startId 100, this yields [a, b] with id 103 (index 2
     * + 100 + 1) and [c] with id 105. Values after the last separator produce no model. Two
     * separators in a row produce a model with empty lists.
     */
    fun splitColorGroups(startId: Int): ArrayList<ColorModel> {
        val models = ArrayList<ColorModel>()
        val colorArray = MyApplication.appContext.resources.getStringArray(R.array.rainbow2)
        var currentGroup = ArrayList<String>()

        // "------" closes the current group; the group's id follows the separator's position
        colorArray.forEachIndexed { index, value ->
            if (value == "------") {
                // The group is copied, so the new list assigned next cannot change the stored
                // model.
                models += ColorModel(
                    id = index + startId + 1,
                    type = ColorModel.ColorType.NORMAL,
                    colorHex = ArrayList(currentGroup),
                    colorInt = ArrayList(currentGroup.map { Color.parseColor(it) }),
                    selected = false
                )
                currentGroup = ArrayList()
            } else {
                currentGroup.add(value)
            }
        }
        return models
    }
}
