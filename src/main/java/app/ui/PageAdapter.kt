/*
 * Displays DialogContent pages in a LoadMoreAdapter, each page showing a description, a button and
 * a looping Lottie animation. onCreateViewHolder inflates the page layout and looks up its views
 * into a LottieButtonBinding. It throws instead of returning a holder when any view is absent.
 * PageViewHolder.bind fills those views and gives the button an ItemClickListener. That listener
 * sends clicks back through onItemClick with the position and a last-page flag.
 */
package app.ui

import android.animation.ValueAnimator
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.binding.LottieButtonBinding
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import app.view.ViewInflater

class PageAdapter(val onItemClick: (Int, Boolean) -> Unit) :
    LoadMoreAdapter<Any>() {

    /**
     * Inner, so that bind can pass the enclosing adapter to ItemClickListener.
     */
    inner class PageViewHolder(private val binding: LottieButtonBinding) :
        ItemViewHolder<Any?>(binding.root) {
        override fun bind(position: Int, item: Any?) {
            // Every item must be DialogContent; any other type throws ClassCastException here.
            val content = item as DialogContent
            binding.apply {
                text.setText(content.description)
                binding.button.setText(content.button)
                val iconId = content.icon
                binding.animation.apply {
                    setAnimation(iconId)
                    playAnimation()
                    repeatCount = ValueAnimator.INFINITE
                }
                // A new listener is attached on each bind, so it reports the position the holder
                // was last bound to.
                binding.button.setOnClickListener(ItemClickListener(this@PageAdapter, position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Binds the page layout by hand, reporting the first missing child view
        val view = ViewInflater.inflate(parent, 2131558527, parent, false)
        // missingId is set before each lookup, so the exception below names the first resource id
        // that was not found. The two Guideline lookups only check that the views exist and are
        // not kept.
        var missingId = 2131361944
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, 2131361944)
        if (button != null) {
            // The layout root must be a ConstraintLayout, or this cast throws.
            val root = view as ConstraintLayout
            missingId = 2131362144
            if (ViewBindings.findChildViewById<Guideline>(view, 2131362144) != null) {
                missingId = 2131362145
                if (ViewBindings.findChildViewById<Guideline>(view, 2131362145) != null) {
                    missingId = 2131362469
                    val animation =
                        ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362469)
                    if (animation != null) {
                        missingId = 2131362928
                        val text =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362928)
                        if (text != null) {
                            val binding = LottieButtonBinding(root, button, animation, text)
                            return PageViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

}
