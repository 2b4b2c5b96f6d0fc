/*
 * View model with no state or behaviour beyond BaseViewModel.
 */
package com.valdaza.minebex.ui.premium;

import com.valdaza.minebex.ui.base.BaseViewModel;

public final class PremiumViewModel extends BaseViewModel {
}
