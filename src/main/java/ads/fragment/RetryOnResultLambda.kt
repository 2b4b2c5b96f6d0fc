/*
 * Ignores the Boolean it receives and hides the fragment's share overlay in every case.
 */
package ads.fragment

import androidx.viewbinding.ViewBinding

class RetryOnResultLambda(val fragment: BaseEditImageFragment<ViewBinding>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.shareView.hide()
    }
}
