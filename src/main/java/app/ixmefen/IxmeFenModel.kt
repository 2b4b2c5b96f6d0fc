/*
 * Identifies an image entry by its path and filter settings. Equality and hashing ignore the
 * bitmap, so two instances with the same path and filter compare equal.
 */
package app.ixmefen

import android.graphics.Bitmap
import android.util.Log
import app.filter.FilterSample

class IxmeFenModel(val bitmap: Bitmap?, val imagePath: String, val filterType: FilterSample = FilterSample()) {
    override fun equals(other: Any?): Boolean {
        val that = other as? IxmeFenModel ?: return false
        return IxmeFenModel::class == IxmeFenModel::class
                && that.imagePath == imagePath
                && that.filterType.name == filterType.name
                && that.filterType.path == filterType.path
                && that.filterType.filterType == filterType.filterType
    }

    override fun hashCode(): Int {
        // Adds up three hashes, counting a null path as 0; because name is left out, equal objects
        // still get equal hashes.
        return Math.abs(imagePath.hashCode() + filterType.filterType.hashCode() + (filterType.path?.hashCode()
            ?: 0)).also {
            Log.e(
                "IxmeFenModel",
                "imagePath $imagePath filterType.name ${filterType.name} filterType.path ${filterType.path} hashCode: $it"
            )
        }
    }
}
