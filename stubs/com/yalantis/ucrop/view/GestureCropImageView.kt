// Stand-in for uCrop's GestureCropImageView (uCrop can't join AndroidX here): drag moves the
// picture, pinch zooms it; when the fingers lift the frame is covered again.
package com.yalantis.ucrop.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

class GestureCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CropImageView(context, attrs) {

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (gestureScale) postScaleBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val moveDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            postTranslateBy(-distanceX, -distanceY)
            return true
        }
    })

    /**
     * Only drag and pinch are handled; uCrop also has a rotation gesture and double-tap zoom, so
     * setRotateEnabled changes nothing here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        moveDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds()
        }
        return true
    }
}
