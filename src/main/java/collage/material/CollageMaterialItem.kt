package collage.material

import com.google.gson.annotations.SerializedName as b_2

/**
 * As a data class, equality uses all four fields, so equal templateIds alone don't make items
 * equal.
 */
data class CollageMaterialItem(
    @field:b_2(value = "icon")
    var icon: String,
    @field:b_2(value = "template_count")
    var templateCount: Int,
    @field:b_2(value = "template_id")
    var templateId: String,
    @field:b_2(value = "isVip")
    var isVip: Boolean
) {
    override fun toString(): String {
        return "CollageMaterialsItem(icon=$icon, templateCount=$templateCount, templateId=$templateId, isVip=$isVip)"
    }
}
