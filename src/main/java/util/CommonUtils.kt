package util

import G6.K_2
import android.graphics.Matrix
import android.util.Log
import com.google.gson.internal.ObjectConstructor
import java.math.BigDecimal
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun checkNonNegative(value: Int, name: String) {
    if (value < 0) {
        throw IllegalArgumentException("$name cannot be negative but was: $value")
    }
}

fun checkNumberLength(input: String) {
    if (input.length > 10000) {
        throw NumberFormatException("Number string too large: " + input.substring(0, 30) + "...")
    }
}

fun Matrix.getRealScale(): Float {
    val values = FloatArray(9)
    getValues(values)
    val scaleX = values[Matrix.MSCALE_X]
    val skewY = values[Matrix.MSKEW_Y].toDouble()
    val realScale = sqrt(skewY * skewY + scaleX * scaleX).toFloat()
    Log.d("getRealScale", "getRealScale: $realScale")
    return realScale
}

// Binary search of codePoint + 1 in z over the first y.size entries; returns the insertion point when absent.
fun K_2.findIndex(codePoint: Int): Int {
    val charCode = codePoint + 1
    var low = 0
    var high = y.size - 1

    while (low <= high) {
        val mid = (low + high) ushr 1 // safe from overflows
        val midVal = z[mid]

        if (midVal < charCode) {
            low = mid + 1
        } else if (midVal > charCode) {
            high = mid - 1
        } else {
            return if (mid < 0) mid.inv() else mid // key found
        }
    }

    return if (-(low + 1) < 0) (-(low + 1)).inv() else -(low + 1) // key not found
}

fun describeClass(clazz: C6.c<*>, name: a7.a_2?): String {
    return if (name?.value != null) {
        d7.a_2.a(clazz) + "::${name.value}"
    } else {
        d7.a_2.a(clazz)
    }
}

fun <T> arrayIterator(array: Array<T>): Iterator<T> {
    return array.iterator()
}

fun V6.a_2<*>.markViewModel() {
    h.a["isViewModel"] = true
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

fun createModule(moduleDeclaration: Y6.a_2.() -> Unit): Y6.a_2 {
    val module = Y6.a_2(false, false)
    module.moduleDeclaration()
    return module
}

fun parseBigDecimal(input: String): BigDecimal {
    checkNumberLength(input)
    val result = BigDecimal(input)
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
