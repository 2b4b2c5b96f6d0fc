/*
 * Shows the premium terms screen. createBinding inflates info_item by hand and looks up each
 * required child in a fixed order, returning an InfoItemBinding only if every one is present and
 * throwing otherwise. initData casts binding back to InfoItemBinding to wire a click listener. It
 * then reads the stored price texts and fills three text views from HTML strings, choosing the
 * fromHtml overload by Android version.
 */
package com.valdaza.minebex.ui.terms

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ads.fragment.BaseActivity
import app.binding.InfoItemBinding
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5.PriceInfo
import app.rating.ClickDispatcher

class Termsactivity : BaseActivity() {

    /**
     * Inflated without a parent. The nested checks run in the order shown and stop at the first
     * missing child; five of the IDs are checked only for presence and are not passed to the
     * binding.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.info_item, null, false)
        // Each required child is checked in turn; missingId names the one that failed.
        var missingId = 2131361841
        val container = ViewBindings.findChildViewById<FrameLayout>(view, 2131361841)
        if (container != null) {
            // The inflated root is cast to LinearLayoutCompat and becomes the binding's root; a
            // layout with a different root type would throw ClassCastException here.
            val root = view as LinearLayoutCompat
            missingId = 2131362203
            val rootLayout = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362203)
            if (rootLayout != null) {
                missingId = 2131362997
                if (ViewBindings.findChildViewById<TextView>(view, 2131362997) != null) {
                    missingId = 2131363022
                    val iconImage = ViewBindings.findChildViewById<TextView>(view, 2131363022)
                    if (iconImage != null) {
                        missingId = 2131363023
                        val subtitleText = ViewBindings.findChildViewById<TextView>(view, 2131363023)
                        if (subtitleText != null) {
                            missingId = 2131363024
                            if (ViewBindings.findChildViewById<TextView>(view, 2131363024) != null) {
                                missingId = 2131363025
                                if (ViewBindings.findChildViewById<TextView>(view, 2131363025) != null) {
                                    missingId = 2131363026
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363026) != null) {
                                        missingId = 2131363027
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131363027) != null) {
                                            missingId = 2131363028
                                            val valueText = ViewBindings.findChildViewById<TextView>(view, 2131363028)
                                            if (valueText != null) {
                                                return InfoItemBinding(
                                                    root,
                                                    container,
                                                    rootLayout,
                                                    iconImage,
                                                    subtitleText,
                                                    valueText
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
        // Reached whenever any lookup returned null; missingId still holds that lookup's ID, so
        // the message names the resource that was not found rather than a raw number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

        with(binding as InfoItemBinding) {
                // Shared click listener; 8 selects the case used by this screen.
                iconImage.setOnClickListener(
                ClickDispatcher(this@Termsactivity, 8))
        }
        // Each price is the stored PriceInfo's priceText; if nothing is stored under the key, or
        // priceText is null, the hard-coded fallback below is used instead.
        val priceCYCLE = SharedPrefs.getInstance().getValue<PriceInfo>(PriceInfo::class.java, "KEY_PURCHASE_CYCLE")?.priceText
        val priceMonthly = SharedPrefs.getInstance().getValue<PriceInfo>(PriceInfo::class.java, "KEY_PURCHASE_MONTHLY_CYCLE")?.priceText
        // term_price is filled with three arguments, the app name and then the two prices, each
        // wrapped in bold tags, so the formatted string is HTML and needs Html.fromHtml to show as
        // bold. With no stored monthly price, the third argument becomes 11,000VND inside bold
        // tags.
        val html = getString(
            R.string.term_price,
            wrapBold(getString(R.string.app_name)),
            wrapBold(priceCYCLE ?: "86,000VND"),
            wrapBold(priceMonthly ?: "11,000VND"),
        )
        with(binding as InfoItemBinding) {
            // Above Android N the fromHtml overload with compact mode is used; at N and below the
            // single-argument overload is used. Both branches build the same three strings.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                titleText.text =
                    Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                subtitleText.text = Html.fromHtml(
                    getString(R.string.get_all_feature) +
                            "<b> ${getString(R.string.app_name)}</b> " +
                            getString(R.string.with), Html.FROM_HTML_MODE_COMPACT
                )
                valueText.text = Html.fromHtml(
                    "<b>${getString(R.string.app_name)}</b> " + getString(R.string.app_premium),
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                titleText.text = Html.fromHtml(html)
                subtitleText.text = Html.fromHtml(
                    getString(R.string.get_all_feature) +
                            "<b> ${getString(R.string.app_name)}</b> " +
                            getString(R.string.with)
                )
                valueText.text = Html.fromHtml(
                    "<b>${getString(R.string.app_name)}</b> "+getString(R.string.app_premium)
                )
            }
        }


    }

    /**
     * Plain concatenation with no escaping, so any HTML characters already in the text stay as
     * markup when rendered.
     */
    private fun wrapBold(string: String): String {
        return "<b>" + string + "</b>"
    }

    override fun shouldHideStatusBar(): Boolean = true

}
