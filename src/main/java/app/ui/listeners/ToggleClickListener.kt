/*
 * Maps a click to an action chosen by kind, casting target to the type each kind expects. The
 * actions toggle the cutout screen's edit flag and its undo/redo icons, open terms, close
 * settings, or confirm or cancel background, brush, template or text-sticker choices. Any kind
 * above 5 is treated as the text-sticker editor.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import app.background.picker.BackgroundPickerView2
import app.brush5.BrushToolView
import app.mirror.tabs.TemplateTabView
import app.sticker.ui.TextStickerEditorView
import com.valdaza.minebex.R
import com.valdaza.minebex.ui.cutoutimage.CutoutFragment
import com.valdaza.minebex.ui.premium.PremiumActivity
import com.valdaza.minebex.ui.setting.SettingActivity
import com.valdaza.minebex.ui.terms.Termsactivity

class ToggleClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> with(target as CutoutFragment) {
                // hasEdits is flipped, not set, so each click alternates between the two icon sets
                // below; the redo image is a disabled variant in both branches.
                hasEdits = !hasEdits
                if (hasEdits) {
                    binding.h.setImageResource(R.drawable.k_undo_white)
                    binding.g.setImageResource(R.drawable.k_redo_disable)
                } else {
                    binding.g.setImageResource(R.drawable.k_redo_disable_238fb1)
                    binding.h.setImageResource(R.drawable.k_undo_disable_white)
                }
            }
            1 -> with(target as PremiumActivity) {
                startActivity(Intent(this, Termsactivity::class.java))
            }
            2 -> with(target as SettingActivity) {
                finish()
            }
            3 -> with(target as BackgroundPickerView2) {
                if (pickTileAdapter.getSelectedItem() != null) {
                    backgroundItemListener?.onApply()
                } else {
                    backgroundItemListener?.onCancel()
                }
            }
            4 -> with(target as BrushToolView) {
                onBrushChangeListener?.onDone()
            }
            5 -> with(target as TemplateTabView) {
                // selectedId is updated before onApply or onCancel runs, and it becomes null when
                // no item is selected or the item's mirrorData is null.
                selectedId = adapter.getSelectedItem()?.mirrorData?.name
                if (adapter.getSelectedItem() != null) {
                    onChangeListener?.onApply()
                } else {
                    onChangeListener?.onCancel()
                }
            }
            else -> with(target as TextStickerEditorView) {
                onDone?.invoke()
            }
        }
    }
}
