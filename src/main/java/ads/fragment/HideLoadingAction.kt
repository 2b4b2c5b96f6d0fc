/*
 * Prepares the fragment for BindingAdFragment, then hides its share overlay.
 */
package ads.fragment

import androidx.viewbinding.ViewBinding

class HideLoadingAction(val fragment: BaseEditImageFragment<ViewBinding>) : () -> Unit {
    override fun invoke() {
        BindingAdFragment.prepare(fragment)
        fragment.shareView.hide()
    }
}
