/*
 * Shows a Lottie loading animation inside an AlertDialog, built from an inflated layout whose root
 * must be a FrameLayout.
 */
package ads.fragment

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView

class LottieProgressDialog(context: Context) : AlertDialog(context) {
    init {
        val view = LayoutInflater.from(context).inflate(2131558597, null, false)
        val ivLoading = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362292)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362292))
        setView(view as FrameLayout)
        // Lottie's max progress is a fraction from 0 to 1, so 1f lets the animation run through to
        // its final frame.
        ivLoading.setMaxProgress(1f)
    }
}
