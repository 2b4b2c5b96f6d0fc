/*
 * Base for view models that hands the application instance to the purchase-aware parent.
 */
package com.valdaza.minebex.ui.base;

import com.valdaza.minebex.MyApplication;
import com.valdaza.minebex.module.inapppurchase.BaseInAppPurchasedViewModel;

public abstract class BaseViewModel extends BaseInAppPurchasedViewModel {
    public BaseViewModel() {
        super(MyApplication.Companion.getInstance());
    }
}
