/*
 * Describes one crop-ratio option for a picker: a label string resource, a thumbnail drawable, the
 * ratio it applies and a mutable selected flag that the adapter toggles.
 */
package app.crop.style

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CropStyle(
    @StringRes val nameRes: Int,
    @DrawableRes val thumbRes: Int,
    val style: RatioStyle,
    var selected: Boolean = false,
) {
    /**
     * Each value is the name's first term divided by its second, e.g. RATIO_16_9 is 16/9 ≈
     * 1.7777778; FREE_STYLE and FULL also carry 1f, so only the constant tells them from
     * RATIO_1_1.
     */
    enum class RatioStyle(val value: Float) {
        FREE_STYLE(1f),           //Tự do

        RATIO_1_1(1f),            // 1:1
        RATIO_3_4(0.75F),         // 3:4
        RATIO_4_3(1.3333334f),    //4:3
        RATIO_5_4(1.25f),         //5:4
        RATIO_3_2(1.5f),          // 3:2
        RATIO_16_9(1.7777778f),   // 16:9
        RATIO_9_16(0.5625f),      // 9:16

        RATIO_A4(0.7070707f),           //A4
        RATIO_A5(0.7047619f),           //A5
        RATIO_FB_COVER(2.483393f),      //Facebook cover
        RATIO_FB_POST(1.4642857f),      //Facebook Post
        RATIO_INS_1_1(1.0f),            // Instagram 1:1
        RATIO_INS_4_5(0.8f),            // Instagram 4:5
        RATIO_INS_STORY(0.56f),         //Instagram Story
        RATIO_PIN_POST(0.9026549f),     //Pinterest Post
        RATIO_TWITTER_HEADER(1.9354838f),    //Twitter Header
        RATIO_TWITTER_POST(1.6111112f),     //Twitter Post
        RATIO_YOUTUBE_COVER(1.7857143f),    //Youtube Cover
        FULL(1.0f)
    }
}
