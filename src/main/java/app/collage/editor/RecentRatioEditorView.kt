/*
 * Editor panel that remembers the last collage ratio and sends transform and template changes to
 * the listener, but only when that listener implements RecentRatioListener; otherwise these calls
 * are dropped.
 */
package app.collage.editor

import android.content.Context
import android.util.AttributeSet
import app.image.TemplateFrame
import app.ratio.RatioInfo
import app.ratio.RatioOptions
import com.valdaza.minebex.SharedPrefs

open class RecentRatioEditorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : EditorPanelView(context, attributeSet, defStyle) {

    override var saveInfoCollage: Boolean = true
    /**
     * Read once at construction from shared preferences under the recent-ratio key, then converted
     * through RatioOptions.
     */
    override var ratioRecent: RatioInfo? = RatioOptions.toRatioInfo(
        SharedPrefs.getInstance().getValue(RatioInfo.RatioType::class.java, "KEY_COLLAGE_RECENT_RATIO")
    )

    interface RecentRatioListener : LayoutEditorListener {
        fun onTemplateFrameSelected(newFrame: TemplateFrame)
        fun onColorChanged(radius: Float, firstValue: Float, secondValue: Float)
    }

    /**
     * Passes all three values on unchanged as a color change.
     */
    override fun onTransformChanged(radius: Float, firstValue: Float, secondValue: Float) {
        (onLayoutEditorListener as? RecentRatioListener)?.also {
            it.onColorChanged(radius, firstValue, secondValue)
        }
    }

    override fun onTemplateChanged(templateFrame: TemplateFrame) {
        (onLayoutEditorListener as? RecentRatioListener)?.also {
            it.onTemplateFrameSelected(templateFrame)
        }
    }
}
