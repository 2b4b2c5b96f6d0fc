/*
 * Holds six adjustment state objects, each created lazily on first access, plus a map of
 * adjustment values keyed by adjustment type.
 */
package photo.adjust

import app.filter.AdjustmentType
import base.BaseViewModel

class AdjustmentViewModel : BaseViewModel() {
    val brightnessState by lazy {
        BrightnessState()
    }

    val sharpenState by lazy {
        SharpenState()
    }

    val tintState by lazy {
        TintState()
    }

    val saturationState by lazy {
        SaturationState()
    }

    val contrastState by lazy {
        ContrastState()
    }

    val warmthState by lazy {
        WarmthState()
    }

    /**
     * Starts empty, so get returns null for any type that has no stored value.
     */
    val adjustmentValues = hashMapOf<AdjustmentType, Float>()
}
