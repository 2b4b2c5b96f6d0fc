/*
 * Builds a plain dialog from an inflated layout. It looks up the chip group, cancel icon and title
 * by resource id and bundles them with the root into a ChipGroupBinding, which callers use to fill
 * in chips and the title. The cancel icon's click goes to ClickDispatcher with this dialog and
 * code 1.
 */
package ads.fragment

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.binding.ChipGroupBinding
import app.ui.click.ClickDispatcher
import com.google.android.material.chip.ChipGroup

class ChipDialog(context: Context) : Dialog(context) {
    val binding: ChipGroupBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131558602, null, false)
        // Each required child is looked up by id. A missing one fails construction with a
        // NullPointerException that names the resource.
        val chipGroup = ViewBindings.findChildViewById<ChipGroup>(view, 2131361966)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361966))
        val ivCancle = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362225)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362225))
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, 2131362891)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362891))
        // The cast assumes the layout's root is a LinearLayoutCompat.
        val root = view as LinearLayoutCompat
        binding = ChipGroupBinding(root, chipGroup, ivCancle, tvTitle)
        setContentView(root)
        ivCancle.setOnClickListener(ClickDispatcher(this, 1))
    }
}
