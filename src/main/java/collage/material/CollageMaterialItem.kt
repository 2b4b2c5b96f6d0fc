/*
 * Holds one collage material entry that Gson maps from the JSON keys icon, template_count,
 * template_id and isVip. Every property is a var, so a parsed item can be changed in place.
 */
package collage.material

import com.google.gson.annotations.SerializedName

data class CollageMaterialItem(
    @field:SerializedName(value = "icon")
    var icon: String,
    @field:SerializedName(value = "template_count")
    var templateCount: Int,
    @field:SerializedName(value = "template_id")
    var templateId: String,
    @field:SerializedName(value = "isVip")
    var isVip: Boolean
) {
    override fun toString(): String {
        return "CollageMaterialsItem(icon=$icon, templateCount=$templateCount, templateId=$templateId, isVip=$isVip)"
    }
}
