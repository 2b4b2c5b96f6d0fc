/*
 * Hosts the shop as a tabbed screen: a ViewPager2 with four fragment pages linked to a TabLayout,
 * a back button, and a banner ad frame with a background view sized after layout to fill the space
 * below it. initData does all the setup and registers on the EventBus so that purchase changes can
 * hide the ads. onDestroy unregisters it. createBinding checks each required view by id.
 */
package com.valdaza.minebex.ui.shop

import admob.AdController
import ads.AdBanner
import android.app.Activity
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import mimevio.MimeVioFragment
import ads.fragment.BaseActivity
import ads.fragment.BindingAdFragment
import ads.fragment.FragmentPageAdapter
import shop.ShopCollageFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.StatusBarSpacer
import com.simple.libads.FrameAds
import app.binding.MainTabsBinding
import app.di2.PurchaseChangeEvent
import app.download.FontShopFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sticker.shop.StickerShopFragment
import unnamed.ViewUtils
import app.util3.setVisibleOr

class ShopActivity : BaseActivity() {

	/**
	 * Returned by shouldHideStatusBar and never changed.
	 */
	private val hideStatusBar = true

	private val pagerAdapter by lazy {
		FragmentPageAdapter(supportFragmentManager, lifecycle)
	}

	private val stickersTab by lazy {
		StickerShopFragment()
	}

	private val framesTab by lazy {
		ShopCollageFragment()
	}

	private val backgroundsTab by lazy {
		FontShopFragment()
	}

	private val textTab by lazy {
		MimeVioFragment()
	}

	override fun initData() {
		// Paired with the unregister in onDestroy; without it onPurchaseChange is never called.
		EventBus.getDefault().register(this)

		// The result is set to OK at the start, so any finish of this screen reports OK to the
		// caller.
		setResult(Activity.RESULT_OK)

		val statusHeight = ViewUtils.getRealScreenSize(this).y

		ViewUtils.onLayoutReady(binding<MainTabsBinding>().frameAds, {
			// Space left below the ad frame. For example, a y of 2400 with the frame at y 2200 and
			// 150 tall gives 50, which becomes the height of the navigation bar background.
			val itemHeight =
				(statusHeight - (binding<MainTabsBinding>().frameAds.y + binding<MainTabsBinding>().frameAds.height))
			if (itemHeight > 0) {
				ViewUtils.setViewHeight(
					itemHeight.toInt(),
					binding<MainTabsBinding>().bgNavigationBar
				)
			} else {
				// When no space is left below the frame, the y of ViewUtils.getScreenDifference is
				// used instead, but only if it is positive; otherwise the height is not changed.
				val difference: Point = ViewUtils.getScreenDifference(this)
				if (difference.y > 0) {
					ViewUtils.setViewHeight(
						difference.y,
						binding<MainTabsBinding>().bgNavigationBar
					)
				}
			}
		}, true)

		val adUnitId = getString(2131886108)
		val ad: AdBanner? = if ("admob" == "admob") AdController(adUnitId) else null
		// For premium users the ad controller is created with showing turned off.
		ad?.showAds = !PremiumSettings.isPremium()
		ad?.show(0, activity = this, container = binding<MainTabsBinding>().frameAds)

		ViewUtils.setClickListener(binding<MainTabsBinding>().ivBack) {
			finish()
		}

		binding<MainTabsBinding>().pager.adapter = pagerAdapter

		val fragments = arrayListOf<BindingAdFragment<*>>(
			stickersTab,
			framesTab,
			backgroundsTab,
			textTab
		)
		// Clearing first leaves exactly these four pages even if the adapter already held some;
		// notifyDataSetChanged makes the attached pager pick them up.
		pagerAdapter.fragments.clear()
		pagerAdapter.fragments.addAll(fragments)
		pagerAdapter.notifyDataSetChanged()

		// Labels are matched to pages by position only, so this list must keep the same length and
		// order as the fragment list above; a shorter list would throw inside the mediator
		// callback.
		val tabs = arrayListOf(
			getString(R.string.sticker),
			getString(R.string.photoframes),
			getString(R.string.task_collage_text),
			getString(R.string.backgrounds)
		)
		TabLayoutMediator(
			binding<MainTabsBinding>().tabs,
			binding<MainTabsBinding>().pager
		) { tab, position ->
			tab.text = tabs[position]
		}.attach()

		// A missing extra opens the first tab; the false below jumps there without a scroll
		// animation.
		val targetTab = intent.getIntExtra(EXTRA_TAB_ID, 0)

		binding<MainTabsBinding>().pager.setCurrentItem(targetTab, false)
	}

	override fun onDestroy() {
		super.onDestroy()

		EventBus.getDefault().unregister(this)
	}

	/**
	 * Runs on the main thread. Ads are hidden only once premium is true and are never shown again
	 * from here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onPurchaseChange(event: PurchaseChangeEvent) {
		if (PremiumSettings.isPremium()) {
			binding<MainTabsBinding>().frameAds.setVisibleOr(View.GONE, false)
		}
	}

	companion object {

		const val EXTRA_TAB_ID = "EXTRA_TAB_ID"

	}

	override fun shouldHideStatusBar(): Boolean {
		return hideStatusBar
	}

	// Binds the layout's views and fails on the first required one that is missing
	override fun createBinding(inflater: LayoutInflater): ViewBinding {
		val view = inflater.inflate(2131558433, null, false)
		var missingId = 2131361841
		// This view and the StatusBarSpacer must exist, but neither is stored in the binding.
		if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131361841) != null) {
			missingId = 2131361928
			val bgNavigationBar = ViewBindings.findChildViewById<View>(view, 2131361928)
			if (bgNavigationBar != null) {
				missingId = 2131362099
				val frameAds = ViewBindings.findChildViewById<FrameAds>(view, 2131362099)
				if (frameAds != null) {
					missingId = 2131362203
					val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362203)
					if (ivBack != null) {
						missingId = 2131362786
						if (ViewBindings.findChildViewById<StatusBarSpacer>(view, 2131362786) != null) {
							missingId = 2131362800
							val tabs = ViewBindings.findChildViewById<TabLayout>(view, 2131362800)
							if (tabs != null) {
								missingId = 2131363094
								val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131363094)
								if (pager != null) {
									return MainTabsBinding(
										view as ConstraintLayout,
										bgNavigationBar,
										frameAds,
										ivBack,
										tabs,
										pager
									)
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
}
