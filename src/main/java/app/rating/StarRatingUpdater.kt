/*
 * Updates the rating dialog when a star is tapped, reading the tapped view's Int tag as a star
 * index that starts at zero. It selects each star up to that index, enables submit, and chooses a
 * smile drawable, a title and the submit text for the index. If the smile is already visible and
 * the drawable changes, it cross-fades through SmileFadeListener; otherwise the smile is shown
 * directly. RatingDialog.selectedBackground keeps the last drawable chosen.
 */
package app.rating

import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import app.rating.databinding.DialogRatingBinding
import com.valdaza.minebex.R

class StarRatingUpdater(
    private val owner: RatingDialog,
    private val binding: DialogRatingBinding,
    private val listStar: List<AppCompatImageView>
) : (View) -> Unit {
    override fun invoke(view: View) {
        listStar.forEach {
            // Tapping the star tagged 2 selects tags 0, 1 and 2 and clears tags 3 and 4.
            // ClickHandler later reads the last selected star.
            it.isSelected = (it.tag as Int) <= (view.tag as Int)
        }
        binding.tvSubmit.isEnabled = true
        // A tag outside 0 to 4 matches no branch, so the first smile is kept.
        var background = R.drawable.ic_rating_smile_1
        when (view.tag as Int) {
            0 -> {
                background = R.drawable.ic_rating_smile_1
            }
            1 -> {
                background = R.drawable.ic_rating_smile_2
            }
            2 -> {
                background = R.drawable.ic_rating_smile_3
            }
            3 -> {
                background = R.drawable.ic_rating_smile_4
            }
            4 -> {
                background = R.drawable.ic_rating_smile_5
            }
        }
        if (binding.ivSmile.isVisible) {
            // Compares with the drawable stored on the previous tap, so tapping the same level
            // again starts no fade.
            if (background != owner.selectedBackground) {
                val fadeOutAnimator = ObjectAnimator.ofFloat(binding.ivSmile, "alpha", 1f, 0f)
                val fadeInAnimator = ObjectAnimator.ofFloat(binding.ivSmile, "alpha", 0f, 1f)
                fadeOutAnimator.duration = 200
                fadeInAnimator.duration = 200
                fadeOutAnimator.addListener(
                    SmileFadeListener(
                        binding.ivSmile,
                        background,
                        fadeInAnimator
                    )
                )
                fadeOutAnimator.start()
            }
        } else {
            binding.ivSmile.isVisible = true
            binding.ivSmile.setImageResource(background)
        }
        val ratingTitle: Int = when (view.tag as Int) {
            0 -> {
                R.string.rating_title_1
            }
            1 -> {
                R.string.rating_title_1
            }
            2 -> {
                R.string.rating_title_1
            }
            3 -> {
                R.string.rating_title_1
            }
            4 -> {
                R.string.rating_title_2
            }
            else -> {
                R.string.rating_title
            }
        }
        binding.tvTitle.setText(ratingTitle)
        // Stored right away, before the fade ends, so the next tap compares with this tap's
        // choice.
        owner.selectedBackground = background

        val ratingDes = when (view.tag as Int) {
            0 -> {
                R.string.rating_des
            }
            1 -> {
                R.string.rating_des
            }
            2 -> {
                R.string.rating_des
            }
            3 -> {
                R.string.rating_des
            }
            4 -> {
                R.string.rating_review
            }
            else -> {
                R.string.rating_des
            }
        }
        binding.tvSubmit.setText(ratingDes)
    }

}
