/*
 * Forwards a click on a list item to its adapter's onItemAddedListener, passing the item's
 * position and data. One listener class serves two adapters: the constructor used sets type, and
 * onClick uses type to cast data and adapter back to the matching classes.
 */
package shop

import android.view.View
import app.picker.FileAdapter
import app.model.BaseItemModel
import app.image.CollageResource

class DataClickListener : View.OnClickListener {

    constructor (adapter: CollageShopAdapter, position: Int, data: CollageResource) {
        this.type = 0
        this.data = data
        this.adapter = adapter
        this.position = position
    }

    constructor (data: BaseItemModel, adapter: FileAdapter, position: Int) {
        this.type = 1
        this.data = data
        this.adapter = adapter
        this.position = position
    }

    // 0: item of a CollageShopAdapter, otherwise item of a FileAdapter
    val type: Int
    val data: Any
    val adapter: Any
    val position: Int
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val clData = data as CollageResource
                val adt = adapter as CollageShopAdapter
                adt.onItemAddedListener?.invoke(position, clData)
            }

            else -> {
                val clData = data as BaseItemModel
                val adt = adapter as FileAdapter
                // Items already marked selected are not passed on, so clicking them again does
                // nothing.
                if (!clData.selected) {
                    adt.onItemAddedListener?.invoke(position, clData)

                }
            }

        }
    }
}
