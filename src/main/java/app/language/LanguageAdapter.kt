/*
 * Shows language items as rows with a flag image and a name. Rows are inflated from the rounded
 * avatar layout and bound by LanguageViewHolder, which puts click listeners on the row and on the
 * name text. Both listeners call updateSelection and then the adapter's onItemAddedListener.
 */
package app.language

import app.view.ViewInflater
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.binding.RoundedAvatarBinding
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.makeramen.roundedimageview.RoundedImageView
import com.valdaza.minebex.R

class LanguageAdapter : LoadMoreAdapter<LanguageItem>() {

    /**
     * Sets selected on every item whose code matches and clears it on other selected items,
     * notifying each matching row and each cleared row; null entries are skipped, so a list of
     * three with "en" selected and "fr" chosen notifies two rows.
     */
    fun updateSelection(langCode: String) {
        items.forEachIndexed { index, languageItem ->
            if (languageItem != null && languageItem.langCode == langCode) {
                languageItem.selected = true
                notifyItemChanged(index)
            } else if (languageItem != null && languageItem.selected) {
                languageItem.selected = false
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val v = ViewInflater.inflate(parent,R.layout.rounded_avatar, parent, false)
        // missingId tracks which lookup failed, so the exception names the first absent view.
        var missingId = R.id.avatar_image
        val flag = ViewBindings.findChildViewById<RoundedImageView>(v, R.id.avatar_image)
        if (flag != null) {
            missingId = R.id.name_text
            val langName = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.name_text)
            if (langName != null) {
                // The root is cast to LinearLayoutCompat and passed as both the binding root and
                // the content layout.
                val u = v as LinearLayoutCompat
                val binding = RoundedAvatarBinding(u, flag, langName, u)
                return LanguageViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))

    }

    inner class LanguageViewHolder(
        val mViewBinding: RoundedAvatarBinding,

        ) : ItemViewHolder<LanguageItem>(mViewBinding.root) {
        override fun bind(
            bindingAdapterPosition: Int,
            item: LanguageItem
        ) {

            mViewBinding.avatarImage.setImageResource(item.flagDrawableId)

            mViewBinding.nameText.text = item.langName

            val isSelected = item.selected
            // Mirrors item.selected on the row's selected state, which updateSelection refreshes
            // through notifyItemChanged.
            mViewBinding.contentLayout.isSelected = isSelected

            // The row and the name both end up in the language branch, through OptionClickListener
            // with kind 0 and ItemClickListener.
            mViewBinding.contentLayout.setOnClickListener(
                OptionClickListener(
                    bindingAdapterPosition,
                    0,
                    this@LanguageAdapter,
                    item
                )
            )
            mViewBinding.nameText.setOnClickListener(ItemClickListener(this@LanguageAdapter,  item, bindingAdapterPosition))
        }
    }
}
