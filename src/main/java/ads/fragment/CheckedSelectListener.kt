/*
 * Passes a chip's String tag to onSelected when the chip becomes checked, then dismisses the chip
 * dialog; unchecking does nothing.
 */
package ads.fragment

import android.widget.CompoundButton

class CheckedSelectListener(private val onSelected: (String) -> Unit, private val dialog: ChipDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(chip: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            val tag = chip.tag
            // A missing or non-String tag is passed on as an empty string rather than failing.
            val obj = tag as? String ?: ""
            onSelected(obj)
            dialog.dismiss()
        }
    }
}
