/*
 * Provides app-wide helpers: a memory-based target width, colour formatting and contrast,
 * coroutine and main-thread launching, sharing files through FileProvider, date formatting, media
 * permission checks and request lists, text measurement, Matrix value readers, keyboard control
 * and a network check. The functions are independent of each other. checkReadMediaPermission and
 * getPermissionsFor both branch on isAndroid14OrLater and API level 33, and resetTranslation
 * builds on the translateX and translateY getters.
 */
package app.util3

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.widget.ExtendedEditText
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ViewUtils

/**
 * Screen width capped by a size chosen from the device's total memory in MB.
 */
fun Context.getTargetWidth(): Int {
    val metrics = resources.displayMetrics
    val screenWidth = metrics.widthPixels
    return minOf(
        screenWidth,
        when {
            // The thresholds are in MB. Up to 512 gives 300, up to 2000 gives 512, up to 3000
            // gives 720, and anything larger gives 1080. For example, a 1500 MB device with a 1080
            // px screen returns min(1080, 512) = 512. Memory info is fetched again for each branch
            // that is tested.
            ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1048576f <= 512f -> 300
            ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1048576f <= 2000f -> 512
            ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1048576f <= 3000f -> 720
            else -> 1080
        }
    )
}

/**
 * Masks off the alpha byte and prints the remaining 24 bits as six upper-case hex digits, so
 * 0xFF336699 becomes "#336699".
 */
fun colorToHex(color: Int): String = String.format("#%06X", color and 0xFFFFFF)

fun isAndroid14OrLater(): Boolean = Build.VERSION.SDK_INT >= 34

fun getContrastTextColor(color: Int): Int {
    val r = Color.red(color)
    val g = Color.green(color)
    val b = Color.blue(color)
    // This is a weighted channel sum on the 0..255 scale. For example, (200, 200, 200) scores 200,
    // which is above 186, so the text is black. Pure red scores about 76, so the text is white.
    val brightness = (r * 0.299 + g * 0.587 + b * 0.114)
    return if (brightness > 186) Color.BLACK else Color.WHITE
}

/**
 * Each call builds a new scope on the IO dispatcher that nothing else holds, so the returned Job
 * is the only handle for cancelling the work. The block's result is discarded.
 */
fun <T> launchIO(block: suspend CoroutineScope.() -> T): Job {
    return CoroutineScope(Dispatchers.IO).launch { block() }
}

fun launchMain(doWork: () -> Unit): Job {
    return CoroutineScope(Dispatchers.Main).launch { doWork() }
}

/**
 * Makes a new main-looper Handler on every call. The runnable runs on the main thread no sooner
 * than delayMs later.
 */
fun postOnMainDelayed(delayMs: Long, runnable: Runnable) {
    val mainHandler = Handler(Looper.getMainLooper())
    mainHandler.postDelayed(runnable, delayMs)
}

/**
 * Each path becomes a content Uri with the package name as the FileProvider authority, so every
 * file must lie inside that provider's declared paths or getUriForFile throws. All items are
 * labelled image/jpeg whatever their real type.
 */
fun shareImages(context: Context, sourceImagePath: ArrayList<String>) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND_MULTIPLE
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
    shareIntent.type = "image/jpeg"

    val files = arrayListOf<Uri>()
    for (path in sourceImagePath) {
        val file = File(path)
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName, file
        )
        files.add(uri)
    }
    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
    context.startActivity(shareIntent)
}

fun formatDate(timeStamp: Long): String {
    val date: String
    try {
        // The sequence only wraps a single Date, and the first element is taken. That Date is
        // formatted as dd/MM/yyyy in the default time zone, so 0 gives "01/01/1970" in UTC. Any
        // exception yields an empty string.
        date = generateSequence { Date(timeStamp) }.map {
            SimpleDateFormat("dd/MM/yyyy").format(it)
        }.firstOrNull().orEmpty()
        return date
    } catch (ex: Exception) {
        return ""
    }

}

/**
 * The first flag means some image access is granted and the second means full access. The checks
 * run from full media images on API 33 and up, to user-selected media on API 34 and up (giving
 * true, false), to legacy write storage, which fills both flags. The return value always equals
 * the first flag.
 */
fun Context.checkReadMediaPermission(onPermissionResult: (Boolean, Boolean) -> Unit): Boolean {
    return if (SDK_INT >= 33 && ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        onPermissionResult(true, true)
        // Permission granted for reading media
        true
    } else if (isAndroid14OrLater() && ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        onPermissionResult(true, false)
        // Permission granted for reading media
        true
    } else {
        val isGranted = ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        onPermissionResult(isGranted, isGranted)
        isGranted
    }
}

fun TextPaint.measureTextBounds(text: String, start: Int, end: Int, result: TextBounds) {
    // The slice is padded with an M on each side, and two M widths are subtracted, so leading and
    // trailing spaces count toward the width. For example, " ab" becomes "M abM"; if that measures
    // 70 and M measures 20, the width is 30. Height and bounds come from the unpadded range.
    val part = text.substring(start, end)
    // Index part.length is never inside the string, so this is always empty
    val lastChar = part.getOrNull(part.length)?.toString() ?: ""
    val padded = "M" + part + lastChar + "M"
    val textRect = Rect()
    val paddedRect = Rect()
    val mRect = Rect()
    getTextBounds(padded, 0, padded.length, paddedRect)
    getTextBounds(text, start, end, textRect)
    getTextBounds("M", 0, 1, mRect)
    result.width = paddedRect.width() - mRect.width() * 2
    result.height = textRect.height()
    result.bounds = textRect
}

/**
 * The current offsets are read before the opposite translation is posted. For a matrix without
 * perspective this zeroes the translation and keeps the scale, rotation and skew.
 */
fun Matrix.resetTranslation() {
    postTranslate(-translateX, -translateY)
}

val Matrix.realScaleX: Float
    get() {
        // Takes the length of the first column, so the scale survives rotation. For example, a 90
        // degree rotation with scale 2 has MSCALE_X of 0 and MSKEW_Y of 2, which gives 2. Each
        // read allocates a new array and logs the value.
        val values = FloatArray(9)
        getValues(values)
        return sqrt((values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]).toDouble()).toFloat()
            .also { Log.d("getRealScale", "getRealScale: $it") }
    }

val Matrix.realScaleY: Float
    get() {
        // Same as realScaleX, but from MSCALE_Y and MSKEW_X.
        val values = FloatArray(9)
        getValues(values)
        return sqrt((values[Matrix.MSCALE_Y] * values[Matrix.MSCALE_Y] + values[Matrix.MSKEW_X] * values[Matrix.MSKEW_X]).toDouble()).toFloat()
            .also { Log.d("getRealScale", "getRealScale: $it") }
    }

val Matrix.translateX: Float
    get() {
        val values = FloatArray(9)
        getValues(values)
        return values[Matrix.MTRANS_X]
    }

val Matrix.translateY: Float
    get() {
        val values = FloatArray(9)
        getValues(values)
        return values[Matrix.MTRANS_Y]
    }

val Matrix.matrixScaleX: Float
    get() {
        // Reads the raw diagonal entry, which equals the scale only without rotation or skew.
        // Under the 90 degree rotation above it reads 0, where realScaleX reads 2.
        val values = FloatArray(9)
        getValues(values)
        val scaleX = values[Matrix.MSCALE_X]
        TimestampCache.trace()
        return scaleX
    }

val Matrix.matrixScaleY: Float
    get() {
        val values = FloatArray(9)
        getValues(values)
        val scaleY = values[Matrix.MSCALE_Y]
        TimestampCache.trace()
        return scaleY
    }

@Suppress("NOTHING_TO_INLINE")
inline fun Context.showKeyboard(text: ExtendedEditText) {
    // The keyboard is requested only when the field accepted focus.
    if (text.requestFocus()) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(text, InputMethodManager.SHOW_FORCED)
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun Activity.hideKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(this)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.isNetworkAvailable(): Boolean {
    // Returns true only when the active network reports Wi-Fi, cellular or Ethernet transport. A
    // missing service, no active network or any other transport gives false.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (manager != null) {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        if (capabilities != null) {
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET)
        }
    }
    return false
}

fun Context.getPermissionsFor(requestCallbackCode: Int): Array<String> {
    // Code 1 is pictures, 2 is camera, and 3 is camera plus pictures. On API 34 and up, both the
    // partial and full media permissions are listed; on 33 only full images; below that, write
    // storage. Unknown codes give an empty array.
    return when (requestCallbackCode) {
        // pick pictures from storage
        1 -> {
            if (isAndroid14OrLater()) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else if (SDK_INT >= 33) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            }
        }

        // camera only
        2 -> {
            arrayOf(Manifest.permission.CAMERA)
        }

        // camera and storage
        3 -> {
            if (isAndroid14OrLater()) {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else if (SDK_INT >= 33) {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                )
            } else {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            }
        }

        else -> {
            arrayOf()
        }
    }
}
