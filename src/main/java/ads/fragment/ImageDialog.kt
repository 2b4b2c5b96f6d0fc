/*
 * Gates an action behind premium. showWithCallback runs the callback at once with (true, true) for
 * premium users; otherwise it stores the callback and shows this dialog with its photo area, close
 * and continue icons and a ready-state container. PremiumResultCallback dismisses the dialog and
 * then forwards its two flags to the stored callback. The ready-state container opens the premium
 * screen through ActionClickListener, and its visibility depends on three stored premium flags.
 */
package ads.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.binding.ProgressRowBinding
import app.rating.ClickDispatcher
import app.rating.ContextClickDispatcher
import app.util3.TextSpanUtils
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.SharedPrefs

class ImageDialog(context: Context, image: String) : AlertDialog(context) {
    val binding: ProgressRowBinding
    fun showWithCallback(callback: (Boolean, Boolean) -> Unit) {
        if (PremiumSettings.isPremium()) {
            callback(true, true)
        } else {
            // Stored before show() so that whatever ends the dialog can find the callback.
            onResult = callback
            show()
        }
    }

    /**
     * Null until showWithCallback stores a callback. It is not cleared after use, so a later
     * PremiumResultCallback call reuses the last one stored.
     */
    var onResult: ((Boolean, Boolean) -> Unit)? = null

    /**
     * Dismisses first and then calls onResult. If onResult is still null, only the dismissal
     * happens.
     */
    class PremiumResultCallback constructor(private val dialog: ImageDialog) : (Boolean, Boolean) -> Unit {
        override fun invoke(adWatched: Boolean, isPremium: Boolean) {
            dialog.dismiss()
            dialog.onResult?.invoke(adWatched, isPremium)
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(2131558600, null, false)
        val flContent = ViewBindings.findChildViewById<FrameLayout>(view, 2131362105)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362105))
        // Some children are looked up only to check that they exist; their results are not kept in
        // the binding.
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362204)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362204))
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362225)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362225))
        val ivContinue = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362226)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362226))
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362340)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362340))
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362436)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362436))
        val readyStateContainer = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362438)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362438))
        val flPhoto = ViewBindings.findChildViewById<FrameLayout>(view, 2131362465)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362465))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362611)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362611))
        ViewBindings.findChildViewById<TextView>(view, 2131362896)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362896))
        val tvProgress = ViewBindings.findChildViewById<TextView>(view, 2131363040)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363040))
        val root = view as LinearLayoutCompat
        binding = ProgressRowBinding(root, flContent, ivClose, ivContinue, readyStateContainer, flPhoto, progressBar, tvProgress)
        setView(root)
        // Clears the default dialog window background so only the inflated layout's drawing shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The photo area, close icon and continue icon each get a different listener. ClickHandler
        // code 1 on the continue icon only dismisses the dialog.
        flPhoto.setOnClickListener(ContextClickDispatcher(2, context, this@ImageDialog))
        ivClose.setOnClickListener(ClickDispatcher(this@ImageDialog, 3))
        ivContinue.setOnClickListener(ClickHandler(this@ImageDialog, 1))
        readyStateContainer.setOnClickListener(ActionClickListener(context, this@ImageDialog))
        // The condition passed is true only when none of KEY_PREMIUM_APP, KEY_PREMIUM_APP_ONE_YEAR
        // or KEY_PREMIUM_APP_ONE_MONTH is stored as true, with a missing key read as false.
        // View.GONE is given as the other visibility.
        TextSpanUtils.setVisibleOr(
            readyStateContainer,
            View.GONE,
            !(SharedPrefs.getInstance().getValueOrDefault(false, Boolean::class.java, "KEY_PREMIUM_APP") ||
                    SharedPrefs.getInstance().getValueOrDefault(false, Boolean::class.java, "KEY_PREMIUM_APP_ONE_YEAR") ||
                    SharedPrefs.getInstance().getValueOrDefault(false, Boolean::class.java, "KEY_PREMIUM_APP_ONE_MONTH"))
        )
    }
}
