/*
 * Handles drops between collage frames. On ACTION_DROP it maps the drop point from the receiving
 * frame into collage coordinates, then finds the topmost frame whose touch region holds that
 * point. If that frame is not the dragged one, it is selected, its image is swapped with the
 * dragged frame's when their tags differ, and the touch handler gets a simulated tap on it.
 * Otherwise the receiving frame is selected. Entered and exited events are only logged.
 */
package collage.view

import android.view.DragEvent
import android.view.View
import app.util3.TimestampCache.logger as logMessage
import app.util3.TimestampCache.trace

class CollageDragListener(private val frameLayout: CollageView) : View.OnDragListener {
    override fun onDrag(view: View, dragEvent: DragEvent): Boolean {
        when (dragEvent.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
                logMessage("ACTION_DRAG_ENTERED Entered: x=${dragEvent.x}, y=${dragEvent.y}")
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                logMessage("ACTION_DRAG_EXITED Exited: x=${dragEvent.x}, y=${dragEvent.y}")
            }

            DragEvent.ACTION_DROP -> {
                logMessage("ACTION_DROP Dropped: x=${dragEvent.x}, y=${dragEvent.y}")
                val currentView = view as CollageFrameView
                trace()
                val draggedView = dragEvent.localState as CollageFrameView
                val bounds = currentView.collageItem.computeBounds()
                // Item bounds are fractions of the collage size. For example, left=0.5 in a
                // 1000px-wide view gives 500, so a drop at local x=40 becomes actualX=540.
                val boundsLeft = (frameLayout.mViewWidth * bounds.left).toInt()
                val boundsTop = (frameLayout.mViewHeight * bounds.top).toInt()

                val actualX = boundsLeft + dragEvent.x
                val actualY = boundsTop + dragEvent.y

                var targetImageView: CollageFrameView? = null
                val lastIndex = frameLayout.collageViews.size - 1
                // Search from the topmost frame down for the first one under the drop point
                for (i in lastIndex downTo  0) {
                    val imageView = frameLayout.collageViews[i]
                    val boundFrame = imageView.collageItem.computeBounds()
                    val imageBoundsLeft = frameLayout.mViewWidth * boundFrame.left
                    val imageBoundsTop = frameLayout.mViewHeight * boundFrame.top

                    // The collage point is shifted into this frame's own space before the
                    // touchRegion test.
                    val imageViewX = actualX - imageBoundsLeft
                    val imageViewY = actualY - imageBoundsTop

                    val contains = imageView.touchRegion.contains(imageViewX.toInt(), imageViewY.toInt())
                    trace()
                    if (contains) {
                        // Landing on the dragged frame itself still ends the search, leaving no
                        // target.
                        if (imageView != draggedView) {
                            targetImageView = imageView
                        }
                        break
                    }
                }

                targetImageView?.also {
                    it.notifyFrameSelected(true)
                    val sourceTag = draggedView?.collageItem?.tag ?: ""
                    val targetTag = it.collageItem.tag ?: ""
                    if (sourceTag != targetTag) {
                        it.swapWith(draggedView)
                    }
                    frameLayout.handleTouchViewOnCollage?.simulateTap(it)
                } ?: run {
                    currentView.notifyFrameSelected(true)
                }
            }
        }

        // True is returned for every action, including unhandled ones.
        return true
    }
}
