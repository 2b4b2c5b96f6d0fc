/*
 * The cutout screen's view model, which adds nothing to its base.
 */
package com.valdaza.minebex.ui.cutoutimage;

import com.valdaza.minebex.ui.base.BaseViewModel;

public final class CutoutViewModel extends BaseViewModel {
    public CutoutViewModel() {
    }
}
