/*
 * Applies the filter to each frame in turn, then passes onComplete to launchMain.
 */
package collage.view

import app.filter.FilterSample
import app.util3.launchMain

suspend fun CollageView.setFilterImage(filterParams: FilterSample, onComplete: () -> Unit) {
        for (imageView in collageViews) {
            imageView.setFilterImage(filterParams, false)
        }
        launchMain(onComplete)
    }
