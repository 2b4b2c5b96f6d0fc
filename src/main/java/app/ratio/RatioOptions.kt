package app.ratio

import app.ratio.RatioInfo.RatioType
import com.valdaza.minebex.R

/**
 * The fixed ratios that the ratio lists offer, in display order; Instagram 1:1 is the default.
 */
object RatioOptions {
    /** A new list on every call, so a screen may add its own entry to it. */
    fun all(): ArrayList<RatioInfo> = arrayListOf(
        ratio(R.string.crop_ratio_ins_1_1, R.drawable.ic_crop_ins_1_1, RatioType.RATIO_INS_1_1),
        ratio(R.string.crop_ratio_ins_4_5, R.drawable.ic_crop_ins_4_5, RatioType.RATIO_INS_4_5),
        ratio(R.string.crop_ratio_ins_story, R.drawable.ic_crop_ins_story, RatioType.RATIO_INS_STORY),
        ratio(R.string.crop_ratio_3_4, R.drawable.ic_crop_3_4, RatioType.RATIO_3_4),
        ratio(R.string.crop_ratio_4_3, R.drawable.ic_crop_4_3, RatioType.RATIO_4_3),
        ratio(R.string.crop_ratio_3_2, R.drawable.ic_crop_3_2, RatioType.RATIO_3_2),
        ratio(R.string.crop_ratio_16_9, R.drawable.ic_crop_16_9, RatioType.RATIO_16_9),
        ratio(R.string.crop_ratio_a4, R.drawable.ic_crop_a4, RatioType.RATIO_A4)
    )

    fun defaultRatio(): RatioInfo = all()[0]

    /** The listed ratio of that type, or null for FILL, an unknown or a missing type. */
    fun findByType(type: RatioType?): RatioInfo? = all().firstOrNull { it.type == type }

    fun toRatioInfo(type: RatioType?): RatioInfo? = findByType(type)

    private fun ratio(name: Int, icon: Int, type: RatioType) = RatioInfo(name, icon, type, type.ratioW, type.ratioH)
}
