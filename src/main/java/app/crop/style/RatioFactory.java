/*
 * Builds the menu of crop shapes offered for cropping, one CropStyle per aspect ratio, from free
 * and square shapes through paper sizes to social-media formats. Its only input is whether to
 * include the FULL option, which moves every later entry down one place.
 */
package app.crop.style;

import java.util.ArrayList;

public final class RatioFactory {

    /**
     * Every call returns a new list in display order. The FULL entry appears, first, only when
     * keepFreeStyle3 is true, so the list has 19 entries with it and 18 without. Entries differ
     * only in the first two ids and the style; none starts selected.
     */
    public static ArrayList<CropStyle> buildRatios(boolean keepFreeStyle3) {
        // A fresh list per call means adding, removing or reordering entries in one caller's list
        // never shows up in another caller's list.
        ArrayList<CropStyle> ratios = new ArrayList<>();
        // When the flag is false nothing is added here, so FREE_STYLE becomes index 0.
        if (keepFreeStyle3) {
            ratios.add(new CropStyle(2131886711, 2131231321, CropStyle.RatioStyle.FULL, false));
        }

        // The order from here on is fixed, but positions depend on the flag. For example,
        // RATIO_1_1 sits at index 2 with keepFreeStyle3 true and at index 1 without it, so code
        // that stores a position must build the list with the same flag.
        ratios.add(new CropStyle(2131886696, 2131231249, CropStyle.RatioStyle.FREE_STYLE, false));
        ratios.add(new CropStyle(2131886698, 2131231249, CropStyle.RatioStyle.RATIO_1_1, false));
        ratios.add(new CropStyle(2131886695, 2131231238, CropStyle.RatioStyle.RATIO_3_4, false));
        ratios.add(new CropStyle(2131886651, 2131231239, CropStyle.RatioStyle.RATIO_4_3, false));
        ratios.add(new CropStyle(2131886652, 2131231240, CropStyle.RatioStyle.RATIO_5_4, false));
        ratios.add(new CropStyle(2131886694, 2131231237, CropStyle.RatioStyle.RATIO_3_2, false));
        ratios.add(new CropStyle(2131886693, 2131231236, CropStyle.RatioStyle.RATIO_16_9, false));
        ratios.add(new CropStyle(2131886654, 2131231241, CropStyle.RatioStyle.RATIO_A4, false));
        ratios.add(new CropStyle(2131886655, 2131231242, CropStyle.RatioStyle.RATIO_A5, false));
        ratios.add(new CropStyle(2131886656, 2131231243, CropStyle.RatioStyle.RATIO_FB_COVER, false));
        ratios.add(new CropStyle(2131886657, 2131231244, CropStyle.RatioStyle.RATIO_FB_POST, false));
        ratios.add(new CropStyle(2131886659, 2131231245, CropStyle.RatioStyle.RATIO_INS_1_1, false));
        ratios.add(new CropStyle(2131886660, 2131231246, CropStyle.RatioStyle.RATIO_INS_4_5, false));
        ratios.add(new CropStyle(2131886661, 2131231247, CropStyle.RatioStyle.RATIO_INS_STORY, false));
        ratios.add(new CropStyle(2131886662, 2131231248, CropStyle.RatioStyle.RATIO_PIN_POST, false));
        ratios.add(new CropStyle(2131886664, 2131231250, CropStyle.RatioStyle.RATIO_TWITTER_HEADER, false));
        ratios.add(new CropStyle(2131886665, 2131231251, CropStyle.RatioStyle.RATIO_TWITTER_POST, false));
        ratios.add(new CropStyle(2131886666, 2131231252, CropStyle.RatioStyle.RATIO_YOUTUBE_COVER, false));
        return ratios;
    }
}
