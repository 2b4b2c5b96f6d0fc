/*
 * An AppCompatEditText that tells onBackPress when the back key is released, before the input
 * method handles it.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class ExtendedEditText  : AppCompatEditText {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    var onBackPress: (() -> Unit)? = null
    override fun onKeyPreIme(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Returning false after the callback still lets the input method handle back, for
            // example to close the keyboard.
            dispatchKeyEvent(event)
            onBackPress?.invoke()
            return false
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
