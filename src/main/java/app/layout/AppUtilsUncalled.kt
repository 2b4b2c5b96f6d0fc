/*
 * Standalone helpers that share no state. They cover: a set insert that rejects or replaces an
 * equal entry; a close that tolerates null; mapping a primitive class to its boxed class; an HTTP
 * redirect loop; building a temp path and swapping it in by rename; placeholder formatting that
 * survives a failing toString; a callback-driven filter and reduce; and a class that supplies a
 * fresh sorted map. Each helper reads only its arguments, except followRedirects, which rewrites
 * task.url on every hop and opens each new connection through HttpClient.defaultClient.
 */
package app.layout

/*
 * The parts of AppUtils that nothing in the app calls: copies of library internals (Koin's
 * definition set, a download client's redirect handling and temp files, Guava's checks and
 * lenient formatting, a script interpreter's array filter and reduce, a Gson map constructor)
 * and small Kotlin helpers. Kept out of the build (README); AppUtils keeps the free-style shape
 * layouts and the bitmap-centre mapping that the app calls.
 */

import android.content.res.Configuration
import android.os.Looper
import com.google.android.gms.internal.measurement.Y1_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.k_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.x2_2
import com.google.android.gms.internal.play_billing.h0_2
import com.google.gson.internal.r_2
import definition.BeanDefinition
import network.client.HttpClient
import network.download.Connection
import network.download.HttpConnection
import network.task.DownloadTask
import org.koin.core.error.DefinitionOverrideException
import java.io.Closeable
import java.io.File
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * HashSet.add returns false when an equal definition is already present and keeps the old one.
 * Without the override option that case throws. With it, the old entry is removed first, so the
 * new instance really replaces it.
 */
fun HashSet<BeanDefinition>.addDefinition(definition: BeanDefinition) {
    val added = this.add(definition)
    val options = definition.options
    if (!added && !options.override) {
        throw DefinitionOverrideException("Definition '$definition' try to override existing definition. Please use override option to fix it")
    } else if (!added && options.override) {
        this.remove(definition)
        this.add(definition)
    }
}

fun checkArgument(value: Boolean): Unit {
    if (!value) throw java.lang.IllegalArgumentException()
}

/**
 * With no pending exception, a failing close propagates as usual. With one, the close failure is
 * attached to it as suppressed, so the original exception stays the one the caller sees.
 */
fun Closeable?.closeQuietly(e: Throwable?) {
    if (this != null) {
        if (e == null) {
            this.close()
        } else {
            try {
                this.close()
            } catch (t: Throwable) {
                e.addSuppressed(t)
            }
        }
    }
}


fun KClass<*>.getJavaClass(): Class<*> {
    return (this as ClassBasedDeclarationContainer).jClass
}

/**
 * Boxes primitive classes by their Java name, e.g. a KClass whose jClass is "int" gives Integer.
 * Non-primitive classes come back unchanged.
 */
val KClass<*>.wrapperClass: Class<*>
    get() {
        val clazz = (this as ClassBasedDeclarationContainer).jClass
        if (clazz.isPrimitive) {
            return when (clazz.name) {
                "int" -> Integer::class.java
                "boolean" -> java.lang.Boolean::class.java
                "long" -> java.lang.Long::class.java
                "short" -> java.lang.Short::class.java
                "byte" -> java.lang.Byte::class.java
                "float" -> java.lang.Float::class.java
                "double" -> java.lang.Double::class.java
                "char" -> Character::class.java
                "void" -> Void::class.java
                else -> clazz
            }
        }
        return clazz
    }

/**
 * Reads the first entry of the configuration's LocaleList, which needs API level 24.
 */
val Configuration.localeCompat: Locale
   get() = locales[0]

/**
 * Keeps following while the status is 300, 301, 302, 303, 307 or 308, and returns the first
 * connection with any other status. The counter is checked after each new connection, so a tenth
 * hop throws even if it reached a final response: at most nine hops can end in a return.
 */
fun followRedirects(input: Connection, task: DownloadTask): HttpConnection {
    var connection = input as HttpConnection
    var code = connection.responseCode2
    var redirectUrl: String? = null
    var redirects = 0

    redirectUrl = connection.connection.getHeaderField("Location")
    while (
        code == HttpURLConnection.HTTP_MOVED_PERM ||
        code == HttpURLConnection.HTTP_MOVED_TEMP ||
        code == HttpURLConnection.HTTP_SEE_OTHER ||
        code == HttpURLConnection.HTTP_MULT_CHOICE ||
        code == 307 ||
        code == 308
    ) {
        // A redirect without a Location header cannot be followed, so the connection is closed
        // before throwing.
        if(redirectUrl == null) {
            (connection.connection as? HttpURLConnection)?.disconnect()
            throw java.lang.IllegalAccessException("Location is null")
        }
        // The task is changed in place, so after a successful return task.url holds the last URL
        // that was followed.
        task.url = redirectUrl
        (connection.connection as? HttpURLConnection)?.disconnect()
        connection = HttpClient.defaultClient.openConnection() as HttpConnection
        connection.connect(task)
        code = connection.responseCode2
        redirectUrl = connection.connection.getHeaderField("Location")
        redirects++
        if (redirects >= 10) {
            (connection.connection as? HttpURLConnection)?.disconnect()
            throw java.lang.IllegalAccessException("Max redirection done")
        }
    }
    return connection
}

/**
 * For example, ("/data/dl", "a.jpg") gives "/data/dl/a.jpg.temp".
 */
fun buildTempPath(path: String, name: String): String{
    return StringBuilder().append(path).append(File.separator).append(name).toString() + ".temp"
}

/**
 * Works in two passes. First each argument is turned into a string in place: null becomes "null",
 * and a throwing toString becomes "<Class@hexhash threw ExceptionClass>" after a warning is
 * logged. Then each "%s" takes the next argument in order. Extra arguments go in brackets, e.g.
 * ("a %s b", 1, 2) gives "a 1 b [2]". Missing ones leave "%s" as typed, e.g. ("%s-%s", 1) gives
 * "1-%s".
 */
fun lenientFormat(template: String, vararg args: Any?): String {
    @Suppress("UNCHECKED_CAST")
    var newArgs = args as Array<Any?>
    var i: Int
    i = 0
    while (i < newArgs.size) {
        val arg = newArgs[i]
        newArgs[i] = if (arg == null) "null" else try {
            arg.toString()
        } catch (e: Exception) {
            val clazz = arg.javaClass
            val cn = clazz.name
            val hex = Integer.toHexString(System.identityHashCode(arg))
            // The class name plus one for '@' plus the hex digits is exactly the length of s.
            val str = cn.length.plus(1) + hex.length
            val s = StringBuilder(str)

                .append(cn)
                .append('@')
                .append(hex)
                .toString()

            Logger.getLogger("com.google.common.base.Strings")
                .log(Level.WARNING, if (s.isNotEmpty()) "Exception during lenientFormat for ".plus(s) else "Exception during lenientFormat for ", e)
            val clazz1 = e.javaClass
            val cn1 = clazz1.name

            // 9 covers "<", " threw " (seven characters) and ">", so the builder is sized exactly.
            val length = s.length + 9 + cn1.length

            StringBuilder(length)
                .append("<")
                .append(s)
                .append(" threw ")
                .append(cn1)
                .append(">")
                .toString()

        }
        ++i
    }

    // Assumes about 16 characters per argument; the builder grows if the text is longer.
    val builder = StringBuilder(template.length + 16 * newArgs.size)
    var templateStart = 0

    i = 0
    while (i < newArgs.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(newArgs[i])
        templateStart = placeholderStart + 2
        ++i
    }

    builder.append(template, templateStart, template.length)
    if (i < newArgs.size) {
        builder.append(" [")
        builder.append(newArgs[i++])

        while (i < newArgs.size) {
            builder.append(", ")
            builder.append(newArgs[i++])
        }
        builder.append(']')
    }

    return builder.toString()

}


/**
 * Any existing output file is deleted first, because renameTo may fail onto an existing file. The
 * finally block removes the temp file if it is still there, so a failed delete or rename discards
 * the temp data as well as throwing.
 */
fun replaceFile(tempPath: String, outputPath: String) {
    val tempFile = File(tempPath)
    try {
        val outputFile = File(outputPath)
        if (outputFile.exists()) {
            if (!outputFile.delete()) {
                throw java.io.IOException("Deletion Failed")
            }
        }
        if (!tempFile.renameTo(outputFile)) {
            throw java.io.IOException("Rename Failed")
        }
    } finally {
        if (tempFile.exists()) {
            tempFile.delete()
        }
    }
}

/**
 * Only keys for which array.s returns true reach the callback, which gets the element from
 * array.m, the index wrapped in j_2, and the array. When the result's g() equals returnVal, the
 * entries gathered so far are returned at once. When ifEqual is set, results whose g() differs are
 * left out. Kept results are stored under their original index.
 */
fun filterArray(
    array: g_2,
    context: x2_2,
    callback: com.google.android.gms.internal.measurement.r_2,
    returnVal: Boolean?, ifEqual: Boolean?
): g_2 {
    val newArray = g_2()
    val keys = array.t()
    while (keys.hasNext()) {
        val idx = keys.next()
        if (array.s(idx)) {
            val cbResult = callback.a(
                context,
                listOf(array.m(idx), j_2(idx.toDouble()), array)
            )

            if (cbResult.g() == returnVal) return newArray
            if (ifEqual != null && cbResult.g() != ifEqual) continue
            newArray.r(idx, cbResult)
        }
    }
    return newArray
}

/**
 * The first callback argument must resolve to an m_2, otherwise it throws. An optional second
 * argument is the initial value and is rejected when it resolves to a k_2.
 */
fun reduceArray(array: g_2, context: x2_2, callbackArgs: ArrayList<q_2>, isFirst: Boolean): q_2? {
    Y1_2.k("reduce", 1, callbackArgs)
    Y1_2.m("reduce", 2, callbackArgs)

    var accumulator = context.b.a(context, callbackArgs[0])
    if (accumulator !is m_2) {
        throw IllegalArgumentException("Callback should be a method")
    }

    var predefinedValue: q_2? = null
    if (callbackArgs.size == 2) {
        predefinedValue = context.b.a(context, callbackArgs[1])
        if (predefinedValue is k_2) {
            throw IllegalArgumentException("Failed to parse initial value")
        }
    }

    accumulator = accumulator as m_2
    val arrayLength = array.o()

    // isFirst walks from 0 up to length−1, otherwise from length−1 down to 0. The loop test
    // (lastIndex − currentIndex) × step ≥ 0 covers both directions: with length 3 going backwards,
    // index −1 gives (0 − (−1)) × (−1) = −1 and stops.
    var currentIndex = if (isFirst) 0 else arrayLength - 1
    val lastIndex = if (isFirst) arrayLength - 1 else 0
    val step = if (isFirst) 1 else -1

    // Without an initial value, the first element in walk order seeds the accumulator (read
    // without the array.s check) and the walk starts one step later. An empty array then has no
    // seed and throws.
    if (predefinedValue == null) {
        if (arrayLength == 0) {
            throw IllegalStateException("Empty array with no initial value error")
        }
        predefinedValue = array.m(currentIndex)
        currentIndex += step
    }

    while ((lastIndex - currentIndex) * step >= 0) {
        if (array.s(currentIndex)) {
            predefinedValue = accumulator.a(
                context, listOf(
                    predefinedValue,
                    array.m(currentIndex),
                    j_2(currentIndex.toDouble()),
                    array
                )
            )
            if (predefinedValue is k_2) {
                throw IllegalStateException("Reduce operation failed")
            }
        }
        currentIndex += step
    }

    return predefinedValue
}

/**
 * b() returns a new, empty ConcurrentSkipListMap on each call, so keys put into it must be
 * mutually comparable.
 */
class AppUtils : h0_2, r_2 {
    override fun b(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    companion object {
        @JvmField
        var instance: AppUtils? = null
    }
}


    /**
     * A thread without a Looper gets null from myLooper, so it counts as not the main thread.
     */
    val isMainThread: Boolean
       get() = Looper.myLooper() == Looper.getMainLooper()
