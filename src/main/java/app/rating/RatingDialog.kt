/*
 * Shows a five-star rating dialog whose views come from DialogRatingBinding, inflated at
 * construction. All wiring happens in onCreate. A star tap selects that star and every star before
 * it. Submit, when something is selected, hides the stars and plays a centred animation over
 * selectedBackground. When the animation ends, the stars return and the close button appears.
 * Releasing the back key dismisses the dialog, then calls onDismissed.
 */
package app.rating

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import app.rating.databinding.DialogRatingBinding
import com.valdaza.minebex.R

class RatingDialog(context: Context) : AlertDialog(context) {
    var onRated: ((Int) -> Unit)? = null
    var onDismissed: (() -> Unit)? = null
    val binding: DialogRatingBinding = DialogRatingBinding.inflate(LayoutInflater.from(context))
    /**
     * This is the image put into typeOfAnimation on submit. Callers can replace it before the user
     * submits.
     */
    var selectedBackground: Int = R.drawable.bg_star_selected

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stars = arrayOf(
            binding.star1, binding.star2, binding.star3,
            binding.star4, binding.star5
        )
        setContentView(binding.root)

        // Each star's position in this list is its zero-based index, which is also stored as its
        // tag.
        val listStars = listOf(*stars)
        listStars.forEachIndexed { index, star ->
            star.tag = index
            // Debounced click: repeated taps within 500 ms are ignored
            star.setOnClickListener(SimpleDebouncedClickListener(500L) {
                // Every star is cleared before the prefix is set, so selection stays contiguous
                // from star 0. For example, tapping index 3 selects stars 0 to 3, even after a
                // higher star was chosen earlier.
                stars.forEach { it.isSelected = false }
                for (i in 0..index) {
                    listStars[i].isSelected = true
                }
                listStars[index].startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.scale_up)
                )
                StarRatingUpdater(this, binding, listStars).invoke(it)
            })
        }
        // Reports the chosen rating and closes the dialog.
        binding.tvSubmit.setOnClickListener(ClickHandler(0, listStars, this))
        binding.submitButton.setOnClickListener {
            // Selections always start at star 0, so this gives 0 when any star is chosen and -1
            // when none is. It tells whether a rating exists, not which one.
            val index = listStars.indexOfFirst { it.isSelected }
            Log.e("RatingDialog", "submitButton: $index")
            if (index != -1) {
                binding.typeOfAnimation.setImageResource(selectedBackground)
                binding.animation.visibility = View.VISIBLE
                binding.animation.playAnimation()
                // The animation view is re-laid out at its own size and centred for playback.
                LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }.also {
                    binding.animation.layoutParams = it
                }
                // The stars stay hidden only while the animation plays. onAnimationEnd makes them
                // visible again.
                binding.star1.isVisible = false
                binding.star2.isVisible = false
                binding.star3.isVisible = false
                binding.star4.isVisible = false
                binding.star5.isVisible = false
            }
        }
        binding.animation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
                // The finished animation is hidden but keeps its space, because INVISIBLE keeps
                // its layout space. The close button then becomes the way out.
                binding.animation.visibility = View.INVISIBLE
                binding.closeButton.visibility = View.VISIBLE
                listStars.forEach { it.visibility = View.VISIBLE }
                listStars.first().startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.scale_up)
                )
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                onDismissed?.invoke()
                return@setOnKeyListener true// Action to perform when back button is pressed
            }
            false
        }

        val params = window?.attributes
        // The dialog is 90% of the screen width. For example, a 1080 px wide display gives 972 px.
        params?.width = (context.resources.displayMetrics.widthPixels * 0.9f).toInt()
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        // A transparent window background lets the layout's own drawables define the visible
        // shape.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }


}
