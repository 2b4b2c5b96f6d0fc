/*
 * Shows a list of languages built from the AlbumPickCallback entries and marks the language saved
 * under KEY_LANGUAGE as selected. Tapping an item only updates selectedLanguage, while the done
 * and back buttons pass their clicks to MultiClickListener and ActionClickListener with this
 * fragment. When the view model's m_liveData posts true, the loading indicator hides and the done
 * button shows. That post comes 5 seconds after setup, or 2 seconds after the banner callback,
 * whichever is first. Banner ads are enabled only for non-premium users.
 */
package app.language

import admob.AdController
import ads.fragment.BindingAdFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.binding.AdsListBinding
import app.transition.MultiClickListener
import app.ui.listeners.ActionClickListener
import banner.setupBannerAd
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.language.LanguageViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageFragment : BindingAdFragment<AdsListBinding>() {

    private val adapter: LanguageAdapter = LanguageAdapter()
    private var adConfig: AdController? = null

    private val viewModel by viewModel<LanguageViewModel>()

    var selectedLanguage: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdsListBinding =
        AdsListBinding.inflate(inflater, container, false)

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initViews() {
        // This timer posts true whether or not an ad loads, so the done button still appears if
        // the banner callback never runs.
        viewModel.viewModelScope.launch (Dispatchers.IO){
            delay(5000)
            viewModel.m_liveData.postValue(true)
        }

        val tag = getString(R.string.ad_tag)
        adConfig = if ("admob" == "admob") AdController(tag) else null
        adConfig?.enabled = PremiumSettings.isPremium().not()

        binding.list.adapter = adapter
        adapter.setItems(
            AlbumPickCallback.values().map {
                LanguageItem(
                    if (it.langCode.isNotEmpty()) {
                        // Each language is named in its own locale and capitalised; for example,
                        // "fr" becomes "Français".
                        Locale(it.langCode).getDisplayName(
                            Locale(
                                it.langCode
                            )
                        ).replaceFirstChar(Char::uppercase)
                    } else {
                        // An empty langCode marks the entry that follows the system setting.
                        requireActivity().getString(R.string.system_default)
                    }, it
                )
            }.toMutableList()
        )


        // Get the saved language from SharedPreferences and set it
        val savedLanguage = SharedPrefs.getInstance().getValueOrDefault("", String::class.java, "KEY_LANGUAGE")
        // If nothing is saved, the default is "", which equals the langCode of the system-default
        // entry.
        adapter.updateSelection(savedLanguage)
        selectedLanguage = savedLanguage

        adapter.onItemClickListener = { _, item ->
            selectedLanguage = item.langCode
        }

        binding.ivDone.setOnClickListener(MultiClickListener(this, 1))


        adConfig?.setupBannerAd(1, ADS_POSITION, requireContext(), binding.frameAds, {
            viewModel.viewModelScope.launch (Dispatchers.IO){
                delay(2000)
                viewModel.m_liveData.postValue(true)
            }

        })

        // KEY_FIRST_LANGUAGE defaults to true, so the back button stays hidden until that flag is
        // stored as false.
        binding.ivBack.isVisible = SharedPrefs.getInstance().getValueOrDefault(true, Boolean::class.java, "KEY_FIRST_LANGUAGE").not()
        binding.ivBack.setOnClickListener(ActionClickListener(this, 1))

        // The observer is bound to this fragment's lifecycle and ignores false values, so the done
        // button is never hidden again here.
        viewModel.m_liveData.observe(this) { progressBar ->
            if(progressBar) {
                binding.progressLoadAds.isVisible = false
                binding.ivDone.isVisible = true
            }
        }
    }

    companion object {
        private const val ADS_POSITION: String = "bottom"
        const val INITIAL_INDEX: Int = 0
    }
}
