/*
 * Applies edits from the text editing UI to the TextStickerView at a given index of the fragment's
 * sticker view, and creates new text stickers. Most handlers look the sticker up, update its data
 * model or paints, then invalidate it. When no text sticker is at the index, those handlers do
 * nothing. applyFont copies a whole template model into the sticker's data, re-applies every
 * property to the view from that data, and then reports the result to the editor's controller.
 */
package ads.fragment

import android.graphics.BlurMaskFilter
import androidx.viewbinding.ViewBinding
import app.background3.ColorGroup
import app.background3.ColorModel
import app.gradient.ColorGradient
import app.model.Alignment
import app.model.BaseItemModel
import app.model.TextFontModel
import app.model.TextHighlightModel
import app.model.TextStickerModel
import app.sticker.text.TextStickerView
import app.sticker.ui.StickerChangeListener
import app.textstyle2.TextSticker
import com.valdaza.minebex.R

internal class TextStickerController(
    val fragment: BaseEditImageFragment<ViewBinding>,
) : StickerChangeListener {

    /**
     * Returns null when the sticker view is missing or the item at the index is not a
     * TextStickerView, which turns most handlers below into no-ops for that index.
     */
    fun getStickerAt(index: Int): TextStickerView? =
        fragment.stickerView?.p(index) as? TextStickerView

    /**
     * Sets the fill from the model's single hex and its multi-hex list.
     */
    override fun onTypefaceChanged(index: Int, model: ColorModel) {
        getStickerAt(index)?.apply {
            setFillColors(model.singleHex, model.multiHexes)
            invalidateView()
        }
    }

    /**
     * Changes the text alignment with false as the second argument, where applyFont passes true to
     * the same setter.
     */
    override fun onStrokeChanged(index: Int, alignment: Alignment) {
        getStickerAt(index)?.apply {
            setAlignment(alignment, false)
            invalidateView()
        }
    }

    override fun onTextFormatChanged(index: Int, format: Alignment) {
        getStickerAt(index)?.apply {
            setFormat(format, false)
            invalidateView()
        }
    }

    override fun onLetterSpacingChanged(value: Float, index: Int) {
        getStickerAt(index)?.apply {
            setLetterSpacing(value, false)
            invalidateView()
        }
    }

    /**
     * Updates the text alpha from the slider value.
     */
    override fun onSpacingChanged(value: Float, index: Int) {
        getStickerAt(index)?.apply {
            setAlpha(value, false)
            invalidateView()
        }
    }

    /**
     * Stores the value as lineSpacingPercent and multiplies it by 30 for the view, so 0.5 gives a
     * line spacing of 15. An unchanged value skips the update but still redraws.
     */
    override fun onCurvatureChanged(value: Float, index: Int) {
        getStickerAt(index)?.apply {
            if (data.lineSpacingPercent != value) {
                data.lineSpacingPercent = value
                lineSpacing = value * 30f
            }
            invalidateView()
        }
    }

    /**
     * Stroke width is the stored percent times 12, so 0.5 gives a width of 6. An unchanged value
     * skips the paint update but still redraws.
     */
    override fun onStrokeWidthChanged(value: Float, index: Int) {
        getStickerAt(index)?.apply {
            if (data.strokeSizePercent != value) {
                data.strokeSizePercent = value
                strokePaint.strokeWidth = value * 12f
            }
            invalidateView()
        }
    }

    /**
     * The value is truncated to an Int angle, so 12.7 stores 12. Unlike the other handlers, this
     * one redraws only when the stored angle actually changes.
     */
    override fun onShadowChanged(value: Float, index: Int) {
        getStickerAt(index)?.apply {
            if (data.angle != value.toInt()) {
                data.angle = value.toInt()
                invalidateView()
            }
        }
    }

    /**
     * Stores shadowOpacity and rebuilds the shadow layer only when a shadow color is set. The view
     * is redrawn either way.
     */
    override fun onShadowOffsetChanged(value: Float, index: Int) {
        getStickerAt(index)?.apply {
            if (data.shadowOpacity != value) {
                data.shadowOpacity = value
                if (!data.shadowColor.isNullOrEmpty()) {
                    updateShadowLayer()
                }
            }
            invalidateView()
        }
    }

    override fun onShadowAlphaChanged(value: Float, index: Int) {
        getStickerAt(index)?.apply {
            setShadowAlpha(value, false)
            invalidateView()
        }
    }

    /**
     * Sets the shadow color from the model's primary hex, and a null model clears it. The shadow
     * layer is rebuilt only when the color differs from the stored one.
     */
    override fun onTextChanged(index: Int, model: ColorModel?) {
        getStickerAt(index)?.apply {
            val shadowColor = model?.primaryHex
            if (data.shadowColor != shadowColor) {
                data.shadowColor = shadowColor
                updateShadowLayer()
            }
            invalidateView()
        }
    }

    /**
     * Sets stroke colors with updateShadow = false, whereas applyFont passes true.
     */
    override fun onTextureChanged(index: Int, model: ColorModel?) {
        getStickerAt(index)?.apply {
            setStrokeColors(model?.singleHex, model?.multiHexes, updateShadow = false)
            invalidateView()
        }
    }

    override fun onTextPresetChanged(model: ColorModel?) {
    }

    /**
     * Replaces both the text and the original text with the given string.
     */
    override fun onFontNameChanged(index: Int, name: String) {
        getStickerAt(index)?.apply {
            setText(name, name)
            invalidateView()
        }
    }

    /**
     * Builds a new sticker with the default string and a "Default" font whatever the font argument
     * is. The argument is applied only after the sticker is added.
     */
    override fun addSticker(index: Int, font: TextFontModel?, callback: (TextStickerModel) -> Unit) {
        val textData = TextStickerModel(
            textDefault = fragment.getString(R.string.text_default),
            textFont = TextFontModel(
                fontId = "Default",
                fontName = "Default",
                fontType = TextFontModel.FontType.NORMAL
            )
        )
        val textSticker = TextStickerView(
            fragment.requireContext(), textData, index
        )
        textSticker.onSizeChanged = TextStickerUpdateHandler(fragment, textSticker)
        fragment.stickerView?.e(textSticker, null)
        textSticker.setScalePercent(15)
        // The callback receives the sticker's data before the optional font below is applied.
        callback(textSticker.data)
        // The font is applied by looking the sticker up again by index, so it takes effect only if
        // the new sticker is found at that index.
        font?.let {
            getStickerAt(index)?.apply {
                setFont(it)
                invalidateView()
            }
        }
        // The editor controller gets the new sticker's data and its zoom percent after the font
        // step.
        fragment.editorView.mTextEditorParentController.updateTextSticker(textSticker.data, index, textSticker.calculateZoomPercent())
    }

    override fun onFontChanged(index: Int, font: TextFontModel) {
        getStickerAt(index)?.apply {
            setFont(font)
            invalidateView()
        }
    }

    /**
     * Restyles the sticker from a template in two phases. First every style field is copied into
     * data, then each property is pushed to the view from data, so the setters read the new
     * values. The sticker's text and original text are not copied, so its own text is kept, and
     * the label takes the template's id. A missing sticker returns before anything changes.
     */
    override fun applyFont(index: Int, textSticker: TextSticker) {
        val stickerView = getStickerAt(index) ?: return
        val textSticker2 = textSticker.textStickerModel
        stickerView.data.also { data ->
            data.label = textSticker.id
            data.textColor.apply {
                color = textSticker2.textColor.color
                gradients = textSticker2.textColor.gradients
            }
            data.textSizePercent = textSticker2.textSizePercent
            data.textOpacity = textSticker2.textOpacity
            // A new font model is built with selected forced to true instead of reusing the
            // template's instance.
            data.textFont = textSticker2.textFont.run {
                TextFontModel(
                    fontId = fontId, fontName = fontName, fontType = fontType, typefacePath = typefacePath,
                    typefaceUrl = typefaceUrl, thumbnail = thumbnail, selected = true
                )
            }
            data.textAlignment = textSticker2.textAlignment
            data.textFormat = textSticker2.textFormat
            data.letterSpacingPercent = textSticker2.letterSpacingPercent
            data.lineSpacingPercent = textSticker2.lineSpacingPercent
            // Stroke color is rebuilt as a new ColorGradient from the template's color and
            // gradients, or set to null when the template has none.
            data.strokeColor = if (textSticker2.strokeColor != null) {
                ColorGradient(color = textSticker2.strokeColor?.color, gradients = textSticker2.strokeColor?.gradients)
            } else null
            data.strokeSizePercent = textSticker2.strokeSizePercent
            data.strokeOpacity = textSticker2.strokeOpacity
            data.labelColor = textSticker2.labelColor
            data.labelSizePercent = textSticker2.labelSizePercent
            data.labelOpacity = textSticker2.labelOpacity
            data.shadowColor = textSticker2.shadowColor
            data.shadowSizePercent = textSticker2.shadowSizePercent
            data.shadowOpacity = textSticker2.shadowOpacity
            data.shadowAlphaPercent = textSticker2.shadowAlphaPercent
            data.neonColor = textSticker2.neonColor
            data.neonOpacityPercent = textSticker2.neonOpacityPercent
            data.neonAlphaPercent = textSticker2.neonAlphaPercent
            // A new TextHighlightModel receives the template's colors, group and group id. A null
            // template highlight clears the sticker's highlight.
            data.highlightModel = textSticker2.highlightModel?.let { src ->
                TextHighlightModel().also {
                    it.colors = src.colors
                    it.colorGroup = src.colorGroup
                    it.colorGroupId = src.colorGroupId
                }
            }
            data.angle = textSticker2.angle
            data.template = textSticker2.template
        }
        // apply text changes
        // Color
        stickerView.setFillColors(stickerView.data.textColor.color, stickerView.data.textColor.gradients)
        // Text
        stickerView.setText(stickerView.data.text, stickerView.data.textOriginal)
        // Opacity
        stickerView.setAlpha(stickerView.data.textOpacity, true)
        // Font
        stickerView.setFont(font = stickerView.data.textFont, foreUpdate = true)
        // Alignment
        stickerView.setAlignment(stickerView.data.textAlignment, true)
        // Format
        stickerView.setFormat(stickerView.data.textFormat, true)
        // Letter Spacing
        stickerView.setLetterSpacing(stickerView.data.letterSpacingPercent, true)
        // Line Spacing
        stickerView.lineSpacing = stickerView.data.lineSpacingPercent * 30f

        // color stroke
        stickerView.setStrokeColors(
            stickerView.data.strokeColor?.color,
            stickerView.data.strokeColor?.gradients, updateShadow = true
        )
        // Stroke width
        stickerView.strokePaint.strokeWidth = stickerView.data.strokeSizePercent * 12f
        // Stroke opacity
        stickerView.strokePaint.alpha = (stickerView.data.strokeOpacity * 255).toInt()
        // label color
        stickerView.data.also { stickerData ->
            val labelColorOld = stickerData.labelColor
            // labelColor was just copied from the template, so these values are the template's
            // label color.
            val primaryHexOld = labelColorOld?.color
            val tripleHexOld = labelColorOld?.gradients
            // A label background is painted only when there is a color or a non-empty gradient
            // list. Its gradient spans the sticker's current width and height.
            if (primaryHexOld != null
                || !tripleHexOld.isNullOrEmpty()
            ) {
                if (stickerData.labelColor == null) {
                    stickerData.labelColor = ColorGradient()
                }
                stickerData.labelColor?.apply {
                    color = primaryHexOld
                    gradients = tripleHexOld
                }
                TextStickerView.applyColorGradient(
                    stickerView.backgroundPaint,
                    primaryHexOld,
                    tripleHexOld,
                    stickerView.getWidth().toFloat(),
                    stickerView.getHeight().toFloat()
                )
            } else {
                // With neither a color nor gradients, labelColor becomes null, so an empty
                // gradient list is not kept.
                stickerData.labelColor = null
            }
        }
        // label opacity
        stickerView.backgroundPaint.alpha = (stickerView.data.labelOpacity * 255).toInt()
        // Shadow color
        stickerView.updateShadowLayer()
        // Shadow size
        if (!stickerView.data.shadowColor.isNullOrEmpty()) {
            stickerView.updateShadowLayer()
        }
        // Shadow Opacity
        if (!stickerView.data.shadowColor.isNullOrEmpty()) {
            stickerView.updateShadowLayer()
        }
        // Shadow Transparency
        stickerView.setShadowAlpha(stickerView.data.shadowAlphaPercent, true)
        // Neon Color
        stickerView.data.neonColor.let { neonColor ->
            TextStickerView.applyColorGradient(stickerView.blurPaint, neonColor?.color, neonColor?.gradients, 100f, 100f)
        }
        // Neon Opacity
        val radius = stickerView.data.neonOpacityPercent * 30f
        // The neon blur radius is the opacity percent times 30 with a floor of 2, so 0.5 gives 15
        // and 0.05 gives 2 instead of 1.5.
        stickerView.blurPaint.maskFilter = BlurMaskFilter(if (radius < 2) 2f else radius, BlurMaskFilter.Blur.NORMAL)
        // Angle
        stickerView.invalidateView()
        stickerView.invalidateView()
        // The editor's controller is notified only after every property is applied, so it receives
        // the final data.
        fragment.editorView.mTextEditorParentController.onTextStickerChanged(stickerView.data, index)
    }

    /**
     * The color argument is passed straight to setScalePercent.
     */
    override fun onTextColorChanged(index: Int, color: Int) {
        getStickerAt(index)?.apply {
            setScalePercent(color)
            invalidateView()
        }
    }

    /**
     * Sets the item as the sticker's source, then rebinds the text editor to the sticker's data
     * using the sticker's own iconIndex, without showing the soft keyboard.
     */
    override fun onTextInfoApplied(index: Int, item: BaseItemModel) {
        getStickerAt(index)?.apply {
            setSource(item)
            val stickerData = data
            fragment.editorView.bindTextEditor(stickerData, null, iconIndex, showSoftKeyboard = false)
        }
    }

    override fun onEditorReset() {
    }

    override fun onShaderChanged(index: Int, colors: List<Int>?, group: ColorGroup?) {
        getStickerAt(index)?.apply {
            val stickerData = data
            // Null colors together with a null group mean a reset: the fill paint gets the text
            // color gradient again over a 100 by 100 area.
            if (colors == null && group == null) {
                // Reset color case
                TextStickerView.applyColorGradient(
                    fillPaint,
                    stickerData.textColor.color,
                    stickerData.textColor.gradients,
                    100f,
                    100f
                )
            } else {
                val colorGroup = group?.color
                val colorGroupId = group?.id
                // The highlight is updated only when the colors or the group color differ. A
                // change in group id alone is ignored.
                if (stickerData.highlightModel?.colors != colors ||
                    stickerData.highlightModel?.colorGroup != colorGroup) {

                    // The highlight model is created on first use, so later edits update the same
                    // instance.
                    if (stickerData.highlightModel == null) {
                        stickerData.highlightModel = TextHighlightModel()
                    }
                    stickerData.highlightModel?.also {
                        it.colors = colors
                        it.colorGroup = colorGroup
                        it.colorGroupId = colorGroupId
                    }
                    // The fill shader is cleared only when the highlight actually changed.
                    fillPaint.shader = null
                }
            }
            invalidateView()
        }
    }
}
