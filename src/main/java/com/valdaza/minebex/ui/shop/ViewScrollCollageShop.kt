/*
 * A vertical panel of an icon and nine text tabs that turns a finger sliding over it into a
 * selection. Each touch event compares the touch y with every view, makes the view it hits bold
 * and reports that view to the listener with a y near its centre. The tags set in the constructor
 * give each view its reported index, and listIndexes maps that index to a value passed to
 * setListIndex. Lifting or cancelling the touch tells the listener the selection ended.
 */
package com.valdaza.minebex.ui.shop

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.valdaza.minebex.R
import app.binding.TextPanelBinding

class ViewScrollCollageShop @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {
	private val binding: TextPanelBinding
	/**
	 * Hit-test order is the icon first, then tab1 to tab9; the last entry gets the open-ended
	 * bottom range in updateSelection.
	 */
	val tabViews = ArrayList<View>()

	var listIndexes = ArrayList<Int>()

	init {
		val layoutInflater = LayoutInflater.from(context)

		val view = layoutInflater.inflate(R.layout.text_panel, this, false)
		addView(view)
		// Binds the panel's views and fails on the first required one that is missing
		binding = run {
			var missingId = 2131362249
			val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362249)
			if (iconView != null) {
				missingId = 2131362862
				val tab1 = ViewBindings.findChildViewById<TextView>(view, 2131362862)
				if (tab1 != null) {
					missingId = 2131362863
					val tab2 = ViewBindings.findChildViewById<TextView>(view, 2131362863)
					if (tab2 != null) {
						missingId = 2131362864
						val tab3 = ViewBindings.findChildViewById<TextView>(view, 2131362864)
						if (tab3 != null) {
							missingId = 2131362865
							val tab4 = ViewBindings.findChildViewById<TextView>(view, 2131362865)
							if (tab4 != null) {
								missingId = 2131362866
								val tab5 = ViewBindings.findChildViewById<TextView>(view, 2131362866)
								if (tab5 != null) {
									missingId = 2131362867
									val tab6 = ViewBindings.findChildViewById<TextView>(view, 2131362867)
									if (tab6 != null) {
										missingId = 2131362868
										val tab7 = ViewBindings.findChildViewById<TextView>(view, 2131362868)
										if (tab7 != null) {
											missingId = 2131362869
											val tab8 = ViewBindings.findChildViewById<TextView>(view, 2131362869)
											if (tab8 != null) {
												missingId = 2131362870
												val tab9 = ViewBindings.findChildViewById<TextView>(view, 2131362870)
												if (tab9 != null) {
													return@run TextPanelBinding(
														view as LinearLayoutCompat,
														iconView,
														tab1,
														tab2,
														tab3,
														tab4,
														tab5,
														tab6,
														tab7,
														tab8,
														tab9
													)
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			val resourceName = view.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: $resourceName")
		}

		tabViews.add(binding.iconView)
		tabViews.add(binding.tab1)
		tabViews.add(binding.tab2)
		tabViews.add(binding.tab3)
		tabViews.add(binding.tab4)
		tabViews.add(binding.tab5)
		tabViews.add(binding.tab6)
		tabViews.add(binding.tab7)
		tabViews.add(binding.tab8)
		tabViews.add(binding.tab9)
		// Tags run from 1 for the icon to 10 for tab9, and the icon's tag is then reset to -1. For
		// example, tab1 gets tag 2 and is reported as index 1.
		tabViews.forEachIndexed { index, view ->
			view.tag = index + 1
		}

		binding.iconView.tag = -1
	}

	interface OnSelectionListener {
		fun onItemSelected(index: Int, listIndex: Int, y: Float)
		fun onSelectionCleared()
	}

	/**
	 * The hit test runs for every view on each event, so every move reports the tab under the
	 * finger again. If two views touch, a y on their shared edge selects both and calls the
	 * listener twice.
	 */
	private fun updateSelection(event: MotionEvent) {
		tabViews.forEachIndexed { i, view ->
			if (i == tabViews.size - 1) {
				view.isSelected = event.y >= view.y // The last view stays selected down to the bottom
			} else {
				view.isSelected = view.y <= event.y && event.y <= view.y + view.height
			}

			if (view.isSelected) {
				val index = view.tag as Int
				onListener?.apply {
					// tab1 (tag 2) reads listIndexes[1]. The icon's tag of -1 gives index -2,
					// which has no entry, so it reports list index 0.
					val listIndex = listIndexes.getOrNull(index - 1) ?: 0
					view.x
					// The reported y is the view's centre minus a 12 dp dimension: a view at y 100
					// that is 40 tall gives 120 minus that size.
					onItemSelected(
						index - 1,
						listIndex,
						view.y + view.height / 2 - context.resources.getDimension(R.dimen.general_size_12_dp)
					)
				}
			}

			if (view is TextView) {
				val style = if (view.isSelected) Typeface.BOLD else Typeface.NORMAL
				view.setTypeface(null, style)
			}
		}
	}

	var onListener: OnSelectionListener? = null

	/**
	 * Returning true for every action keeps the gesture in this view, so moves and the release
	 * keep arriving after the down.
	 */
	override fun onTouchEvent(event: MotionEvent): Boolean {
		when (event.actionMasked) {
			MotionEvent.ACTION_DOWN -> updateSelection(event)
			MotionEvent.ACTION_MOVE -> {
				updateSelection(event)
				return true
			}
			// Only the listener is told; the selected flags and bold typefaces keep their last
			// state.
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onListener?.onSelectionCleared()
		}
		return true
	}

	fun setListIndex(list: List<Int>) {
		// The list is copied, so later changes to the caller's list do not affect the lookups.
		listIndexes = ArrayList(list)
	}
}
