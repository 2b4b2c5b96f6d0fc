/*
 * Shows a Material bottom sheet with a cancel button that closes it. onCreateDialog attaches a
 * show listener to the dialog, onCreateView inflates the layout and builds the binding by hand,
 * and onViewCreated, which runs after it, wires the button through ClickDispatcher with action 0.
 */
package app.rating

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valdaza.minebex.R
import databinding.ActionSheetBinding

class ActionSheetFragment : BottomSheetDialogFragment() {

    lateinit var mViewBinding: ActionSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog: BottomSheetDialog
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener())
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558608, container, false).also {
            val root = it

            // The lookup returns null when the inflated layout has no view with that id.
            val textView: AppCompatTextView? = ViewBindings.findChildViewById(it, 2131362950);


            // Failing here, with the resource name in the message, stops a mismatched layout at
            // creation instead of at the first button use.
            if (textView == null) {
                val missingId: String = it.getResources().getResourceName(R.id.cancel_button);
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            // The root cast requires the layout's root to be a LinearLayoutCompat, and the
            // lateinit binding must be set here because onViewCreated reads it next.
            mViewBinding = ActionSheetBinding(root as LinearLayoutCompat, textView);
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Action 0 casts the target back to this fragment and dismisses it.
        mViewBinding.cancelButton.setOnClickListener(ClickDispatcher(this, 0))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
