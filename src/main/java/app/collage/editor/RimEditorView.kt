/*
 * Editor panel for rims: it adds ratio and rim tabs, offers a fill background entry, and turns
 * transform changes into rim-size updates for a RimListener.
 */
package app.collage.editor

import android.content.Context
import android.util.AttributeSet
import app.ratio.RatioInfo
import com.valdaza.minebex.R
import minebex.editor.EditorTab

class RimEditorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : EditorPanelView(context, attributeSet, defStyle) {
    interface RimListener : LayoutEditorListener {
        fun onRimChanged(rimSize: Float)
    }
    override var ratioAddition: RatioInfo? = RatioInfo(
        R.string.bg,
        R.drawable.ic_addition_background,
        RatioInfo.RatioType.FILL,
        ratioW = RatioInfo.RatioType.FILL.ratioW,
        ratioH = RatioInfo.RatioType.FILL.ratioH
    )

    override var onlyRim: Boolean = true
    /**
     * Only secondValue becomes the rim size, while radius and firstValue are ignored; a listener
     * that is not a RimListener gets nothing.
     */
    override fun onTransformChanged(radius: Float, firstValue: Float, secondValue: Float) {
        (onLayoutEditorListener as? RimListener)?.also {
            it.onRimChanged(secondValue)
        }
    }

    override fun addTabs() {
        mViewBinding.tabLayout.addTab(
            mViewBinding.tabLayout.newTab().setText(R.string.ratio).setId(EditorTab.RATIO.ordinal)
        )
        mViewBinding.tabLayout.addTab(
            mViewBinding.tabLayout.newTab().setText(R.string.rim).setId(EditorTab.RIM.ordinal)
        )
        // Runs after both tabs are added, within the same addTabs call.
        initBackgroundPanel()
    }

}
