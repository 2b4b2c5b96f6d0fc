/*
 * Turns a lambda into a DebouncedClickListener and passes each click the base class lets through
 * to it.
 */
package app.rating

import android.view.View

class SimpleDebouncedClickListener(oneMills: Long, private val onClick: (View)->Unit): app.ui.click.DebouncedClickListener(delayMillis = oneMills) {
    override fun onDebouncedClick(view: View) {
      onClick.invoke(view)
    }
}
