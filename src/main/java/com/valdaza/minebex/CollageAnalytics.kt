/*
 * Sends Firebase Analytics events that describe a finished collage or edit, in two parallel
 * families: the collage methods log "v2_event_collage" and the edit methods log "v2_event_edit",
 * using matching keys under different prefixes. Each method builds a fresh Bundle of string
 * parameters from the frame configuration, the brush history, the stickers or a size, then logs it
 * through the one shared analytics instance. The sticker methods emit several events per call.
 * Every method wraps its work in a try that discards any exception, so callers never see a failure
 * from reading the models or from logging.
 */
package com.valdaza.minebex

import android.os.Bundle
import app.editor.model.BrushStackProvider
import com.google.firebase.analytics.FirebaseAnalytics
import minebex.editor.ConfigFrameInfo
import app.sticker.text.AbstractStickerView
import app.sticker.text.BitmapSticker
import app.sticker.text.DefaultBitmapSticker
import app.sticker.text.TextStickerView

object CollageAnalytics {
    /**
     * Obtained once, when the object is first accessed, from the application context, and every
     * method logs through this instance.
     */
    val analytics = FirebaseAnalytics.getInstance(MyApplication.appContext)

    fun logCollageEvent(configFrameInfo: ConfigFrameInfo, size: Float, brushInfo: BrushStackProvider) {
        try {
            val params = Bundle()
            // Counts the template's paths and falls back to 1 when there is no template frame or
            // its paths are null, so a template with 4 paths reports "4" and no template reports
            // "1".
            val numberTemplate = configFrameInfo.templateFrame?.paths?.size ?: 1
            val template = configFrameInfo.templateFrame?.name ?: ""
            val ratio = configFrameInfo.ratio.toString()
            val background = configFrameInfo.background.categoryBgId
            // Color is tested first, so a frame with both a color model and a pattern model is
            // reported as "Color", and one with neither is reported as "Not used".
            val evvoZa =
                when {
                    configFrameInfo.frameModel.colorModel != null -> "Color"
                    configFrameInfo.frameModel.framePatternModel != null -> "FromServer"
                    else -> "Not used"
                }
            val frame = configFrameInfo.frameModel.describe()
            params.putString("v2_pr_collage_number", numberTemplate.toString())
            params.putString("v2_pr_collage_name", template)
            params.putString("v2_pr_collage_ratio", ratio)
            params.putString("v2_pr_collage_size", size.toString())
            // Category ids are sent with an "id-" prefix, so category 7 becomes "id-7".
            params.putString("v2_pr_collage_bg_category_id", "id-$background")
            params.putString("v2_pr_collage_frame_category_id", "id-$evvoZa")
            params.putString("v2_pr_collage_frame_id", "id-$frame")
            // Sent as "true" or "false", depending on whether the brush stack has any recorded
            // actions.
            params.putString("v2_pr_collage_used_draw", brushInfo.actionBrushStack.hasActions().toString())

            analytics.logEvent("v2_event_collage", params)
        } catch (e: Exception) {
        }
    }

    /**
     * Walks the stickers once: text stickers only set flags, while each bitmap sticker that is not
     * a DefaultBitmapSticker gets its own category event at once. For a text sticker with a
     * template followed by a bitmap sticker in category 3, it logs three events: "id-3", then
     * used_text "true", then present "true". An empty list still logs both flags as "false".
     */
    fun logCollageStickers(stickers: List<AbstractStickerView>) {
        try {
            var isStickerText = false
            var isPresentSticker = false
            for (sticker in stickers) {
                if (sticker is TextStickerView)
                {
                    isStickerText = true
                    // Combined with OR, so a later text sticker without a template cannot clear a
                    // true found earlier.
                    isPresentSticker = isPresentSticker || sticker.data.hasTemplate()
                }
                else if (sticker !is DefaultBitmapSticker && sticker is BitmapSticker)
                {
                    val params = Bundle()
                    // A missing stickerInfo or category id is sent as "id-empty".
                    params.putString("v2_pr_collage_sticker_category_id", "id-${sticker.stickerInfo?.categoryId ?: "empty"}")
                    analytics.logEvent("v2_event_collage", params)
                }
            }

            // The two summary flags go out as separate events rather than in one bundle.
            val params = Bundle()
            params.putString("v2_pr_collage_used_text_sticker", isStickerText.toString())
            analytics.logEvent("v2_event_collage", params)

            val params2 = Bundle()
            params2.putString("v2_pr_collage_used_present_text_sticker", isPresentSticker.toString())
            analytics.logEvent("v2_event_collage", params2)
        } catch (e: Exception) {
        }
    }

    fun logCollageStickerSize(size: Float) {
        try {
            val params = Bundle()
            params.putString("v2_pr_collage_sticker_size", size.toString())
            analytics.logEvent("v2_event_collage", params)
        } catch (e: Exception) {
        }
    }

    /**
     * Same steps as logCollageEvent, but with v2_pr_edit_ keys under "v2_event_edit" and without
     * the template path count.
     */
    fun logEditEvent(configFrameInfo: ConfigFrameInfo, size: Float, brushInfo: BrushStackProvider) {
        try {
            val params = Bundle()
            val template = configFrameInfo.templateFrame?.name ?: ""
            val ratio = configFrameInfo.ratio.toString()
            val background = configFrameInfo.background.categoryBgId
            val evvoZa =
                when {
                    configFrameInfo.frameModel.colorModel != null -> "Color"
                    configFrameInfo.frameModel.framePatternModel != null -> "FromServer"
                    else -> "Not used"
                }
            val frame = configFrameInfo.frameModel.describe()
            params.putString("v2_pr_edit_template_name", template)
            params.putString("v2_pr_edit_ratio", ratio)
            params.putString("v2_pr_edit_size", size.toString())
            params.putString("v2_pr_edit_bg_category_id", "id-$background")
            params.putString("v2_pr_edit_frame_category_id", "id-$evvoZa")
            params.putString("v2_pr_edit_frame_id", "id-$frame")
            params.putString("v2_pr_edit_used_draw", brushInfo.actionBrushStack.hasActions().toString())
            analytics.logEvent("v2_event_edit", params)
        } catch (e: Exception) {
        }
    }

    fun logEditStickers(stickers: List<AbstractStickerView>) {
        try {
            var isStickerText = false
            var isPresentSticker = false

            for (sticker in stickers) {
                if (sticker is TextStickerView)
                {
                    isStickerText = true
                    isPresentSticker = isPresentSticker || sticker.data.hasTemplate()
                }
                else if (sticker !is DefaultBitmapSticker && sticker is BitmapSticker)
                {
                    val params = Bundle()
                    params.putString("v2_pr_edit_sticker_category_id", "id-${sticker.stickerInfo?.categoryId ?: "empty"}")
                    analytics.logEvent("v2_event_edit", params)
                }
            }

            val params = Bundle()
            params.putString("v2_pr_edit_used_text_sticker", isStickerText.toString())
            analytics.logEvent("v2_event_edit", params)

            val params2 = Bundle()
            params2.putString("v2_pr_edit_used_present_text_sticker", isPresentSticker.toString())
            analytics.logEvent("v2_event_edit", params2)
        } catch (e: Exception) {
        }
    }

    fun logEditStickerSize(size: Float) {
        try {
            val params = Bundle()
            params.putString("v2_pr_edit_sticker_size", size.toString())
            analytics.logEvent("v2_event_edit", params)
        } catch (e: Exception) {
        }
    }
}
