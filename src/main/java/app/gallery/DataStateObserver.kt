/*
 * Drives the fragment's image adapter from gallery load results. A status of ordinal 0 shows
 * loading; any other status hides it, replaces the items, syncs the select-all icon and sets the
 * empty view. The adapter and binding are read from the fragment on each event.
 */
package app.gallery

import app.collage.imagepicker.ImageSelectAdapter
import app.binding.RecyclerPanelBinding2
import app.collections.ListUtils2
import app.util3.TextSpanUtils
import app.util3.checkReadMediaPermission
import androidx.lifecycle.Observer
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import gallery.GalleryItem

class DataStateObserver(private val fragment: GalleryFragment) : Observer<ResourceData<MutableList<GalleryItem>>> {

    override fun onChanged(event: ResourceData<MutableList<GalleryItem>>) {
        val adapter: ImageSelectAdapter = fragment.adapter
        // Only ordinal 0 shows loading; every other status, including ones without data, goes to
        // the result branch.
        when (event.status.ordinal) {
            0 -> {
                adapter.showLoading()
            }
            else -> {
                // Add data to the recyclerview
                adapter.hideLoading()
                adapter.setItems(event.data ?: arrayListOf())
                // Read after setItems so that isAllSelected checks the new list.
                val binding = fragment.binding
                (fragment.binding as RecyclerPanelBinding2).iconFour.isSelected =
                    adapter.isAllSelected()
                val t = (binding as RecyclerPanelBinding2).tvEmpty
                val data = event.data
                // Null or empty data leaves firstType null, so those cases go to the permission
                // check below.
                val firstType = if ((data == null || data.isEmpty())) null else ListUtils2.firstOrNull(
                    data
                )?.type
                // A non-empty list that does not start with an ad gives false; otherwise the permission check decides
                val condition = if (!data.isNullOrEmpty() && firstType != GalleryItem.ItemType.ADS) false else
                    fragment.requireContext().checkReadMediaPermission(
                    ) { _, _ -> }
                with(TextSpanUtils) { t.setVisibleOr(8, condition) }
            }
        }
    }
}
