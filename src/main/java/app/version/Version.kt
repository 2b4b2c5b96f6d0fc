/*
 * Gson maps each snake_case JSON key onto these fields, and a missing key leaves its field null.
 */
package app.version

import com.google.gson.annotations.SerializedName

data class Version(
    @SerializedName("app_label")
    val appLabel: String?,
    @SerializedName("last_updated_at")
    val lastUpdatedAt: Int?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("publish_version")
    val publishVersion: String?
)
