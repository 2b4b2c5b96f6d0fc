/*
 * Handles drag events on a frame: entering and exiting only log the point. A drop finds the
 * topmost other frame under the point, swaps bitmap info between it and the dragged frame, and
 * marks it selected. If no other frame is hit, the frame that received the drop is selected
 * instead. The dragged frame is read from the drag's local state, so a drag must start with an
 * ImageFrameView there.
 */
package app.framedrag

import android.view.DragEvent
import android.view.View
import app.util3.TimestampCache

class FrameDragListener(private val container: FrameCollageView) : View.OnDragListener {

    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
                TimestampCache.logger("ACTION_DRAG_ENTERED Entered: x=${event.x}, y=${event.y}")
            }

            DragEvent.ACTION_DROP -> {
                TimestampCache.logger("ACTION_DROP Dropped: x=${event.x}, y=${event.y}")
                val targetFrame = v as ImageFrameView
                // Event coordinates are relative to the receiving frame, and adding its offset
                // gives container coordinates. For example, x=10 on a frame at x=200 gives 210.
                val dropX = event.x + targetFrame.x
                val dropY = event.y + targetFrame.y
                val draggedFrame = event.localState as ImageFrameView

                // Topmost frame under the drop point; none if that frame is the dragged one
                val selectedFrame = container.frameViews.asReversed().firstOrNull { frame ->
                    dropX in frame.x..(frame.x + frame.width) &&
                            dropY in frame.y..(frame.y + frame.height)
                }?.takeIf { it != draggedFrame }

                if (selectedFrame != null) {
                    // Swap BitmapInfo between dragged and selected frames
                    val sourceFrame = event.localState as ImageFrameView
                    val targetFrameBitmapInfo = selectedFrame.getBitmapInfo()
                    selectedFrame.setBitmapInfo(sourceFrame.getBitmapInfo())
                    sourceFrame.setBitmapInfo(targetFrameBitmapInfo)

                    container.handleTouchViewOnCollage?.simulateTap(selectedFrame)
                    ImageFrameView.notifyFrameSelected(selectedFrame, true)
                } else {
                    ImageFrameView.notifyFrameSelected((v as ImageFrameView), true)
                }
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                TimestampCache.logger("ACTION_DRAG_EXITED Exited: x=${event.x}, y=${event.y}")
            }
        }
        // Returning true for every action, including the drag start, keeps this view receiving the
        // later events of the drag.
        return true
    }
}
