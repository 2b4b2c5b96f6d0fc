/*
 * Hosts one content fragment in a layout that also holds an ad container, and places that
 * container below the status bar unless a subclass hides the bar. onCreate runs the base setup
 * first, then installs the fragment synchronously, then sets the container's margins. The binding
 * is cast to AdBannerBinding, the type createBinding returns.
 */
package ads.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.AdBannerBinding
import com.valdaza.minebex.R
import com.simple.libads.FrameAds

abstract class BaseBindingActivity : BaseActivity() {
    override fun shouldHideStatusBar() = false

    /**
     * Called on every onCreate, so a new instance replaces whatever is in content_frame, including
     * a fragment restored by the fragment manager.
     */
    abstract fun createContentFragment(): Fragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = createContentFragment()

        // commitNow applies the transaction before returning, so the fragment is attached before
        // onCreate goes on.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment)
            .commitNow()

        // Ẩn status bar → margin trên bằng 0, ngược lại chừa chiều cao status bar
        val lp = (binding as AdBannerBinding).adContainer.layoutParams as LinearLayout.LayoutParams
        if (shouldHideStatusBar()) {
            lp.topMargin = 0
        } else {
            // The height is looked up by name from the platform's dimens; an ID of 0 means no such
            // resource, and the margin falls back to 0.
            val resId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            lp.topMargin = if (resId > 0) resources.getDimensionPixelSize(resId) else 0
        }
        // The bottom margin is 0 in both branches.
        lp.bottomMargin = 0
        (binding as AdBannerBinding).adContainer.layoutParams = lp
    }

    /**
     * Final, so the AdBannerBinding casts in onCreate always see this binding. The id variable
     * moves ahead of each lookup, so when one fails it still holds that view's ID.
     */
    final override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(2131558436, null, false)
        var id = 2131361996
        val compat = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131361996)
        if (compat != null) {
            id = 2131362100
            val ads = ViewBindings.findChildViewById<FrameAds>(view, 2131362100)
            if (ads != null) {
                id = R.id.content_frame
                val layout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.content_frame)
                if (layout != null) {
                    return AdBannerBinding(view as LinearLayoutCompat, compat, ads, layout)
                }
            }
        }
        // The message shows the resource name of the first view that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
