/*
 * Adapter for a load-more grid of PictureUi items with three row kinds. LoadMoreAdapter's loading
 * row uses a progress frame, and NONE-type items get a plain frame whose click only notifies the
 * listener. All other items get a thumbnail with a download badge and a progress indicator.
 * Selection and download state live on the items themselves: click actions call back into
 * selectItem and onItemAddedListener, and the adapter redraws the rows it changes. A positive
 * itemHeight overrides every row's height.
 */
package app.collage.picker

import ads.fragment.EmptyViewHolder
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FramePairBinding2
import app.binding.FrameProgressBinding
import app.binding.ProgressFrameBinding
import app.editor.model.StorageSource
import app.picture.model.PictureUi
import app.util3.StoragePaths2
import app.util3.ImageLoader
import app.util3.setVisibleOr
import com.valdaza.minebex.R
import java.io.File
import unnamed.setClickListener

/**
 * The default of -1, like any value that is not positive, keeps the height set by the layout.
 */
class PhotoAdapter(val itemHeight: Int = -1) : LoadMoreAdapter<PictureUi>() {

  /**
   * Checked after loadingViewType in onCreateViewHolder, so if the two values were equal the
   * loading branch would win.
   */
  val viewTypeNone = 1

  fun findSelectedItem(): PictureUi? {
    return items.firstOrNull { it?.selected == true }
  }

  fun getSelectedItem(): PictureUi? = findSelectedItem()

  override fun getItemViewType(position: Int): Int {
    // Null entries fall through to the base class view type.
    return if (items[position]?.typePicker == PictureUi.PickerType.NONE) {
      viewTypeNone
    } else {
      super.getItemViewType(position)
    }
  }

  fun selectItem(item: PictureUi) {
    when (item.typePicker) {
      PictureUi.PickerType.NORMAL -> {
        // The NORMAL item becomes the only selected one. For example, with item 3 previously
        // selected and item 5 chosen, row 5 is redrawn and row 3 is cleared and redrawn; other
        // rows are left alone.
        item.updateSelected(true)
        items.forEachIndexed { i, photoUi ->
          if (item == photoUi) {
            // Passing Unit as a payload asks for a partial rebind instead of a full one.
            notifyItemChanged(i, Unit)
          } else if (photoUi?.selected == true) {
            photoUi.updateSelected(false)
            notifyItemChanged(i, Unit)
          }
        }
      }

      else -> {
        // Any other picker type selects nothing and only clears every existing selection.
        items.forEachIndexed { i, photoUi ->
          if (photoUi?.selected == true) {
            photoUi.updateSelected(false)
            notifyItemChanged(i, Unit)
          }
        }
      }
    }
  }

  fun setItemSelected(item: PictureUi, selected: Boolean) {
    // Despite the method name, this sets the item's isDownloading flag, which shows or hides the
    // progress indicator on rebind.
    item.isDownloading = selected
    var index = -1
    // Finds the first entry equal to the item, so only that row is redrawn.
    for (i in 0 until items.size) {
      if (items[i] == item) {
        index = i
        break
      }
    }
    notifyItemChanged(index)
  }

  fun selectItemByName(thumb: String): Int? {
    // Works like a fold that compares pictureId with thumb on each item and returns the last
    // matching index, or null when none match. The whole list is then refreshed.
    return items.foldIndexed<PictureUi?, Int?>(null) { index, previous, item ->
      item?.updateSelected(
        item?.pictureId == thumb,
      )
      if (item?.selected == true) index else previous
    }.also {
      notifyDataSetChanged()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      loadingViewType -> {
        SpacerViewHolder(
          ProgressFrameBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
          )
        )
      }

      viewTypeNone -> {
        ImageViewHolder(
          FramePairBinding2.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ false,
          )
        )
      }

      else -> {
        DownloadViewHolder(
          FrameProgressBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ false,
          )
        )
      }
    }
  }

  inner class DownloadViewHolder(
    val mViewBinding: FrameProgressBinding,
  ) : ItemViewHolder<PictureUi>(mViewBinding.root) {

    override fun bind(position: Int, item: PictureUi) {
      // Row height is forced only when itemHeight is positive; otherwise the inflated layout
      // decides.
      if (itemHeight > 0) {
        (mViewBinding.root.layoutParams as RecyclerView.LayoutParams).apply {
          height = itemHeight
        }.also {
          mViewBinding.root.layoutParams = it
        }
      }
      // A new click action is attached on each bind, capturing this bind's position and item.
      itemView.setClickListener(ItemDownloadClickAction(position, item, this@PhotoAdapter))
      mViewBinding.icon.isSelected = item.selected
      // Asset items are turned into an android_asset file URI, and every other source passes
      // thumbnailUrl through unchanged, possibly null.
      val passedUrl = when (item.typeResource) {
        StorageSource.ASSETS -> {
          "file:///android_asset/".plus(item.thumbnailUrl.orEmpty())
        }

        else -> {
          item.thumbnailUrl
        }
      }
      ImageLoader
        .loadResource(
          mViewBinding.root.context,
          resourceType = item.typeResource,
          imageView = mViewBinding.icon,
          pathImage = passedUrl,
          placeholder = R.color.colorPlaceholder,
        )
      // The download badge shows only for internet items whose file is not yet at the computed
      // local path.
      mViewBinding.ivDownload.setVisibleOr(
        when (item.typeResource) {
          StorageSource.INTERNET -> {
            val (directory, fileName) =
              StoragePaths2.getPicturePathPair(item.typePicture, item.originImageUrl)
            !File("$directory${File.separator}$fileName").exists()
          }

          else -> false
        }
      )
      mViewBinding.progressDownload.setVisibleOr(item.isDownloading)
    }
  }

  inner class ImageViewHolder(
    val mViewBinding: FramePairBinding2,
  ) : ItemViewHolder<PictureUi>(mViewBinding.root) {

    override fun bind(position: Int, item: PictureUi) {
      if (itemHeight > 0) {
        (mViewBinding.content.layoutParams as RecyclerView.LayoutParams).apply {
          height = itemHeight
        }.also {
          mViewBinding.content.layoutParams = it
        }
      }
      itemView.setClickListener(ItemClickAction(position, item, this@PhotoAdapter))
    }
  }

  inner class SpacerViewHolder(
    val mViewBinding: ProgressFrameBinding,
  ) : EmptyViewHolder<PictureUi>(mViewBinding.root) {

    override fun onRecycle() {
      // Here the height override is applied when the holder is recycled, not during bind.
      if (itemHeight > 0) {
        (mViewBinding.contentFrame.layoutParams as RecyclerView.LayoutParams).apply {
          height = itemHeight
        }.also {
          mViewBinding.contentFrame.layoutParams = it
        }
      }
    }
  }
}
