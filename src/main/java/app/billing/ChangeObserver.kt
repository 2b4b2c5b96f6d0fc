/*
 * Dispatches each change by the constructor's kind: 0 restores purchases on the IO dispatcher when
 * the value is true, 1 refreshes a gallery adapter's ads row, and any other kind shows the value
 * as a bitmap in a share fragment; target is cast to the matching type on every change.
 */
package app.billing

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.valdaza.minebex.module.inapppurchase.BaseInAppPurchasedViewModel
import app.gallery.GalleryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import gallery.GalleryItem
import app.share.ShareFragment

class ChangeObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val model = target as BaseInAppPurchasedViewModel
                if (value as Boolean) {
                    val owner = model.viewModelScope
                    val context = Dispatchers.IO
                    owner.launch(context) {
                        RestorePurchasedContinuation(model, false).restore()
                    }
                }
            }
            1 -> (target as GalleryFragment).let {
                val adapter = it.adapter
                // indexOfFirst gives -1 when no item is of ADS type, so nothing is refreshed then.
                val index = adapter.items.indexOfFirst { item -> item?.type == GalleryItem.ItemType.ADS }
                if (index > -1) {
                    adapter.notifyItemChanged(index, Unit)
                }
                Unit
            }
            else -> (target as ShareFragment).let {
                // A null value clears the icon.
                val bitmap = value as Bitmap?
                it.binding.icon3.setImageBitmap(bitmap)
            }
        }
    }
}
