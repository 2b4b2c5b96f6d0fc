/*
 * Stores the bitmap as a PNG at a new temporary location, then on the main thread opens the
 * collage image activity with the stored result and hides the progress indicator. The store call
 * runs in the caller's coroutine before the main-thread job is launched and returned.
 */
package com.valdaza.minebex.ui.cutoutimage

import ads.fragment.hideProgress
import app.util3.ImageActivityLauncher
import app.util3.StoragePaths2
import app.util3.launchMain
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ImageProvider

import android.app.Activity
import android.graphics.Bitmap

import kotlinx.coroutines.Job

class SaveBitmapTask(
    private val bitmap : Bitmap,
    private val fragment: CutoutFragment
) {

    suspend fun run(): Job {
        val pair =  StoragePaths2.newTempPair()
        val storeBitmap = ImageProvider.Companion.getInstance()
            .storeBitmap(MyApplication.instance, pair.second, pair.first, bitmap, Bitmap.CompressFormat.PNG)
        return launchMain {
            // With a null message no activity opens, but progress is still hidden.
            if (storeBitmap.message != null) {
                ImageActivityLauncher.startCollageImageActivity(fragment, arrayListOf(
                    storeBitmap.message!!), null, null, null, null, { _, _ ->
                    if (fragment.activity != null) {
                        fragment.activity!!.setResult(Activity.RESULT_OK)
                    }
                    fragment.goBack()
                }, true, true)
            }
            fragment.hideProgress()
        }
    }
}
