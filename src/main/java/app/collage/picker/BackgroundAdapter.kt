/*
 * Adapter for a load-more list of background choices, one MediaItem per cell. The item's
 * folderName picks how a cell is drawn: six fixed IDs give built-in tiles (pick a colour, colour,
 * white, gradient, pattern, gallery), and any other value is a downloadable background whose
 * thumbnail is loaded from disk or from its description URL. findCategoryPosition and
 * setPickedColor change the selected and color fields on the items and then redraw the whole list.
 * A tap on a cell is passed on to onItemAddedListener with the position and item from bind time.
 */
package app.collage.picker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiIconBinding
import app.util3.StoragePaths
import app.util3.getContrastTextColor
import app.util3.ImageLoader
import app.util3.setVisibleOr
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import java.io.File

class BackgroundAdapter : LoadMoreAdapter<MediaItem>() {
  
  /**
   * Marks the selected category in a single background list and returns its position.
   *
   * @param categoryBgId The category identifier to select.
   * @return The index of the selected category, or null if none is selected.
   */
  fun findCategoryPosition(categoryBgId: String): Int? {
    // Starts from null and sets selected on every non-null item by comparing folderName with the
    // id. The running result keeps the last matching index, so for folderNames [A, B, A] and id
    // "A" it returns 2 and both A cells are marked. With no match it returns null and clears every
    // selection.
    return items.foldIndexed(
      initial = null as Int?,
    ) { index, selectedIndex, it ->
      it?.selected = it?.folderName == categoryBgId
      if (it != null && it.selected == true) index else selectedIndex
    }.also {
      // A full refresh is used because any number of rows may have gained or lost selection.
      notifyDataSetChanged()
    }
  }
  
  /**
   * Only the first ID_PICK_COLOR item is updated. A null color puts that tile back to the theme
   * background and text tint. If no such item exists, nothing is redrawn.
   */
  fun setPickedColor(@ColorInt color: Int?) {
    (items.find { it?.folderName == ID_PICK_COLOR })?.let {
      it.color = color
      notifyDataSetChanged()
    }
  }
  
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return BackgroundViewHolder(
      MultiIconBinding.inflate(
        /* inflater = */ LayoutInflater.from(parent.context),
        /* parent = */ parent,
        /* attachToParent = */ false,
      )
    )
  }
  
  inner class BackgroundViewHolder(val mViewBinding: MultiIconBinding) :
    ItemViewHolder<MediaItem>(mViewBinding.root) {
    
    override fun bind(position: Int, item: MediaItem) {
      // Cells are recycled, so colour filter, background and border are reset first. Without this,
      // a recycled pick-colour cell would carry its tint and fill into the colour, gradient and
      // pattern tiles, which never set their own background.
      mViewBinding?.apply {
        rightIcon.clearColorFilter()
        rightIcon.setBackgroundResource(R.color.colorTransparent)
        rightIcon.run {
          ivBorder.setVisibleOr(false)
          // Stays false for every built-in tile, so the download badge is hidden for them.
          var isLoading = false
          when (item.folderName) {
            ID_PICK_COLOR -> {
              ivBorder.setVisibleOr(true)
              
              val paddingNormal =
                root.resources.getDimensionPixelSize(R.dimen.me_padding_normal)
              scaleType = ImageView.ScaleType.FIT_CENTER
              setPadding(
                paddingNormal,
                paddingNormal,
                paddingNormal,
                paddingNormal,
              )
              // The tile is filled with the picked colour, or the theme background when none is
              // picked.
              setBackgroundColor(item.color
                                   ?: ContextCompat.getColor(root.context, R.color.colorBackground))
              setImageResource(R.drawable.ic_dropper)
              // The dropper icon is tinted with a colour that contrasts with the picked fill, so
              // it stays visible on any chosen colour.
              setColorFilter(item.color?.let { getContrastTextColor(it) }
                               ?: ContextCompat.getColor(root.context, R.color.colorText))
              
              title.text = root.resources.getString(R.string.bg_pick_a_color)
            }
            
            ID_COLOR -> {
              scaleType = ImageView.ScaleType.FIT_CENTER
              setPadding(0, 0, 0, 0)
              setImageResource(R.drawable.ic_color)
  
              title.text = root.resources.getString(R.string.bg_color)
            }
            
            ID_WHITE -> {
              val bottomTopMargin = root.resources.getDimensionPixelSize(R.dimen.me_padding_minimal)
              scaleType = ImageView.ScaleType.FIT_XY
              // The left padding is 0 while top, right and bottom use the minimal padding.
              setPadding(0, bottomTopMargin, bottomTopMargin, bottomTopMargin)
              setBackgroundResource(R.color.colorTransparent)
              setImageResource(R.drawable.ic_bg_white)
              
              title.text = root.resources.getString(R.string.bg_white)
            }
            
            ID_GRADIENT -> {
              scaleType = ImageView.ScaleType.CENTER_CROP
              setPadding(0, 0, 0, 0)
              setImageResource(R.drawable.ic_gradient)
              title.text = root.resources.getString(
                /* id = */ R.string.bg_gradient,
              )
            }
            
            ID_PATTERN -> {
              scaleType = ImageView.ScaleType.CENTER_CROP
              setPadding(0, 0, 0, 0)
              setImageResource(R.drawable.ic_pattern)
              title.text = root.resources.getString(
                /* id = */ R.string.bg_pattern,
              )
            }
            
            ID_CUSTOM_FROM_GALLERY -> {
              val paddingMinimal =
                root.resources.getDimensionPixelSize(R.dimen.me_padding_normal)
              scaleType = ImageView.ScaleType.FIT_CENTER
              setPadding(
                paddingMinimal,
                paddingMinimal,
                paddingMinimal,
                paddingMinimal,
              )
              setBackgroundResource(R.drawable.ic_bg_white)
              setImageResource(R.drawable.ic_gallery)
              
              title.text = root.resources.getString(
                /* id = */ R.string.bg_custom_from_gallery,
              )
            }
            
            else -> {
              setPadding(0, 0, 0, 0)
              scaleType = ImageView.ScaleType.CENTER_CROP
              
              // The local thumbnail path is derived from the description string. It is checked
              // below and used only when that file exists.
              val thumb = StoragePaths.getThumbPath(item.description.orEmpty())
              setImageResource(R.color.colorPlaceholderRT)
              // True when the item has no files yet; this drives the download badge and lock icon
              // below.
              isLoading = !item.hasFiles()
              // Prefer the locally stored thumbnail, fall back to the remote description path
              if (File(thumb).exists()) {
                ImageLoader.loadImage(
                  root.context,
                  imageView = this,
                  url = thumb,
                  placeholder = R.color.colorPlaceholderRT,
                  errorPlaceHolder = R.color.colorPlaceholderRT,
                )
              } else {
                ImageLoader.loadImage(
                  root.context,
                  imageView = this,
                  url = item.description.orEmpty(),
                  placeholder = R.color.colorPlaceholderRT,
                  errorPlaceHolder = R.color.colorPlaceholderRT,
                )
              }
  
              title.text = item.title.orEmpty()
            }
          }
         
          // The listener gets the position captured at bind time, not the adapter position at
          // click time.
          container.setOnClickListener {
            onItemAddedListener?.invoke(position, item)
          }
          // Selection is shown through closeIcon's selected state.
          mViewBinding?.closeIcon?.isSelected = item.selected
          ivDownload.setVisibleOr(isLoading)
          
          // The locked icon shows only when files are missing, enabled is exactly true and the
          // user is not premium. For example, a missing, enabled item shows ic_locked for a free
          // user and ic_unlocked for a premium one. Items that already have files hide the badge
          // anyway.
          ivDownload.setImageResource(
            if (isLoading && item.enabled == true && !PremiumSettings.isPremium()) {
              R.drawable.ic_locked
            } else {
              R.drawable.ic_unlocked
            }
          )
        }
      }
    }
  }
  
  /**
   * These strings are matched against MediaItem.folderName in bind and setPickedColor.
   */
  companion object {
    const val ID_PICK_COLOR = "ID_PICK_COLOR"
    const val ID_COLOR = "ID_COLOR"
    const val ID_WHITE = "ID_WHITE"
    const val ID_GRADIENT = "ID_GRADIENT"
    const val ID_PATTERN = "ID_PATTERN"
    const val ID_CUSTOM_FROM_GALLERY = "ID_CUSTOM_FROM_GALLERY"
  }
}
