/*
 * Small standalone helpers: argument and number-string checks, a scale reading for a Matrix, a
 * Koin-style class description, coroutine launchers, a bounded BigDecimal parser and a Gson
 * ObjectConstructor that builds empty ArrayLists, plus an object that forwards some of them and
 * reads asset text.
 */
package util

import android.content.res.AssetManager
import android.graphics.Matrix
import android.util.Log
import com.google.gson.internal.ObjectConstructor
import java.math.BigDecimal
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import kotlin.reflect.KClass

fun checkNonNegative(value: Int, name: String) {
    if (value < 0) {
        throw IllegalArgumentException("$name cannot be negative but was: $value")
    }
}

fun checkNumberLength(input: String) {
    if (input.length > 10000) {
        // Inputs over 10000 characters are rejected before parsing, and the message keeps only
        // their first 30 characters.
        throw NumberFormatException("Number string too large: " + input.substring(0, 30) + "...")
    }
}

fun Matrix.getRealScale(): Float {
    val values = FloatArray(9)
    getValues(values)
    val scaleX = values[Matrix.MSCALE_X]
    val skewY = values[Matrix.MSKEW_Y].toDouble()
    // Uses the x-scale and y-skew entries so the result holds under rotation; for a 2x scale
    // rotated 90 degrees, scaleX is 0 and skewY is 2, giving 2.
    val realScale = sqrt(skewY * skewY + scaleX * scaleX).toFloat()
    Log.d("getRealScale", "getRealScale: $realScale")
    return realScale
}

fun describeClass(clazz: KClass<*>, name: Qualifier?): String {
    // With a qualifier value the name gets a :: suffix, so a qualifier value main gives the full
    // class name followed by ::main.
    return if (name?.value != null) {
        clazz.getFullName() + "::${name.value}"
    } else {
        clazz.getFullName()
    }
}

fun <T> arrayIterator(array: Array<T>): Iterator<T> {
    return array.iterator()
}

fun launchOnIo(block: suspend () -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        block()
    }
}

fun launchOnMain(block: () -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        block()
    }
}

fun parseBigDecimal(input: String): BigDecimal {
    checkNumberLength(input)
    val result = BigDecimal(input)
    // Scale is checked after parsing as well, since a short string such as 1E-99999 still yields a
    // scale of 99999.
    if (Math.abs(result.scale().toLong()) >= 10000L) {
        throw NumberFormatException("Number has unsupported scale: $input")
    }
    return result
}

class ArrayListConstructor : ObjectConstructor<Any> {
    override fun construct(): Any {
        return ArrayList<Any>()
    }
}

/**
 * The same helpers for callers that name them through CommonUtils.
 */
object CommonUtils {

    /**
     * Set once the native eraser library has been loaded, so it is loaded only once.
     */
    var enabled = false

    fun describeClass(clazz: KClass<*>, name: Qualifier?): String = util.describeClass(clazz, name)

    fun getRealScale(matrix: Matrix): Float = matrix.getRealScale()

    fun launchOnMain(block: () -> Unit) = util.launchOnMain(block)

    /**
     * The asset's text, or null when it cannot be read.
     */
    fun readAssetFile(assetManager: AssetManager, path: String): String? = try {
        assetManager.open(path).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        null
    }
}
