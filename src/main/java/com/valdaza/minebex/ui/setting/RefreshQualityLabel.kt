/*
 * A no-argument callback that redraws the quality label on the activity it holds.
 */
package com.valdaza.minebex.ui.setting

class RefreshQualityLabel(
    private val activity: SettingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.updateQualityLabel()
    }
}
