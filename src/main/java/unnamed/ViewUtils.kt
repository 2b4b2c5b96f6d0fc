/*
 * Collects view, layout, animation, listener and device-info helpers as top-level functions and
 * extensions, with the ViewUtils object forwarding to several of them and taking the view as an
 * argument. animateHeight drives a ValueAnimator whose update listener is ResizeAnimatorListener,
 * so the holder names it sets must match the ones that listener reads. Height changes go through a
 * read, edit and write back of layoutParams, which makes the view lay itself out again. Each seek
 * bar helper installs a single OnSeekBarChangeListener, so a later call replaces an earlier one.
 */
package unnamed

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.util3.MemoryInfo
import app.util3.TimestampCache
import ui.listener.DebouncedClickListener
import kotlin.math.max

 fun adjustHeight(
    view: FrameLayout,
    deltaY: Int,
    minHeight: Int
) {
    // Starts from the height stored in layoutParams rather than the measured one, and never goes
    // below minHeight: height 300, deltaY -120 and minHeight 200 give 180, which is raised to 200.
    val layoutParams = view.layoutParams
    val currentHeight = layoutParams.height
    val newHeight = currentHeight + deltaY
    val desired = max(newHeight, minHeight)
    layoutParams.height = desired
    view.layoutParams = layoutParams
}

 fun animateHeight(
    view: FrameLayout,
    toHeight: Int,
    onAnimationEnd: (()->Unit)? = null,
    duration: Long
) {
    // Start Only changing the height
    val animator = ValueAnimator()
    // The width holder ends at -1, but ResizeAnimatorListener gets changeWidth -1, so width is
    // never written; toHeight doubles as changeHeight, so a negative target height is never
    // applied either.
    val holderWidth = PropertyValuesHolder.ofInt("width", view.measuredWidth, -1)
    val holderHeight = PropertyValuesHolder.ofInt("height", view.measuredHeight, toHeight)
    animator.setValues(holderWidth, holderHeight)
    animator.duration = duration
    animator.addUpdateListener(
        ResizeAnimatorListener(
            view,
            animator,
            -1,
            toHeight
        )
    )
    // onAnimationEnd is handed to GalleryLauncher, which is registered as the animator's lifecycle
    // listener.
    animator.addListener(GalleryLauncher(onAnimationEnd))
    animator.start()
}
 /**
  * Copies available and total RAM from ActivityManager.MemoryInfo into the app's own MemoryInfo.
  */
 fun getMemoryInfo(context: Context): MemoryInfo {
    val memoryInfo=MemoryInfo()
    val activityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val mi = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(mi)

    val availMem=mi.availMem
    val totalMem=mi.totalMem
    memoryInfo.availMem = availMem
    memoryInfo.totalMemory = totalMem
    TimestampCache.trace()
    return memoryInfo
}

 fun getScreenDifference(context: Context): Point {
    val diff=Point()
    val display =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    // Default (app-usable) display size
    val sizeDefault = Point()
    display.getSize(sizeDefault)

    // Real display size, including system decorations
    val sizeReal =getRealScreenSize(context)
     // Compares the usable and real display sizes to find where system bars sit, and the width
     // branch wins if both differ: usable 1080x2220 against real 1080x2340 gives (1080, 120),
     // usable 2220x1080 against real 2340x1080 gives (120, 1080), and equal sizes return (0, 0).
     if (sizeDefault.x < sizeReal.x) {
        diff.x=sizeReal.x - sizeDefault.x
        diff.y=sizeDefault.y
        return diff
    } else if (sizeDefault.y < sizeReal.y) {
         diff.x=sizeDefault.x
         diff.y=sizeReal.y - sizeDefault.y
         return diff
    } else{
        return diff
    }
}

 fun getRealScreenSize(context: Context): Point {
    val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
     val size=Point()
    display.getRealSize(size)
    return size
}
 fun ViewGroup.findTallestChild(): View? {
    var tallestChild: View? = null
    var maxHeight = -1
    // Walks the children from last to first with a strict comparison, so among equal heights the
    // last child wins; an empty group returns null, and all-zero heights still yield a child
    // because maxHeight starts at -1.
    for (i  in childCount-1 downTo  0) {
        val child = getChildAt(i)
        val childHeight = child.height
        if (childHeight > maxHeight) {
            maxHeight = childHeight
            tallestChild = child
        }
    }
    return tallestChild
}
 /**
  * Checks direct children only, through indexOfChild; a null view counts as absent.
  */
 fun ViewGroup.containsView(
    vId: View?,
): Boolean {
    if (vId == null) return false
    val index = indexOfChild(vId)
    return index != -1
}

 /**
  * Stops at the first child that is not directly contained; an empty list returns true.
  */
 fun ViewGroup.areAllChildrenAttached(
    children: List<View>
): Boolean {
    for (child in children) {
        if (!containsView(child))
            return false
    }
    return true
}

 /**
  * Asks the package manager whether the package named in setPackage resolves a single-image
  * ACTION_GET_CONTENT intent; any exception during the lookup is reported as false.
  */
 fun isGooglePhotosAvailable(context: Context): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            setPackage("com.google.android.apps.photos")
        }
        intent.resolveActivity(context.packageManager) != null
    } catch (e: Exception) {
        false
    }
}

 /**
  * Registers an OnLayoutReadyListener on the view's ViewTreeObserver and passes it the view,
  * onReady and unsubscribe.
  */
 fun onLayoutReady(
    view: View,
    onReady: (View) -> Unit,
    unsubscribe:Boolean
) {
    view.viewTreeObserver.addOnGlobalLayoutListener(
        OnLayoutReadyListener(view, onReady, unsubscribe)
    )
}

fun ViewGroup.removeViewsExcept(
    currentProcessView: ConstraintLayout? = null,
    views: ArrayList<View> = arrayListOf()
) {


    // With nothing to keep, the whole group is cleared in one call.
    if (views.isEmpty() && currentProcessView == null) {
        removeAllViews()
        return
    }


    // Iterates backwards so that each removal only shifts children already visited; a child stays
    // if it equals currentProcessView or is contained in views.
    for (i in childCount - 1 downTo 0) {
        val child = getChildAt(i)

        if (currentProcessView != child && !views.contains(child)) {
            removeView(child)
        }
    }
}

 /**
  * Writing layoutParams back through the setter is what makes the view request a new layout;
  * editing the object alone would not.
  */
 fun setViewHeight(newHeight: Int, view: View) {
    val layoutParams = view.layoutParams
    layoutParams.height = newHeight
    view.layoutParams = layoutParams
}


// Estensione per View
 fun View.setThrottledClickListener(
    delayMillis: Long,
    onClick: (View) -> Unit
) {
    // delayMillis is passed to DebouncedClickListener, which decides when onDebouncedClick runs;
    // setClickListener below relies on that class's default instead.
    setOnClickListener(object : DebouncedClickListener(delayMillis = delayMillis) {
        override fun onDebouncedClick(view: View) {
            onClick(view)
        }
    })
}

 fun View.setClickListener(
    onClick: (View) -> Unit
) {
    setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            onClick(view)
        }
    })
}

/**
 * crossinline is needed because onProgress is called inside an object expression, where a
 * non-local return is not allowed; the start and stop of touch tracking are ignored.
 */
inline fun AppCompatSeekBar.setOnProgressChangedListener(crossinline onProgress:(Int,Boolean)->Unit){

    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar?,
            progress: Int,
            fromUser: Boolean
        ) {
         onProgress.invoke(progress,fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    })
}


 fun AppCompatSeekBar.setOnSeekBarListener(onChange:
                                                   (seekBar: SeekBar?, progress: Int, fromUser: Boolean) -> Unit
)
{
    // OnSeekBarListener receives the three-argument callback, while setOnSeekBarTouchListener
    // below also gives SeekBarTouchListener an onClick that takes the SeekBar.
    setOnSeekBarChangeListener(OnSeekBarListener(onChange))
}

fun AppCompatSeekBar.setOnSeekBarTouchListener(
    onClick: (SeekBar) -> Unit,
    onChange: (seekBar: SeekBar?, progress: Int, fromUser: Boolean) -> Unit,
) {
    setOnSeekBarChangeListener(
        SeekBarTouchListener(
            onChange = onChange,
            onClick = onClick,
        )
    )
}



/**
 * Sets the same factor on both axes, scaling around the view's current pivot.
 */
fun RelativeLayout.setUniformScale(scale: Float) {
    this.scaleX = scale
    this.scaleY = scale
}

/**
 * The same helpers for callers that name them through ViewUtils, with the view as first argument.
 */
object ViewUtils {

    fun getMemoryInfo(context: Context): MemoryInfo = unnamed.getMemoryInfo(context)

    fun getRealScreenSize(context: Context): Point = unnamed.getRealScreenSize(context)

    fun getScreenDifference(context: Context): Point = unnamed.getScreenDifference(context)

    fun isGooglePhotosAvailable(context: Context): Boolean = unnamed.isGooglePhotosAvailable(context)

    fun setClickListener(view: View, onClick: (View) -> Unit) = view.setClickListener(onClick)

    /**
     * Shows the view when visible is true, else gives it hiddenVisibility (GONE or INVISIBLE).
     */
    fun setVisible(view: View, hiddenVisibility: Int, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else hiddenVisibility
    }

    fun setViewHeight(newHeight: Int, view: View) = unnamed.setViewHeight(newHeight, view)

    fun adjustHeight(view: FrameLayout, deltaY: Int, minHeight: Int) = unnamed.adjustHeight(view, deltaY, minHeight)

    /**
     * Animates over 200 ms, the duration the editors use.
     */
    fun animateHeight(view: FrameLayout, toHeight: Int, onAnimationEnd: (() -> Unit)? = null) =
        unnamed.animateHeight(view, toHeight, onAnimationEnd, 200L)

    /**
     * onReady gets the laid-out size of the view.
     */
    fun onLayoutReady(view: View, onReady: (Size) -> Unit, unsubscribe: Boolean) =
        unnamed.onLayoutReady(view, { onReady(Size(it.width, it.height)) }, unsubscribe)

    fun containsView(parent: ViewGroup, view: View?): Boolean = parent.containsView(view)

    /**
     * Passes no extra views, so a null keep clears every child through removeAllViews.
     */
    fun removeViewsExcept(parent: ViewGroup, keep: ConstraintLayout?) = parent.removeViewsExcept(keep)

    fun setOnSeekBarListener(
        seekBar: AppCompatSeekBar,
        onChange: (seekBar: SeekBar?, progress: Int, fromUser: Boolean) -> Unit
    ) = seekBar.setOnSeekBarListener(onChange)
}
