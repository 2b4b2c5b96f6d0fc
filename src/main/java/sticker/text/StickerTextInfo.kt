/*
 * Data model for a text sticker's styling: text, size percent, alignment, caps, font, id and
 * alpha, plus nested groups for color, shadow, shader, background, border and spacing. Being data
 * classes, the outer model and every nested group get value equality and copy over their
 * constructor properties.
 */
package sticker.text

import app.background3.ColorModel
import app.model.DescriptionModel
import app.model.SpacePercentInfo
import app.model.TextFontModel
import app.model.TextLabelModel
import app.sticker.ui.TextCaps
import minebex.editor.TextAlign
import app.textstyle2.TextShaderModel

data class StickerTextInfo(
    var text: String,
    var textSizePercent: Int,
    var textAlign: TextAlign,
    var textCaps: TextCaps = TextCaps.NONE,
    val textColorAttr: TextColorAttr,
    val textShadowAttr: TextShadowAttr,
    val textShaderAttr: TextShaderAttr,
    val backgroundAttr: BackgroundAttr,
    val textBorderAttr: TextBorder,
    val textIncludeAttr: TextInclude,
    val font: TextFontModel,
    val stickerId: Int,
    val textAlpha: Int,
) {
    /**
     * Empty companion object, which gives StickerTextInfo.Companion as a target for extension
     * members.
     */
    companion object

    data class TextColorAttr(
        val colorId: Int?,
        val textColor: Int,
    )

    data class TextShadowAttr(
        val colorId: Int?,
        val textShadowColorOrigin: Int?,
        var textShadowAlpha: Float,
        var textShadowWeight: Float,
    )

    data class TextShaderAttr(
        var bitmapTextShader: TextShaderModel?,
    )

    data class BackgroundAttr(
        var background: TextLabelModel?,
        var backgroundAlpha: Int,
        var description: DescriptionModel?,
        var backgroundColorId: Int?
    ) {
        /**
         * Returns the background label's spaceInfo. If there is no background, or its spaceInfo is
         * null, it falls back to the description's extend info, and otherwise returns null.
         */
        fun resolveColor(): SpacePercentInfo? {
            return background?.spaceInfo ?: description?.descriptionExtendInfo
        }
    }

    data class TextBorder(
        val colorModel: ColorModel?,
        val percentBorderWidth: Float = 0f,
    )

    data class TextInclude(
        val spaceVertical: Int?,
        val spaceHorizontal: Int?,
    )

}
