package app.version

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so any value may be absent; check before use.
 */
data class Version(
    @b_2("app_label")
    val appLabel: String?,
    @b_2("last_updated_at")
    val lastUpdatedAt: Int?,
    @b_2("model")
    val model: String?,
    @b_2("publish_version")
    val publishVersion: String?
)
