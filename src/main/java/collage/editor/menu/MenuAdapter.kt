/*
 * Creates menu rows on top of LoadMoreAdapter: the loading view type gets a loading row layout,
 * and every other type gets a titled icon row. Each bound row shows the item's icon and title and
 * attaches an ItemClickListener; when itemWidth is positive, the row's width is forced to it.
 */
package collage.editor.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.binding.TitledIconRowBinding
import com.valdaza.minebex.R
import unnamed.setClickListener

class MenuAdapter(b: Boolean? = false, i: Int = -1) :
		LoadMoreAdapter<MenuItem>() {

	/**
	 * Starts at the constructor value, -1 by default; zero or less leaves row widths as inflated.
	 */
	var itemWidth = i

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == loadingViewType)
			createLoadingViewHolder<MenuItem>(parent, R.layout.loading_list_item_collage_editor_menu)
		else MenuViewHolder(TitledIconRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
	}

	private inner class MenuViewHolder(private val mViewBinding: TitledIconRowBinding) : ItemViewHolder<MenuItem>(mViewBinding.root) {
		override fun bind(index: Int, item: MenuItem) {
			if (itemWidth > 0) {
				(mViewBinding.secondLayout.layoutParams as RecyclerView.LayoutParams).run {
					width = itemWidth
					mViewBinding.secondLayout.layoutParams = this
				}
			}
			mViewBinding.run {
				iconView.setImageResource(item.iconRes)
				titleText.setText(item.textRes)
				itemView.setClickListener(ItemClickListener(this@MenuAdapter, index, item))
			}
		}
	}
}
