/*
 * Lets the user pick between two export qualities, 4020 and 1920, stored as an Int under
 * KEY_QUALITY_SETTING. On construction it reads the stored value and marks the matching icon as
 * selected; a stored value that is neither leaves both unselected. The 1920 row's ClickHandler
 * saves 1920, runs onChangeQuality and dismisses. The 4020 row is handed to ClickDispatcher with
 * code 2.
 */
package ads.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.rating.ClickDispatcher
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.SharedPrefs
import unnamed.ViewUtils

/**
 * onChangeQuality is the caller's hook, run after a new quality is chosen.
 */
class QualityDialog(context: Context, val onChangeQuality: () -> Unit) : AlertDialog(context) {
    /** The quality callback under the name that the 4020 row's click calls. */
    val onConfirm get() = onChangeQuality

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    init {
        val view = LayoutInflater.from(context).inflate(2131558589, null, false)
        val ivQuality1920 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362188)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362188))
        val ivQuality4020 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362189)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362189))
        val ll_4020 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362420)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362420))
        val ll_1920 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362432)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362432))
        ViewBindings.findChildViewById<TextView>(view, 2131362956)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362956))
        setView(view as LinearLayoutCompat)
        ViewUtils.getMemoryInfo(MyApplication.appContext)
        // Defaults to 4020 when nothing is stored. For example, on first use ivQuality4020 becomes
        // selected and ivQuality1920 does not.
        val selectedQuality = SharedPrefs.getInstance().getValueOrDefault(4020, Int::class.java, "KEY_QUALITY_SETTING")
        ivQuality4020.isSelected = selectedQuality == 4020
        ivQuality1920.isSelected = selectedQuality == 1920
        ll_4020.setOnClickListener(ClickDispatcher(this, 2))
        ll_1920.setOnClickListener(ClickHandler(this, 0))
    }
}
