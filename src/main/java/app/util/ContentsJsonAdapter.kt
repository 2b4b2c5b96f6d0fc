/*
 * A single class that implements several unrelated callback interfaces, each method doing one
 * small job. The jobs are: returning a registrar's components, wrapping a throwable in
 * SynchronizationException, reading a JSON object into a built value, and reading the installer
 * package name. The rest count text length, map an interpolation value and ignore chip selection
 * changes. The methods share no state, so they can be called in any order.
 */
package app.util

import android.content.Context
import android.text.Editable
import android.util.Base64
import android.util.JsonReader

import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition

import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar

import java.io.IOException

class ContentsJsonAdapter() : o2.f_2.a_2, u0.r_2.a_2<Throwable, Any>, U1.a_2.a_3<Any>, Z.e_2, K1.g_2, TextInputLayout.LengthCounter, Interpolator, ChipGroup.OnCheckedChangeListener {

    constructor(variant: Int) : this()

    override fun a(registrar: ComponentRegistrar): MutableList<Component<*>> {
        return registrar.getComponents()
    }


    /**
     * Always throws, with the given throwable as cause, so no value is ever returned.
     */
    override fun apply(e: Throwable): Any {
        throw SynchronizationException("Timed out while trying to acquire the lock.", e)
    }


    /**
     * Reads one JSON object key by key: filename is taken as a string, contents as Base64 text
     * decoded to bytes, and any other key is skipped. Because of this, unknown keys or any key
     * order still parse.
     */
    @Throws(IOException::class)
    override fun b(reader: JsonReader): Any {
        val builder = h_2.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            val nextName: String = reader.nextName()
            if ("filename" == nextName) {
                val next: String? = reader.nextString()
                if (next == null) {
                    throw NullPointerException("Null filename")
                }
                builder.a = next
            }
            else {
                if ("contents" == nextName) {
                    val decode: ByteArray? = Base64.decode(reader.nextString(), 2)
                    if (decode == null) {
                        throw NullPointerException("Null contents")
                    }
                    builder.b = decode
                }
                else {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return builder.a()
    }


    override fun c(context: Context): String? {
        val installerPackageName: String? = context.getPackageManager().getInstallerPackageName(context.getPackageName())
        // With no installer recorded, the result is an empty string rather than null.
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }


// Overrides com.google.android.material.textfield.TextInputLayout.LengthCounter.countLength
    override fun countLength(text: Editable?): Int {
        return TextInputLayout.b(text)
    }


// Overrides androidx.constraintlayout.core.state.Interpolator.getInterpolation
    override fun getInterpolation(v: Float): Float {
        return Transition.h(v)
    }


// Overrides com.google.android.material.chip.ChipGroup.OnCheckedChangeListener.onCheckedChanged
    override fun onCheckedChanged(chipGroup: ChipGroup, id: Int) {
        // Selection changes need no handling here
    }


}
