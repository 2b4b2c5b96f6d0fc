/*
 * Shows a row of editor tools whose entries depend on the editing mode, and reports which tool was
 * tapped. setType must be called first: its first call picks a fixed list for the MenuType, widens
 * the rows when they would not fill the screen, and hands the list to MenuAdapter. setItemAddPhoto
 * and setTextAddPhoto then edit that same list in place and send the matching change notice.
 * ItemClickListener, attached to each row, calls the adapter's onItemAddedListener, which passes
 * the ItemType on to onControllerClick.
 */
package collage.editor.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ConstraintListBinding
import com.valdaza.minebex.R

class EditorMenuView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    enum class MenuType {
        COLLAGE, FREE_STYLE, EDIT_IMAGE, FRAME, MIRROR;

        companion object
    }

    /**
     * Receives the ItemType of each tapped entry; while it is null, taps are dropped.
     */
    var onControllerClick: ((MenuItem.ItemType) -> Unit)? = null

    private val binding = ConstraintListBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = MenuAdapter()

    /**
     * Null until the first setType call; once set, later setType calls keep the existing list.
     */
    private var menuType: MenuType? = null

    /**
     * Adds or removes the single ADD_PHOTO entry and does nothing when it is already in the wanted
     * state, so repeated calls are harmless. For example, a COLLAGE menu holds it at index 9:
     * false removes index 9 and notifies there, and a second false finds -1 and stops. True on an
     * EDIT_IMAGE menu (11 entries) appends it at index 11 with the ic_add_32dp icon.
     */
    fun setItemAddPhoto(addPhoto: Boolean) {
        // The cast works on the same list object the adapter exposes, so edits change it in place
        // and only a notify call follows.
        val items = adapter.items as ArrayList<MenuItem?>
        val currentIndex =
                items.indexOfFirst { it?.id == MenuItem.ItemType.ADD_PHOTO }
        if (addPhoto) {
            if (currentIndex == -1) {
                items += MenuItem(R.string.add_photo, R.drawable.ic_add_32dp, MenuItem.ItemType.ADD_PHOTO)
                adapter.notifyItemInserted(items.size - 1)
            }
        } else {
            if (currentIndex != -1) {
                items.removeAt(currentIndex)
                adapter.notifyItemRemoved(currentIndex)
            }
        }
    }

    /**
     * Changes the title of the ADD_PHOTO entry and redraws that row; with no such entry, nothing
     * happens.
     */
    fun setTextAddPhoto(@StringRes textRes: Int) {
        val items = adapter.items as ArrayList<MenuItem?>
        val currentIndex =
                items.indexOfFirst { it?.id == MenuItem.ItemType.ADD_PHOTO }
        if (currentIndex > -1) {
            items.getOrNull(currentIndex)?.textRes = textRes
            adapter.notifyItemChanged(currentIndex)
        }
    }

    /**
     * Builds the menu only on the first call, each MenuType with its own fixed order; later calls
     * leave the list alone but still reach the scroll step below.
     */
    fun setType(type: MenuType) {
        if (menuType == null) {
            menuType = type
            val items = when (type) {
                MenuType.COLLAGE -> arrayListOf(
                        MenuItem(R.string.layout, R.drawable.ic_menu_cut, MenuItem.ItemType.LAYOUT),
                        MenuItem(R.string.filter, R.drawable.ic_menu_filter, MenuItem.ItemType.FILTER),
                        MenuItem(R.string.ratio, R.drawable.ic_menu_radio, MenuItem.ItemType.RATIO),
                        MenuItem(R.string.border, R.drawable.ic_menu_border, MenuItem.ItemType.BORDER),
                        MenuItem(R.string.background, R.drawable.ic_menu_background, MenuItem.ItemType.BACKGROUND),
                        MenuItem(R.string.frame, R.drawable.ic_menu_frame, MenuItem.ItemType.FRAME),
                        MenuItem(R.string.text, R.drawable.ic_menu_text, MenuItem.ItemType.TEXT),
                        MenuItem(R.string.sticker, R.drawable.ic_menu_sticker_24dp, MenuItem.ItemType.STICKER),
                        MenuItem(R.string.brush, R.drawable.ic_menu_brush, MenuItem.ItemType.BRUSH),
                        MenuItem(R.string.add_photo, R.drawable.ic_add_photo, MenuItem.ItemType.ADD_PHOTO)
                )
                MenuType.FREE_STYLE -> arrayListOf(
                        MenuItem(R.string.background, R.drawable.ic_menu_background, MenuItem.ItemType.BACKGROUND),
                        MenuItem(R.string.ratio, R.drawable.ic_menu_radio, MenuItem.ItemType.RATIO),
                        MenuItem(R.string.border, R.drawable.ic_menu_border, MenuItem.ItemType.BORDER),
                        MenuItem(R.string.frame, R.drawable.ic_menu_frame, MenuItem.ItemType.FRAME),
                        MenuItem(R.string.filter, R.drawable.ic_menu_filter, MenuItem.ItemType.FILTER),
                        MenuItem(R.string.text, R.drawable.ic_menu_text, MenuItem.ItemType.TEXT),
                        MenuItem(R.string.sticker, R.drawable.ic_menu_sticker_24dp, MenuItem.ItemType.STICKER),
                        MenuItem(R.string.brush, R.drawable.ic_menu_brush, MenuItem.ItemType.BRUSH),
                        MenuItem(R.string.add_photo, R.drawable.ic_add_32dp, MenuItem.ItemType.ADD_PHOTO)
                )
                // The replace entry reports ItemType.LAYOUT, so callers cannot tell it from a
                // layout entry by id.
                MenuType.EDIT_IMAGE -> arrayListOf(
                        MenuItem(R.string.ratio, R.drawable.ic_menu_radio, MenuItem.ItemType.RATIO),
                        MenuItem(R.string.replace, R.drawable.ic_menu_insert_photo, MenuItem.ItemType.LAYOUT),
                        MenuItem(R.string.frame, R.drawable.ic_menu_frame, MenuItem.ItemType.FRAME),
                        MenuItem(R.string.background, R.drawable.ic_menu_background, MenuItem.ItemType.BACKGROUND),
                        MenuItem(R.string.filter, R.drawable.ic_menu_filter, MenuItem.ItemType.FILTER),
                        MenuItem(R.string.adjust, R.drawable.ic_menu_tune, MenuItem.ItemType.ADJUST),
                        MenuItem(R.string.text, R.drawable.ic_menu_text, MenuItem.ItemType.TEXT),
                        MenuItem(R.string.sticker, R.drawable.ic_menu_sticker_24dp, MenuItem.ItemType.STICKER),
                        MenuItem(R.string.brush, R.drawable.ic_menu_brush, MenuItem.ItemType.BRUSH),
                        MenuItem(R.string.flip_rotate, R.drawable.ic_26_filp_rotate, MenuItem.ItemType.FLIP_ROTATE),
                        MenuItem(R.string.crop, R.drawable.ic_menu_crop_free, MenuItem.ItemType.CROP)
                )
                // The frame entry here reports FRAME_OF_FRAME rather than FRAME.
                MenuType.FRAME -> arrayListOf(
                        MenuItem(R.string.frame, R.drawable.ic_menu_frame, MenuItem.ItemType.FRAME_OF_FRAME),
                        MenuItem(R.string.filter, R.drawable.ic_menu_filter, MenuItem.ItemType.FILTER),
                        MenuItem(R.string.sticker, R.drawable.ic_menu_sticker_24dp, MenuItem.ItemType.STICKER),
                        MenuItem(R.string.text, R.drawable.ic_menu_text, MenuItem.ItemType.TEXT),
                        MenuItem(R.string.brush, R.drawable.ic_menu_brush, MenuItem.ItemType.BRUSH),
                        MenuItem(R.string.add_photo, R.drawable.ic_add_photo, MenuItem.ItemType.ADD_PHOTO)
                )
                MenuType.MIRROR -> arrayListOf(
                        MenuItem(R.string.mirror, R.drawable.ic_create_mirror_24dp, MenuItem.ItemType.MIRROR),
                        MenuItem(R.string.filter, R.drawable.ic_menu_filter, MenuItem.ItemType.FILTER),
                        MenuItem(R.string.adjust, R.drawable.ic_menu_tune, MenuItem.ItemType.ADJUST),
                        MenuItem(R.string.text, R.drawable.ic_menu_text, MenuItem.ItemType.TEXT),
                        MenuItem(R.string.sticker, R.drawable.ic_menu_sticker_24dp, MenuItem.ItemType.STICKER),
                        MenuItem(R.string.brush, R.drawable.ic_menu_brush, MenuItem.ItemType.BRUSH)
                )
            }

            // Rows are widened only when their standard widths would not fill the display. With a
            // 100 px dimension on a 1080 px screen, MIRROR's 6 items need 600 px, so each gets
            // 1080 / 6 = 180 px; 7 items would truncate to 154 px, leaving 2 px. It is set before
            // setItems so the first bind uses it, and it is not recomputed when setItemAddPhoto
            // changes the count.
            val itemWidthDimen = resources.getDimensionPixelSize(R.dimen.collage_editor_menu_item_width)
            val menuWidth = context.resources.displayMetrics.widthPixels
            if (items.size * itemWidthDimen < menuWidth) {
                val itemWidth = (menuWidth.toFloat() / items.size).toInt()
                adapter.itemWidth = itemWidth
            }
            adapter.setItems(items)
        }
        // Posts one scroll back to the first entry after 200 ms; the flag stops later setType
        // calls from posting it again.
        if (!addPhotoScheduled) {
            addPhotoScheduled = true
            postDelayed({ binding.list.smoothScrollToPosition(0) }, 200)
        }
    }

    private var addPhotoScheduled = false

    /**
     * Turns the adapter's click callback, which carries position and item, into an ItemType-only
     * call on onControllerClick.
     */
    init {
        binding.list.adapter = adapter
        adapter.onItemAddedListener = { _, item ->
            onControllerClick?.invoke(item.id)
        }
    }
}
