/*
 * Applies the adjust settings to each frame in turn, then passes onComplete to launchMain.
 */
package collage.view

import app.filter.FilterSample
import app.util3.launchMain

suspend fun CollageView.setAdjustImage(adjustParams: FilterSample, onComplete: () -> Unit) {
        for (imageView in collageViews) {
            imageView.setAdjustImage(adjustParams, false)
        }
        launchMain(onComplete)
    }
