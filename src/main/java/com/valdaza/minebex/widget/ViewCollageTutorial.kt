/*
 * Builds a three-page swipeable tutorial inside this LinearLayout: it inflates a layout, pairs its
 * root with the pager in a binding, and fills a PageAdapter with three DialogContent pages made
 * from resource strings. The adapter's callback drives navigation. An unfinished page moves the
 * pager on by one. Finishing stores false under the collage tutorial key and hides this view.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.valdaza.minebex.SharedPrefs
import databinding.CollageTutorialBinding
import app.ui.DialogContent
import app.ui.PageAdapter
import app.util3.TextSpanUtils.setVisibleOrGone

class ViewCollageTutorial @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
  LinearLayout(context, attr) {

  internal val binding: CollageTutorialBinding

  init {
    // Inflated with attachToParent false and then added explicitly, so the inflated root becomes
    // this layout's single child.
    val root = LayoutInflater.from(context).inflate(2131558795, this, false)
    addView(root)
    val pager = ViewBindings.findChildViewById<ViewPager2>(root, 2131363097)
      ?: throw NullPointerException(
        "Missing required view with ID: " + root.resources.getResourceName(2131363097)
      )
    binding = CollageTutorialBinding(root as LinearLayoutCompat, pager)

    binding.apply {
      // The callback gets the current page index; for example, index 1 reported as not finished
      // sets the pager to item 2.
      val adapter = PageAdapter { index, isFinished ->
        if (isFinished) {
          SharedPrefs.getInstance().putValue(false, "KEY_TUTORIAL_COLLAGE")
          this@ViewCollageTutorial.setVisibleOrGone(false)
        } else {
          viewPager.currentItem = index + 1
        }
      }
      viewPager.adapter = adapter
      with(resources) {
        val item1 = DialogContent(
          2131820544,
          getString(2131886338),
          getString(2131886175)
        )

        val item2 = DialogContent(
          2131820562,
          getString(2131886339),
          getString(2131886175)
        )

        val item3 = DialogContent(
          2131820561,
          getString(2131886337),
          getString(2131886425)
        )

        adapter.setItems(listOf(item1, item2, item3))
      }
    }
  }
}
