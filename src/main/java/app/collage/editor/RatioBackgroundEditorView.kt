/*
 * Configures an editor panel whose extra ratio entry is a fill-type background option and whose
 * tab bar holds only ratio and all-backgrounds tabs.
 */
package app.collage.editor

import android.content.Context
import android.util.AttributeSet
import app.ratio.RatioInfo
import com.valdaza.minebex.R
import minebex.editor.EditorTab

class RatioBackgroundEditorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : EditorPanelView(context, attributeSet, defStyle) {

    /**
     * Width and height come from the FILL type itself, so this entry always has that type's
     * proportions.
     */
    override var ratioAddition: RatioInfo? = RatioInfo(
        R.string.bg,
        R.drawable.ic_addition_background,
        RatioInfo.RatioType.FILL,
        ratioW = RatioInfo.RatioType.FILL.ratioW,
        ratioH = RatioInfo.RatioType.FILL.ratioH
    )

    override fun addTabs() {
        // Each tab id is the ordinal of the matching EditorTab value.
        mViewBinding.tabLayout.addTab(
            mViewBinding.tabLayout.newTab().setText(R.string.ratio).setId(EditorTab.RATIO.ordinal)
        )
        mViewBinding.tabLayout.addTab(
            mViewBinding.tabLayout.newTab().setText(R.string.all_backgrounds).setId(EditorTab.BACKGROUND.ordinal)
        )
    }

}
