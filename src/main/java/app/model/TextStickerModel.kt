/*
 * Holds every style setting of a text sticker as mutable fields, turns the raw text into display
 * lines, and moves the whole state across a Parcel. The lines getter picks the source text,
 * applies the case format and stores the result in processedText. writeToParcel and
 * TextStickerCreator.createFromParcel must handle the constructor fields in the same order, with a
 * 0/1 int ahead of each nullable gradient or highlight. equals, hashCode and toString cover the
 * same constructor fields, while label, listener and processedText are left out of all of them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.gradient.ColorGradient

class TextStickerModel(
    var text: String = "",
    var textOriginal: String = "",
    val textDefault: String = "",
    val textColor: ColorGradient = ColorGradient(color = "#FFFFFF"),
    var textSizePercent: Float = 0.5f,
    var textOpacity: Float = 1f,
    var textFont: TextFontModel = TextFontModel(
        fontName = "Default",
        typefacePath = "Default",
        fontType = TextFontModel.FontType.NORMAL
    ),
    var textAlignment: Alignment = Alignment.ALIGN_CENTER,
    var textFormat: Alignment = Alignment.NONE,
    var letterSpacingPercent: Float = 0f,
    var lineSpacingPercent: Float = 0f,
    var strokeColor: ColorGradient? = null,
    var strokeSizePercent: Float = 0.3f,
    var strokeOpacity: Float = 1f,
    var labelColor: ColorGradient? = null,
    var labelSizePercent: Float = 0.5f,
    var labelOpacity: Float = 1f,
    var shadowColor: String? = null,
    var shadowSizePercent: Float = 0.5f,
    var shadowOpacity: Float = 0.5f,
    var shadowAlphaPercent: Float = 0.5f,
    var neonColor: ColorGradient? = null,
    var neonOpacityPercent: Float = 0.5f,
    var neonAlphaPercent: Float = 1f,
    var highlightModel: TextHighlightModel? = null,
    var angle: Int = 0,
    var template: BaseItemModel? = null
) : Parcelable {
    /**
     * Not written to the Parcel, so a model rebuilt through CREATOR starts with null label and
     * listener again.
     */
    var label: String? = null
    var listener: ValueSource? = null
    /**
     * Written by the lines getter on every read, so it reflects text and textFormat as of the last
     * read, not later edits.
     */
    var processedText = ""

    // Falls back to the template's default text, then to textDefault; stores the formatted text in processedText.
    val lines: List<String>
        get() {
            var localText = text
            if (text.isEmpty()) {
                // The safe cast yields null for any template that is not a TextLabelModel, so such
                // a template counts the same as having none.
                val textTmp = (template as? TextLabelModel)
                localText = textTmp?.defaultText ?: textDefault
            }

            // CAPITAL_FIRST_LETTER lowers the whole string before raising the first char, so
            // "hELLO wORLD" becomes "Hello world"; NONE and any other Alignment value leave the
            // case untouched.
            localText = when (textFormat) {
                Alignment.UPPER_CASE -> localText.uppercase()
                Alignment.LOWER_CASE -> localText.lowercase()
                Alignment.CAPITAL_FIRST_LETTER -> {
                    localText.lowercase().replaceFirstChar { it.uppercase() }
                }
                else -> {
                    localText
                }
            }
            processedText = localText
            // Each newline starts a new entry: "a\nb" gives ["a", "b"], and an empty string gives
            // one empty line, never an empty list.
            return processedText.split("\n")
        }

    fun hasTemplate(): Boolean {
        return template != null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format, since createFromParcel reads the same values by
     * position; adding, removing or reordering a field means changing both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(textOriginal)
        dest.writeString(textDefault)
        // Gradient and font objects write themselves inline, so their own writeToParcel must stay
        // in step with their CREATOR, or every field after them is read from the wrong offset.
        textColor.writeToParcel(dest, flags)
        dest.writeFloat(textSizePercent)
        dest.writeFloat(textOpacity)
        textFont.writeToParcel(dest, flags)
        // Enums travel by name and are rebuilt with Alignment.valueOf, so a name that Alignment
        // does not know makes reading throw.
        dest.writeString(textAlignment.name)
        dest.writeString(textFormat.name)
        dest.writeFloat(letterSpacingPercent)
        dest.writeFloat(lineSpacingPercent)
        // The 0/1 flag tells the reader whether a gradient follows; labelColor, neonColor and
        // highlightModel use the same pattern.
        strokeColor.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeFloat(strokeSizePercent)
        dest.writeFloat(strokeOpacity)
        labelColor.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeFloat(labelSizePercent)
        dest.writeFloat(labelOpacity)
        // shadowColor needs no flag because writeString and readString carry null themselves.
        dest.writeString(shadowColor)
        dest.writeFloat(shadowSizePercent)
        dest.writeFloat(shadowOpacity)
        dest.writeFloat(shadowAlphaPercent)
        neonColor.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeFloat(neonOpacityPercent)
        dest.writeFloat(neonAlphaPercent)
        if (highlightModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            highlightModel?.writeToParcel(dest, flags)
        }
        dest.writeInt(angle)
        // writeParcelable records the object's concrete class, or a null marker, and
        // readParcelable uses that to rebuild the right subtype.
        dest.writeParcelable(template, flags)
    }

    interface ValueSource {
        val priority: Int
    }

    class TextStickerCreator : Parcelable.Creator<TextStickerModel> {
        /**
         * Arguments are positional and follow the constructor order; each !! throws if a required
         * string comes back null.
         */
        override fun createFromParcel(source: Parcel): TextStickerModel {
            return TextStickerModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                ColorGradient.CREATOR.createFromParcel(source),
                source.readFloat(),
                source.readFloat(),
                TextFontModel.CREATOR.createFromParcel(source),
                Alignment.valueOf(source.readString()!!),
                Alignment.valueOf(source.readString()!!),
                source.readFloat(),
                source.readFloat(),
                source.readInt().let {
                    // Reads the flag first and only then the gradient, mirroring the marker
                    // written for strokeColor; a non-zero flag means a gradient follows.
                    if (it != 0) ColorGradient.CREATOR.createFromParcel(source) else null
                },
                source.readFloat(),
                source.readFloat(),
                source.readInt().let {
                    if (it != 0) ColorGradient.CREATOR.createFromParcel(source) else null
                },
                source.readFloat(),
                source.readFloat(),
                source.readString(),
                source.readFloat(),
                source.readFloat(),
                source.readFloat(),
                source.readInt().let {
                    if (it != 0) ColorGradient.CREATOR.createFromParcel(source) else null
                },
                source.readFloat(),
                source.readFloat(),
                source.readInt().let {
                    // The highlight is read only when its flag is set, matching the explicit null
                    // check in writeToParcel.
                    if (it != 0) TextHighlightModel.CREATOR.createFromParcel(source) else null
                },
                source.readInt(),
                source.readParcelable(TextStickerModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TextStickerModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextStickerModel> = TextStickerCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStickerModel) return false

        if (text != other.text) return false
        if (textOriginal != other.textOriginal) return false
        if (textDefault != other.textDefault) return false
        if (textColor != other.textColor) return false
        // Floats are compared with compareTo rather than ==, which treats NaN as equal to itself
        // and -0f as different from 0f, matching the bit-based Float hashCode used below.
        if (textSizePercent.compareTo(other.textSizePercent) != 0) return false
        if (textOpacity.compareTo(other.textOpacity) != 0) return false
        if (textFont != other.textFont) return false
        if (textAlignment != other.textAlignment) return false
        if (textFormat != other.textFormat) return false
        if (letterSpacingPercent.compareTo(other.letterSpacingPercent) != 0) return false
        if (lineSpacingPercent.compareTo(other.lineSpacingPercent) != 0) return false
        if (strokeColor != other.strokeColor) return false
        if (strokeSizePercent.compareTo(other.strokeSizePercent) != 0) return false
        if (strokeOpacity.compareTo(other.strokeOpacity) != 0) return false
        if (labelColor != other.labelColor) return false
        if (labelSizePercent.compareTo(other.labelSizePercent) != 0) return false
        if (labelOpacity.compareTo(other.labelOpacity) != 0) return false
        if (shadowColor != other.shadowColor) return false
        if (shadowSizePercent.compareTo(other.shadowSizePercent) != 0) return false
        if (shadowOpacity.compareTo(other.shadowOpacity) != 0) return false
        if (shadowAlphaPercent.compareTo(other.shadowAlphaPercent) != 0) return false
        if (neonColor != other.neonColor) return false
        if (neonOpacityPercent.compareTo(other.neonOpacityPercent) != 0) return false
        if (neonAlphaPercent.compareTo(other.neonAlphaPercent) != 0) return false
        if (highlightModel != other.highlightModel) return false
        if (angle != other.angle) return false
        // Nested models, template included, compare by their own equals, so how deep equality goes
        // depends on those classes.
        if (template != other.template) return false

        return true
    }

    /**
     * Combines the same fields as equals in the same order with the usual 31 multiplier; a null
     * field adds 0, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + textOriginal.hashCode()
        result = 31 * result + textDefault.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + textSizePercent.hashCode()
        result = 31 * result + textOpacity.hashCode()
        result = 31 * result + textFont.hashCode()
        result = 31 * result + textAlignment.hashCode()
        result = 31 * result + textFormat.hashCode()
        result = 31 * result + letterSpacingPercent.hashCode()
        result = 31 * result + lineSpacingPercent.hashCode()
        result = 31 * result + (strokeColor?.hashCode() ?: 0)
        result = 31 * result + strokeSizePercent.hashCode()
        result = 31 * result + strokeOpacity.hashCode()
        result = 31 * result + (labelColor?.hashCode() ?: 0)
        result = 31 * result + labelSizePercent.hashCode()
        result = 31 * result + labelOpacity.hashCode()
        result = 31 * result + (shadowColor?.hashCode() ?: 0)
        result = 31 * result + shadowSizePercent.hashCode()
        result = 31 * result + shadowOpacity.hashCode()
        result = 31 * result + shadowAlphaPercent.hashCode()
        result = 31 * result + (neonColor?.hashCode() ?: 0)
        result = 31 * result + neonOpacityPercent.hashCode()
        result = 31 * result + neonAlphaPercent.hashCode()
        result = 31 * result + (highlightModel?.hashCode() ?: 0)
        result = 31 * result + angle
        result = 31 * result + (template?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints only the constructor fields, so two objects that print the same can still differ in
     * label, listener or processedText.
     */
    override fun toString(): String {
        return "TextStickerModel(text=$text, textOriginal=$textOriginal, textDefault=$textDefault, textColor=$textColor, textSizePercent=$textSizePercent, textOpacity=$textOpacity, textFont=$textFont, textAlignment=$textAlignment, textFormat=$textFormat, letterSpacingPercent=$letterSpacingPercent, lineSpacingPercent=$lineSpacingPercent, strokeColor=$strokeColor, strokeSizePercent=$strokeSizePercent, strokeOpacity=$strokeOpacity, labelColor=$labelColor, labelSizePercent=$labelSizePercent, labelOpacity=$labelOpacity, shadowColor=$shadowColor, shadowSizePercent=$shadowSizePercent, shadowOpacity=$shadowOpacity, shadowAlphaPercent=$shadowAlphaPercent, neonColor=$neonColor, neonOpacityPercent=$neonOpacityPercent, neonAlphaPercent=$neonAlphaPercent, highlightModel=$highlightModel, angle=$angle, template=$template)"
    }


}
