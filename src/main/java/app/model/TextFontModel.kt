/*
 * Describes a selectable font and turns its typefacePath into a Typeface through a shared cache
 * keyed by that path. It also writes itself to a Parcel field by field, sending the font type as
 * its enum name.
 */
package app.model

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.sticker.text.TypefaceCache
import java.io.File

data class TextFontModel(
    val fontId: String = "",
    val fontName: String = "",
    val fontType: FontType = FontType.NORMAL,
    var typefacePath: String = "",
    val typefaceUrl: String = "",
    val thumbnail: String = "",
    var selected: Boolean = false,
) : Parcelable {

    fun loadTypeface(context: Context): Typeface {
        val typefaceCache = TypefaceCache.instance.typefaceCache
        // On a cache miss the path is tried first as a file on disk, then as an asset; any
        // exception is logged and falls back to Typeface.DEFAULT.
        return typefaceCache[typefacePath] ?: run {
            try {
                if (File(typefacePath).exists()) {
                    Typeface.createFromFile(typefacePath)
                } else {
                    Typeface.createFromAsset(context.assets, typefacePath)
                }
            } catch (e: Exception) {
                Log.d("TypefaceProvider", e.toString())
                Typeface.DEFAULT
            }.also {
                // The fallback is cached too, so a path that failed once keeps returning
                // Typeface.DEFAULT without another load attempt.
                typefaceCache[typefacePath] = it
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fontId)
        out.writeString(fontName)
        out.writeString(fontType.name)
        out.writeString(typefacePath)
        out.writeString(typefaceUrl)
        out.writeString(thumbnail)
        out.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextFontModel> {
        /**
         * Reads in writeToParcel's order; an unknown fontType name makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): TextFontModel {
            return TextFontModel(
                fontId = parcel.readString()!!,
                fontName = parcel.readString()!!,
                fontType = FontType.valueOf(parcel.readString()!!),
                typefacePath = parcel.readString()!!,
                typefaceUrl = parcel.readString()!!,
                thumbnail = parcel.readString()!!,
                selected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TextFontModel?> {
            return arrayOfNulls(size)
        }
    }

    enum class FontType{
        NONE, NORMAL, NATIVE
    }
}
