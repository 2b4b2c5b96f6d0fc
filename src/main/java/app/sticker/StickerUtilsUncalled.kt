/*
 * Gathers standalone helpers on one object with no shared state. The helpers are a property-call
 * dispatcher for interpreter values, a null check and two array-field helpers addressed by field
 * offset, two byte escapers, and sink and source wrappers over streams and sockets. It also has a
 * blend-filter builder from an asset bitmap and an ad debug-logging refresh. Each method works
 * only on its arguments and the static holders it reads, so they may be called in any order.
 */
package app.sticker

/*
 * The parts of StickerUtils that nothing in the app calls: copies of library internals (a script
 * interpreter's call, protobuf field and escaping helpers, Okio sinks and sources, the ad SDK's
 * debug logging, a Gson factory) and an uncalled filter builder. Kept out of the build
 * (README); StickerUtils keeps the geometry and text-measure helpers that the app calls.
 */

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.provider.Settings
import android.text.TextPaint
import android.util.Log
import android.util.Size
import app.adjust.AdjustStyle
import app.bitmap.loadAssetBitmap
import app.editor.model.QuadPoints
import app.filter.AdjustmentType
import app.filter.FilterSample
import app.stream.sink.InputStreamSource
import app.stream.sink.OutputStreamSink
import app.stream.sink.RealBufferedSink
import app.stream.sink.RealBufferedSource
import app.stream.sink.Sink
import app.stream.sink.Source
import app.stream.sink.SocketAsyncTimeout
import app.stream.sink.Timeout
import app.util3.TextBounds
import app.util3.measureTextBounds
import com.google.android.gms.internal.ads.Cd
import com.google.android.gms.internal.ads.F0_2
import com.google.android.gms.internal.measurement.J3_2
import com.google.android.gms.internal.measurement.Y1_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.s_2
import com.google.android.gms.internal.measurement.x2_2
import com.google.android.gms.internal.measurement.y4_2
import com.google.android.gms.internal.play_billing.I_2
import com.google.gson.internal.r_2
import app.nortarex.TwoInputFilter
import app.adsutil.AdDebugState
import app.adsutil.AdLog
import app.adsdebug.AdDebugLogUpdater
import app.factory.Factory
import app.hashing.IntHashCombiner
import progress.BlendFilter
import progress.MixtureProgressShader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.net.Socket
import java.util.ArrayDeque

/**
 * As a factory, b() makes a new empty ArrayDeque on each call, so no two callers share one.
 */
object StickerUtilsUncalled : Factory, r_2<Any> {

    /**
     * Lookup order: a property of target named call.a wins, and if it is an m_2 it is run with
     * scope and args, else this throws; without such a property only hasOwnProperty is handled,
     * and any other name throws.
     */
    fun callFunction(target: l_2, call: s_2, scope: x2_2, args: ArrayList<q_2>): q_2 {
        val name: String = call.a
        if (target.x(name)) {
            val value: q_2 = target.k(name)
            if (value is m_2) return value.a(scope, args)
            throw IllegalArgumentException(name + " is not a function")
        }
        if ("hasOwnProperty" == name) {
            Y1_2.g("hasOwnProperty", 1, args)
            val property: q_2 = args[0]
            // The single argument is resolved through scope.b.a, and d() gives the String key that
            // target.x tests; the answer is returned as q_2.p when present and q_2.q when not.
            return if (target.x(scope.b.a(scope, property).d())) {
                q_2.p
            } else {
                q_2.q
            }
        }
        throw IllegalArgumentException(IntHashCombiner.e("Object has no function ", name))
    }

    /**
     * Only the first max slots are checked, so with max 0 even a null array passes. A null at slot
     * 2 throws with the message "at index 2", and a null array with max above 0 throws from the !!
     * before any slot is read.
     */
    fun checkElementsNotNull(max: Int, arr: Array<kotlin.Any?>?) {
        var i = 0
        while (i < max) {
            if (arr!![i] == null)
                throw NullPointerException(StringBuilder(20).append("at index ").append(i).toString())
            ++i
        }
    }

    /**
     * Reads the list stored at fieldOffset in message and calls its a() in place; nothing is
     * written back.
     */
    fun clearArrayField(fieldOffset: Long, message: Any) {
        val field = y4_2.p(fieldOffset, message) as J3_2
        field.a()
    }

    /**
     * The plain MixtureProgressShader made first is what comes back when the asset bitmap can't be
     * loaded or creating the blend filter throws; only a fully built BlendFilter holding the
     * bitmap replaces it.
     */
    fun createFilterFromPath(path: String): MixtureProgressShader {
        var filter = MixtureProgressShader()
        try {
            val twoInputFilter = BlendFilter::class.java.newInstance() as TwoInputFilter
            val bitmap = loadAssetBitmap(path, null, null) ?: return filter
            twoInputFilter.setBitmap(bitmap)
            filter = twoInputFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return filter
    }

    // C-style escaping; bytes outside printable ASCII become three octal digits
    fun escapeByteArray(input: I_2): String {
        val sb = StringBuilder(input.i())
        for (idx in 0 until input.i()) {
            val char = input.d(idx).toInt()
            // Double quote (34), single quote (39) and backslash (92) are tested before the
            // control characters, so each gets its own backslash escape.
            if (char != 34) {
                if (char != 39) {
                    if (char != 92) {
                        when (char) {
                            7 -> sb.append("\\a")
                            8 -> sb.append("\\b")
                            9 -> sb.append("\\t")
                            10 -> sb.append("\\n")
                            11 -> sb.append("\\v")
                            12 -> sb.append("\\f")
                            13 -> sb.append("\\r")
                            else -> {
                                // A byte read as a negative Int also falls here: byte 0xC8 is -56,
                                // whose low bits give digits 3, 1, 0, so it prints as \310; 127
                                // prints as \177.
                                if (char < 32 || char > 126) {
                                    sb.append('\\')
                                    sb.append((((char ushr 6) and 3) + 48).toChar())
                                    sb.append((((char ushr 3) and 7) + 48).toChar())
                                    sb.append(((char and 7) + 48).toChar())
                                } else {
                                    sb.append(char.toChar())
                                }
                            }
                        }
                    } else {
                        sb.append("\\\\")
                    }
                } else {
                    sb.append("\\\'")
                }
            } else {
                sb.append("\\\"")
            }
        }
        return sb.toString()
    }

    /**
     * Same escaping as escapeByteArray, with the length taken from n() instead of i().
     */
    fun escapeBytes(input: d3_2): String {
        val sb = StringBuilder(input.n())
        for (idx in 0 until input.n()) {
            val char = input.d(idx).toInt()
            if (char != 34) {
                if (char != 39) {
                    if (char != 92) {
                        when (char) {
                            7 -> sb.append("\\a")
                            8 -> sb.append("\\b")
                            9 -> sb.append("\\t")
                            10 -> sb.append("\\n")
                            11 -> sb.append("\\v")
                            12 -> sb.append("\\f")
                            13 -> sb.append("\\r")
                            else -> {
                                if (char < 32 || char > 126) {
                                    sb.append('\\')
                                    sb.append(((char ushr 6 and 3) + '0'.code).toChar())
                                    sb.append(((char ushr 3 and 7) + '0'.code).toChar())
                                    sb.append(((char and 7) + '0'.code).toChar())
                                } else {
                                    sb.append(char.toChar())
                                }
                            }
                        }
                    } else {
                        sb.append("\\\\")
                    }
                } else {
                    sb.append("\\\'")
                }
            } else {
                sb.append("\\\"")
            }
        }
        return sb.toString()
    }

    fun Sink.toBufferedSink(): RealBufferedSink {
        return RealBufferedSink(this)
    }

    fun Source.toBufferedSource(): RealBufferedSource {
        return RealBufferedSource(this)
    }

    /**
     * When c() is false the stored list is replaced by f(newSize) and written back at the same
     * offset, so later reads see the new list: size 0 gives 10, size 5 gives 10, size 10 gives 20.
     */
    fun growArrayField(fieldOffset: Long, message: Any): J3_2 {
        var list = y4_2.p(fieldOffset, message) as J3_2
        if (!list.c()) {
            val size = list.size()
            val newSize = if (size == 0) 10 else size shl 1
            list = list.f(newSize)
            y4_2.c(fieldOffset, message, list)
        }
        return list
    }

    /**
     * True only when the error has a cause and its message contains "getsockname failed"; a null
     * message gives false.
     */
    fun isAndroidGetsocknameError(e: AssertionError): Boolean {
        return (e.cause != null) && e.message?.contains("getsockname failed") == true
    }

    @Throws(IOException::class)
    fun Socket.socketSink(): Sink {
        // Each call makes its own SocketAsyncTimeout, so a sink and a source of the same socket
        // don't share one timeout.
        val timeout = SocketAsyncTimeout(this)
        val outputStream = getOutputStream()
        return timeout.sink(OutputStreamSink(outputStream, timeout))
    }

    @Throws(IOException::class)
    fun Socket.socketSource(): Source {
        val timeout = SocketAsyncTimeout(this)
        val inputStream = getInputStream()
        return timeout.source(InputStreamSource(inputStream, timeout))
    }

    fun newSink(stream: OutputStream): OutputStreamSink {
        // A plain Timeout is used here, unlike the socket wrappers.
        return OutputStreamSink(stream, Timeout())
    }

    fun InputStream.newSource(): InputStreamSource {
        return InputStreamSource(this, Timeout())
    }

    fun updateDebugLogging(context: Context) {
        // Nothing runs unless the flag read from Cd.a.k() is true; a failing settings read is
        // logged and ends the call, and a setting of 0, which is also the default when it is
        // missing, skips the update.
        if (Cd.a.k() as Boolean) {
            var enablement: Int
            try {
                enablement = Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0)
            } catch (e: Exception) {
                AdLog.h("Fail to determine debug setting.", e)
                return
            }
            if (enablement != 0) {
                // The flag is read under the AdDebugState.b lock; only when it is still false is a
                // new update started and its future passed to F0_2.k with a label.
                val enabled = synchronized(AdDebugState.b) {
                    AdDebugState.c
                }
                if (!enabled) {
                    val future = AdDebugLogUpdater(context).b()
                    AdLog.f("Updating ad debug logging enablement.")
                    F0_2.k(future, "AdDebugLogUpdater.updateEnablement")
                }
            }
        }
    }

    override fun b(): Any {
        return ArrayDeque<Any>()
    }
}
