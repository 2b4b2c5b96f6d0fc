/*
 * Activity that hosts a LanguageFragment in the banner-ad binding, makes its content layout fit
 * system windows, and answers true when asked whether to hide the status bar.
 */
package com.valdaza.minebex.ui.language;

import androidx.fragment.app.Fragment;

import ads.fragment.BaseBindingActivity;

import app.binding.AdBannerBinding;

import app.language.LanguageFragment;

public final class LanguageActivity extends BaseBindingActivity {
    public final boolean fitsSystemWindows = true;

    @Override
    public final void initData() {
        ((AdBannerBinding) getBinding()).contentLayout.setFitsSystemWindows(true);
    }

    @Override
    public final boolean shouldHideStatusBar() {
        return this.fitsSystemWindows;
    }

    @Override
    public final Fragment createContentFragment() {
        return new LanguageFragment();
    }
}
