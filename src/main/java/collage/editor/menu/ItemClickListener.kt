/*
 * Forwards a row click to the adapter's onItemAddedListener with the bound position and item.
 */
package collage.editor.menu

import android.view.View

class ItemClickListener(
		private val adapter: MenuAdapter, private val position: Int, private val item: MenuItem
) :
		(View) -> Unit {
	override fun invoke(view: View) {
		adapter.onItemAddedListener?.invoke(position, item)
	}
}
