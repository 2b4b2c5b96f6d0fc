package app.background2

import android.graphics.Bitmap
import android.view.View
import app.util3.setVisibleOr

// Stores the loaded state on the item and updates the reset icon accordingly.
internal class ResetStateCallback(
    val item: BackgroundItem,
    val holder: BackgroundAdapter.BackgroundHolder,
) : (Bitmap?, Boolean) -> Unit {
    override fun invoke(bitmap: Bitmap?, edited: Boolean) {
        // Saved on the item so later binds of this item restore the icon state.
        item.edited = edited
        holder.binding.ivReset.setVisibleOr(View.GONE, !edited)
    }
}
