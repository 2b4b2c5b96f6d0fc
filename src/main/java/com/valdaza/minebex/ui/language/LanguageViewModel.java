package com.valdaza.minebex.ui.language;

import ads.fragment.SingleLiveEvent;

import com.valdaza.minebex.ui.base.BaseViewModel;

public final class LanguageViewModel extends BaseViewModel {
    /**
     * The event is created once per view model and carries whether the language changed.
     */
    public final SingleLiveEvent<Boolean> languageChanged = new SingleLiveEvent<>();

    /** The event under the name the language screen reads: it shows the Done button. */
    public final SingleLiveEvent<Boolean> getM_liveData() {
        return languageChanged;
    }
}
