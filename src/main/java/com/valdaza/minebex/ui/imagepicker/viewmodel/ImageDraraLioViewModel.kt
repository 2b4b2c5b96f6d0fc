/*
 * Extends the base picker view model with frame preview LiveData holding a FrameItem and its
 * Bitmap; framePreviewLiveData is the same object as framePreview under a second name.
 */
package com.valdaza.minebex.ui.imagepicker.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.frame4.FrameItem
import app.imagepicker2.ImageDraraLioRepository
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

class ImageDraraLioViewModel(val draraLioRepository: ImageDraraLioRepository) :
    BaseImageViewModel(draraLioRepository) {
    val framePreview = MutableLiveData<ResourceData<Pair<FrameItem, Bitmap>>>()
    val framePreviewLiveData: MutableLiveData<ResourceData<Pair<FrameItem, Bitmap>>> = framePreview
}
