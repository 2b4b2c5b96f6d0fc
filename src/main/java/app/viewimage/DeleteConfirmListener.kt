/*
 * Deletes the confirmed image through FileDeleter. When the callback reports a non-empty result,
 * it removes the matching item from the fragment's adapter on the main thread and updates the page
 * counter.
 */
package app.viewimage

import android.content.DialogInterface
import app.util3.FileDeleter
import app.util3.launchMain

class DeleteConfirmListener(private val activity: ViewImageFragment, private val imagePath: String) :
	DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface?, i: Int) {
		FileDeleter.deleteFiles(
			context = activity.requireContext(),
			launcher = activity.intentSenderLauncher,
			arrayListOf(imagePath)
		) {
			if (it.isNotEmpty()) {
				launchMain {
					val adapter = activity.adapter
					val list = adapter.items
					val index = list.indexOfFirst { item -> item?.imageUri == imagePath }
					if (index > -1) {
						list.removeAt(index)
						adapter.notifyItemRemoved(index)
					}
					val page = activity.binding.pager.currentItem + 1
					activity.binding.titleText.text = "$page/${adapter.items.size}"
					// With no pages left, the viewer closes itself.
					if (adapter.items.size == 0) {
						activity.onBackPressed()
					}
				}
			}
		}
	}
}
