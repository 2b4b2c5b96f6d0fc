/*
 * Handles a ratio choice: it stores the ratio in the panel's frame config, tells the layout
 * listener, then updates the rim view's radius row and seek bars to fit the new state.
 */
package app.collage.editor

import android.view.View
import app.ratio.RatioInfo
import app.util3.setVisibleOr
import minebex.editor.ConfigOption

class RatioSelectListener(val view: EditorPanelView) : Function2<RatioInfo, ConfigOption, Unit> {
    override fun invoke(
        ratioInfo: RatioInfo,
        configOption: ConfigOption,
    ) {
        val configFrameInfo = view.configFrameInfo
        // Stored before the checks below, because they read ratioInfo.type from this config.
        configFrameInfo.ratioInfo = ratioInfo

        view.onLayoutEditorListener?.onElementAttached(ratioInfo, configOption)
        val rimView = EditorPanelView.rimViewOf(view)
        val mViewBinding = rimView.binding
        // radius row is shown only for a valid, unlocked template frame
        mViewBinding.rowRadius.setVisibleOr(
            View.GONE,
            configFrameInfo.templateFrame?.supportsRadius() == true && !configFrameInfo.locked
        )
        // enable disable radius control
        val enable = !configFrameInfo.locked || configFrameInfo.ratioInfo.type != RatioInfo.RatioType.FILL
        // Disabled only when the frame is locked and the ratio is FILL; for example, a locked
        // frame with any other type stays enabled.
        mViewBinding.secondSeekBar.isEnabled = enable
        // A disabled control gets both sliders reset to zero, and both labels then show 0.
        if (!mViewBinding.secondSeekBar.isEnabled) {
            mViewBinding.firstSeekBar.progress = 0
            mViewBinding.secondSeekBar.progress = 0
            mViewBinding.firstLabel.text = "${mViewBinding.firstSeekBar.progress}"
            mViewBinding.secondLabel.text = "${mViewBinding.secondSeekBar.progress}"
        }
    }
}
