package ads.fragment

import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import app.frame2.ShopAdapter
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R

abstract class BaseAdFragment<Binding : ViewBinding> : BindingAdFragment<Binding>() {
    /**
     * Bộ tải quảng cáo native
     */
    protected var loadingFactory: LoadingAdFactory? = null
    /** The native ad loader under the name that the shop pages read. */
    protected val toolbarController get() = loadingFactory
    protected val adapter: ShopAdapter = ShopAdapter()
    /**
     * Khởi tạo quảng cáo, làm mới ô quảng cáo trong danh sách khi trạng thái tải thay đổi
     */
    @CallSuper
    override fun setupLoadingAds() {
        // The app name is passed as the loader's text.
        val appName = getString(R.string.app_name)
        loadingFactory = LoadingAdFactory(appName, 999)
        adapter.adManager = loadingFactory
        // Premium users get ads disabled, yet the loader is still created, observed and started.
        loadingFactory?.setAdsEnabled(!PremiumSettings.isPremium())
        // Each load-state change redraws only the first list item with storageType 3. Unit is
        // passed as the payload, so binding can tell it apart from a full change.
        loadingFactory?.loadState?.observe(this) {
            val index = adapter.items.indexOfFirst { template -> template?.storageType == 3 }
            // With no such item, nothing is redrawn.
            if (index > -1) {
                adapter.notifyItemChanged(index, Unit)
            }
        }
        loadingFactory?.start(requireContext())
    }
}
