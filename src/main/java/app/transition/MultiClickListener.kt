package app.transition

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.collage2.CollageToolbar
import app.colorpicker.ColorPickerView
import app.frame.picker.FrameItemView
import app.language.LanguageFragment
import language.LanguageManager
import app.ui.NativeAdCardView
import background.CustomPhotoView
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.test.TestStickerActivity
import com.valdaza.minebex.ui.main.MainActivity
import com.valdaza.minebex.ui.premium.PremiumActivity
import com.valdaza.minebex.ui.qa.QaElementView
import com.valdaza.minebex.ui.share.ShareView
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerView
import sticker.eraser.EraserStickerView

/**
 * One listener serves many screens. type picks the branch, and target must be the class that
 * branch casts to, or the cast throws ClassCastException.
 */
class MultiClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as TestStickerActivity
                val thumbView = activity.binding.thumbButton1
                // If there's an animation in progress, cancel it
                // immediately and proceed with this one.
                activity.transitionAnimator?.cancel()

                activity.binding.image.setImageResource(2131231382)

                // Calculate the starting and ending bounds for the zoomed-in image.
                val startBounds = Rect()
                val finalBounds = Rect()
                val globalOffset = Point()

                // The start bounds are the global visible rectangle of the thumbnail,
                // and the final bounds are the global visible rectangle of the container
                // view. Also set the container view's offset as the origin for the
                // bounds, since that's the origin for the positioning animation
                // properties (X, Y).
                thumbView.getGlobalVisibleRect(startBounds)
                activity.findViewById<View>(R.id.container)!!
                    .getGlobalVisibleRect(finalBounds, globalOffset)
                // Both rects are moved into the container's coordinates, the same origin the X and
                // Y animations use.
                startBounds.offset(-globalOffset.x, -globalOffset.y)
                finalBounds.offset(-globalOffset.x, -globalOffset.y)

                // Adjust the start bounds to be the same aspect ratio as the final
                // bounds using the "center crop" technique. This prevents undesirable
                // stretching during the animation. Also calculate the start scaling
                // factor (the end scaling factor is always 1.0).
                val startScale: Float
                val finalStartRectF = RectF(startBounds)
                val finalEndRectF = RectF(finalBounds)
                // Example: an end of 1000x500 (ratio 2) and a start of 100x100 (ratio 1) give
                // startScale = 100/500 = 0.2, startWidth = 200 and deltaWidth = 50, so the start
                // becomes 200x100 centered on the thumbnail.
                if ((finalEndRectF.width() / finalEndRectF.height()
                            > finalStartRectF.width() / finalStartRectF.height())
                ) {
                    // Extend start bounds horizontally
                    startScale = finalStartRectF.height() / finalEndRectF.height()
                    val startWidth: Float = startScale * finalEndRectF.width()
                    val deltaWidth: Float = (startWidth - finalStartRectF.width()) / 2
                    // The delta is truncated to whole pixels, so the widened rect can be up to a
                    // pixel short of startWidth.
                    finalStartRectF.left -= deltaWidth.toInt()
                    finalStartRectF.right += deltaWidth.toInt()
                } else {
                    // Extend start bounds vertically
                    startScale = finalStartRectF.width() / finalEndRectF.width()
                    val startHeight: Float = startScale * finalEndRectF.height()
                    val deltaHeight: Float = (startHeight - finalStartRectF.height()) / 2
                    finalStartRectF.top -= deltaHeight.toInt()
                    finalStartRectF.bottom += deltaHeight.toInt()
                }

                // Hide the thumbnail and show the zoomed-in view. When the animation
                // begins, it will position the zoomed-in view in the place of the
                // thumbnail.
                thumbView.alpha = 0f
                // With the pivot at top-left, the rect's left and top are the scaled image's
                // corner. With the default center pivot, the image would drift off the thumbnail
                // while scaling.
                activity.binding.image.apply {
                    visibility = View.VISIBLE

                    // Set the pivot point for SCALE_X and SCALE_Y transformations
                    // to the top-left corner of the zoomed-in view (the default
                    // is the center of the view).
                    pivotX = 0f
                    pivotY = 0f
                }

                // Construct and run the parallel animation of the four translation and
                // scale properties (X, Y, SCALE_X, and SCALE_Y).
                activity.transitionAnimator = AnimatorSet().apply {
                    play(
                        ObjectAnimator.ofFloat(
                            activity.binding.image, View.X,
                            finalStartRectF.left, finalEndRectF.left
                        )
                    ).apply {
                        with(
                            ObjectAnimator.ofFloat(
                                activity.binding.image, View.Y,
                                finalStartRectF.top, finalEndRectF.top
                            )
                        )
                        with(
                            ObjectAnimator.ofFloat(
                                activity.binding.image,
                                View.SCALE_X, startScale, 1f
                            )
                        )
                        with(
                            ObjectAnimator.ofFloat(
                                activity.binding.image,
                                View.SCALE_Y, startScale, 1f
                            )
                        )
                    }
                    // ClearStickerAnimatorListener nulls transitionAnimator on end or cancel, so a
                    // later cancel only reaches a live animation.
                    duration = activity.shortAnimTime
                    interpolator = DecelerateInterpolator()
                    addListener(ClearStickerAnimatorListener(activity))
                    start()
                }

                // Upon clicking the zoomed-in image, it should zoom back down
                // to the original bounds and show the thumbnail instead of
                // the expanded image.
                activity.binding.image.setOnClickListener(
                    ReturnToThumbnailClickListener(
                        activity,
                        finalStartRectF,
                        startScale, thumbView
                    )
                )
            }
            1 -> {
                val fragment = target as LanguageFragment
                // The selection is written before it is read back, so the check sees the value
                // just saved. An empty selection falls back to the default language.
                SharedPrefs.instance.putValue(fragment.selectedLanguage, "KEY_LANGUAGE")
                if (SharedPrefs.instance.getValueOrDefault(
                        "",
                        String::class.java,
                        "KEY_LANGUAGE"
                    ).isNotEmpty()
                ) {
                    LanguageManager.getInstance().applyLanguage(
                        fragment.requireContext(),
                        SharedPrefs.instance.getValueOrDefault("", String::class.java, "KEY_LANGUAGE")
                    )
                } else {
                    LanguageManager.getInstance().applyDefaultLanguage(fragment.requireContext())
                }
                fragment.requireContext().apply {
                    // NEW_TASK with CLEAR_TASK drops the existing back stack, so MainActivity
                    // starts fresh under the language just applied.
                    startActivity(
                        Intent(this, MainActivity::class.java).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    )
                }

                // The first-language flag is cleared only after MainActivity has been started.
                SharedPrefs.instance.putValue(
                    false,
                    "KEY_FIRST_LANGUAGE"
                )
                // If the fragment is no longer attached, activity is null and nothing is finished.
                fragment.activity?.finish()
            }
            2 -> {
                val activity = target as PremiumActivity
                activity.startPurchaseFlow("pro_by_year")
            }
            3 -> {
                val element = target as QaElementView
                element.currentElement?.apply {
                    // The stored state is flipped first, and the visibility and arrow below both
                    // follow the new value.
                    isExpanded = !isExpanded

                    val style: Transition = Fade().apply {
                        duration = 400
                        addTarget(element.binding.lnA)
                    }
                    // This must run before the visibility change so the Fade captures both the
                    // before and after states. The scene root is lnA's parent.
                    TransitionManager.beginDelayedTransition(
                        element.binding.lnA.parent as ViewGroup,
                        style
                    )
                    element.binding.lnA.visibility = if (isExpanded) View.VISIBLE else {
                        View.GONE
                    }
                    // Rotate the arrow icon to reflect the new expanded state
                    if (!isExpanded) {
                        // Each rotation starts from a fixed angle (180 to 0 when collapsing, 0 to
                        // 180 when expanding), so a rotation already running snaps to that angle.
                        val animator = ObjectAnimator.ofFloat(element.binding.icon, "rotation", 180f, 0f)
                        animator.duration = 100
                        animator.start()
                    } else {
                        val animator = ObjectAnimator.ofFloat(element.binding.icon, "rotation", 0f, 180f)
                        animator.duration = 100
                        animator.start()
                    }
                }
            }
            4 -> {
                val view = target as ShareView
                view.deliverPendingPath(ShareView.ShowImageHandler(view))
            }
            5 -> {
                val element = target as NativeAdCardView
                // Here and in the callback branches below, a null callback makes the click do
                // nothing.
                element.onClose?.invoke()
            }
            6 -> {
                val element = target as BackgroundPickerView
                element.commitBackground()
            }
            7 -> {
                val element = target as CustomPhotoView
                element.photoChangeListener?.onCancel()
            }
            8 -> {
                val element = target as ColorPickerView
                element.onChangeBgColor?.onCancel()
            }
            9 -> {
                val element = target as FrameItemView
                element.onChangeBgPattern?.onCancel()
            }
            10 -> {
                val element = target as CollageToolbar
                element.getOnRalsaLor()?.onClose()
            }
            else -> {
                // Every type not listed above, negatives included, lands here and must target an
                // EraserStickerView.
                val element = target as EraserStickerView
                element.eraserListener?.onClose(
                    element.stickerId
                )
            }
        }

    }
}
