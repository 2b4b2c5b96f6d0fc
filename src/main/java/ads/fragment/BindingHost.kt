package ads.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A fragment built on a ViewBinding: the binding is made in onCreateView, then initViews, initData,
 * initListener and setupLoadingAds run in that order once the view exists.
 */
interface BindingHost<Binding : ViewBinding> {
    fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    fun initViews() {}

    fun initData() {}

    fun initListener() {}

    fun setupLoadingAds() {}
}
