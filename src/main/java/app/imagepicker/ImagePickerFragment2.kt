/*
 * A base picker fragment that shows either an album list or a photo grid in one RecyclerView, and
 * keeps a separate adapter of chosen photos in sync with that grid. Subclasses supply the views,
 * the view model, the select mode and what an item click does. The lateinit adapters are created
 * in initViews, so initListener and initData rely on it having run first. Every selection change
 * goes through selectedAdapter.onSelectionChanged, which reports to selectionListener and then
 * mirrors removals and additions into the grid adapter. In onResume the media permission is
 * checked again, and the result decides between pruning deleted files and loading empty data.
 */
package app.imagepicker

import ads.fragment.BaseActivity
import ads.fragment.BindingAdFragment
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.collage.gallery.AlbumAdapter
import app.collage.gallery.GalleryAdapter
import app.collage.gallery.GalleryAdapter.ChangeType
import app.collage.gallery.GalleryItem
import app.collage.gallery.PhotoGridAdapter
import app.ui.GridSpacingDecoration
import app.util3.TextSpanUtils.setVisibleOr
import app.util3.checkReadMediaPermission
import app.util3.launchIO
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import com.valdaza.minebex.ui.imagepicker.viewmodel.requestEmptyData
import gallery.AlbumUiModel
import gallery.ImageItem
import java.io.File
import unnamed.setClickListener
import unnamed.setThrottledClickListener

abstract class ImagePickerFragment2<Binding : ViewBinding> : BindingAdFragment<Binding>() {

    /**
     * Read from the activity's picker info (imageRecent) in initViews, and 0 when no
     * ResultKeyProvider or picker info is present.
     */
    var selectionMode = 0
    /**
     * Default returned by getSelectMode; a mode of 1 makes camera and Google Photo additions call
     * updateItems with true.
     */
    @JvmField
    var selectMode = 1

    lateinit var imageGalleryAdapter: PhotoGridAdapter
    /**
     * Holds the chosen photos. It is created in initViews and is only attached to the album
     * RecyclerView when hasAlbumList() is true.
     */
    var selectedAdapter: GalleryAdapter? = null

    abstract fun getImageRecyclerView(): RecyclerView
    abstract fun getAlbumRecyclerView(): RecyclerView?
    abstract fun getTitleView(): AppCompatTextView
    abstract fun getTipView(): AppCompatTextView
    abstract fun getConfirmView(): View?
    abstract fun getAddContainer(): FrameLayout

    lateinit var albumAdapter: AlbumAdapter
    lateinit var imageLayoutManager: GridLayoutManager
    abstract fun getViewModel(): BaseImageViewModel

    open fun isMultiSelect(): Boolean = false

    open fun onNewImagesSelected(newImageSelected: List<ImageItem>) = Unit

    open fun onImagePathSelected(path: String) = Unit
    abstract fun onImageItemClicked(
        isSelected: Boolean,
        view: View,
        item: ImageItem
    )

    val listSpanCount = 1
    val gridSpanCount = 4

    abstract fun hasAlbumList(): Boolean

    /**
     * Called with the same four arguments as onSelectionChanged, before this fragment applies its
     * own grid updates.
     */
    var selectionListener: ((ChangeType, Int, List<ImageItem>, List<ImageItem>) -> Unit)? = null

    open fun getSelectMode(): Int = selectMode

    /**
     * Returns null when the hosting activity does not implement ResultKeyProvider.
     */
    fun getResultKeyProvider(): ResultKeyProvider? {
        return activity as? ResultKeyProvider
    }
    /**
     * Worked example: a 1080 px wide screen at density 3 gives 1080 / 4 = 270, minus 5 dp (15 px),
     * so the width is 255.
     */
    val itemWidth: Int
        get() {
            val screenWidth = requireContext().resources.displayMetrics.widthPixels
            return (screenWidth / gridSpanCount.toFloat()
                    - MyApplication.appContext.resources.displayMetrics.let {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    it
                )
            }).toInt()
        }

    override fun initListener() {
        // A click on any grid item also saves false under KEY_SHOW_TEXT_TOOL_TIPS, so the tip
        // stays hidden later in initViews and showAlbum.
        imageGalleryAdapter.onItemChildClickListener = { isSelected, view, _, item ->
            SharedPrefs.instance.putValue(false, "KEY_SHOW_TEXT_TOOL_TIPS")
            getTipView().setVisibleOr(View.GONE, false)

            onImageItemClicked(isSelected, view, item)
        }
        getAddContainer().setThrottledClickListener(100L) {
            requireContext().checkReadMediaPermission(ImagePickerGrantHandler(this))
        }
        // Every branch below works on the lists passed to the callback, not on the adapter's own
        // list.
        selectedAdapter?.let { adapter ->
            adapter.onSelectionChanged = { changeType, intValue, images, allImage ->
                selectionListener?.invoke(changeType, intValue, images, allImage)
                when (changeType) {
                    ChangeType.REMOVE -> {
                        // Removed photos lose their selected state in the grid.
                        imageGalleryAdapter.deselectItems(images)
                    }

                    ChangeType.ADD_FROM_CAMERA,
                    ChangeType.ADD_FROM_GOOGLE_PHOTO -> {
                        // Additions from the camera or from Google Photos are passed to the grid,
                        // and the subclass hook runs after that.
                        imageGalleryAdapter.updateItems(images, getSelectMode() == 1)
                        onSelectionUpdated()
                    }

                    else -> Unit
                }
                if (getImageRecyclerView().adapter is AlbumAdapter) {
                    // This runs only while the image RecyclerView is showing albums. The full
                    // current selection is handed to FolderGrantHandler through the permission
                    // check.
                    requireContext().checkReadMediaPermission(FolderGrantHandler(this, allImage))
                }
            }
        }


        imageGalleryAdapter.onItemLongClickListener = { _, image ->
            selectedAdapter?.addItem(GalleryItem(0, image))
            getAlbumRecyclerView()?.smoothScrollToPosition(selectedAdapter?.items?.size ?: 0)
        }

        albumAdapter.onItemAddedListener = { _, album ->
            requireContext().checkReadMediaPermission(GalleryPickerLauncher(album, this))
        }

        imageGalleryAdapter.onLimitReached = CameraPermissionLauncher(this)
        (activity as? BaseActivity)?.apply {
            onFileSelected = CameraCaptureResultHandler(this@ImagePickerFragment2)

        }
        (activity as? BaseActivity)?.apply {
            onFileCaptured = ImageSavedHandler(this@ImagePickerFragment2)
        }
        getConfirmView()?.setClickListener { clearSelectedImages() }
    }

    override fun initData() {
        // Each emission of the album list switches the shared RecyclerView to a single-column
        // list. The setup runs only when albumAdapter is not already attached, so repeated
        // emissions just refresh the items.
        getViewModel().albumsLiveData.observe(this) { albums ->
            if (getImageRecyclerView().adapter != albumAdapter) {
                getTitleView().setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_drop_down_arrow_down),
                    null
                )
                imageLayoutManager = GridLayoutManager(context, listSpanCount)
                getImageRecyclerView().layoutManager = imageLayoutManager
                val recyclerView = getImageRecyclerView()
                // Removes every decoration from index 0 until none remain, so the grid spacing
                // added in showAlbum is not applied to the album list.
                while (recyclerView.itemDecorationCount > 0) {
                    recyclerView.removeItemDecorationAt(0)
                }

                getImageRecyclerView().adapter = albumAdapter
            }
            getTipView().setVisibleOr(View.GONE, false)
            // A copy is passed so the adapter does not hold the LiveData's list.
            albumAdapter.setItems(ArrayList(albums))
        }

        getViewModel().currentAlbumLiveData.observe(this) { album ->
            showAlbum(album)
        }
        getViewModel().selectedImageLiveData.observe(this) { image ->
            image?.let {
                selectedAdapter?.apply {
                    addItem(GalleryItem(0, image))
                    // Reported as ADD_FROM_CAMERA, so the listener in initListener also updates
                    // the grid and calls onSelectionUpdated.
                    onSelectionChanged?.invoke(
                        ChangeType.ADD_FROM_CAMERA,
                        countItems(),
                        arrayListOf(image),
                        ArrayList(items.filterNotNull().map { it.model })
                    )
                }
            }
        }

        // Adds a batch of images one by one, then sends a single change event with the whole batch
        // and the full selection after the adds.
        getViewModel().imageEvent.observe(this) { newImageSelected ->
            selectedAdapter?.let { galleryAdapter ->
                newImageSelected.forEach { image ->
                    galleryAdapter.addItem(GalleryItem(0, image))
                }
                galleryAdapter.onSelectionChanged?.invoke(
                    ChangeType.ADD_FROM_CAMERA,
                    galleryAdapter.countItems(),
                    ArrayList<ImageItem>().apply { addAll(newImageSelected) },
                    ArrayList(galleryAdapter.items.filterNotNull().map { it.model }),
                )
            }
            onNewImagesSelected(newImageSelected)

        }


        // Turns off item animations on the shared RecyclerView for both the album and grid modes.
        getImageRecyclerView().itemAnimator = null
    }

    override fun initViews() {
        selectionMode = getResultKeyProvider()?.getPickerInfo()?.imageRecent ?: 0
        val showTool = SharedPrefs.instance.getValueOrDefault(
            true, Boolean::class.java, "KEY_SHOW_TEXT_TOOL_TIPS"
        )
        getTipView().setVisibleOr(View.GONE, showTool)
        // The tip scales up from zero about its centre over 600 ms, with an overshoot, only while
        // the saved flag is still true.
        if (showTool) {
            ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f
            ).apply {
                duration = 600
                interpolator = OvershootInterpolator()
            }.also { getTipView().startAnimation(it) }
        }
        imageGalleryAdapter = PhotoGridAdapter(getSelectMode(), isMultiSelect())
        // The grid adapter is limited to 15 selected items; reaching that limit triggers the
        // CameraPermissionLauncher set in initListener.
        imageGalleryAdapter.maxSelection = 15
        albumAdapter = AlbumAdapter()
        imageLayoutManager = GridLayoutManager(context, gridSpanCount)
        selectedAdapter = GalleryAdapter()
        if (hasAlbumList()) {
            getAlbumRecyclerView()?.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            getAlbumRecyclerView()?.adapter = selectedAdapter
        }
    }

    fun showAlbum(album: AlbumUiModel?) {
        // Mirrors the album-list switch: the four-column layout, arrow icon and 5 dp spacing
        // decoration are set up only when switching from another adapter, so decorations do not
        // pile up.
        if (getImageRecyclerView().adapter != imageGalleryAdapter) {
            getTitleView().setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_drop_down_arrow_up),
                null
            )


            this.imageLayoutManager = GridLayoutManager(context, gridSpanCount)
            getImageRecyclerView().layoutManager = imageLayoutManager
            val recyclerView = getImageRecyclerView()
            while (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }

            getImageRecyclerView().adapter = imageGalleryAdapter
            getImageRecyclerView().addItemDecoration(
                GridSpacingDecoration(
                    gridSpanCount,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        5f,
                        requireContext().resources.displayMetrics
                    ).toInt(), false, 0
                )
            )
        }

        getTipView().setVisibleOr(View.GONE,
            SharedPrefs.instance.getValueOrDefault(
                true, Boolean::class.java, "KEY_SHOW_TEXT_TOOL_TIPS"
            )
        )

        // A null album keeps the current grid items and title; showImageState relies on this.
        if (album != null) {

            updateTitle(album.getDisplayName(context))
            imageGalleryAdapter.setItems(ArrayList(album.images))
        }
    }


    open fun onSelectionUpdated() = Unit

    fun clearSelectedImages() {
        selectedAdapter?.apply {
            // This is a reference to the adapter's own list. The listener gets a copy of the
            // models before the list is cleared, and 0 as the new count.
            val oldList = items
            onSelectionChanged?.invoke(
                ChangeType.REMOVE,
                0,
                ArrayList(oldList.filterNotNull().map { it.model }),
                ArrayList(emptyList())
            )
            oldList.clear()
            notifyDataSetChanged()
        }
        // All of the grid's current items are deselected, using a copy of items2.
        imageGalleryAdapter.deselectItems(ArrayList(imageGalleryAdapter.items2))
    }


    // Drops gallery and selected items whose files no longer exist on disk.
    fun pruneMissingFiles(request: BaseImageViewModel.ImageLoadRequest?) {
        // The permission check is started first, but the file scan below runs straight away
        // whatever its result is.
        requireContext().checkReadMediaPermission(ImageItemSelectionHandler(this, request))
        val currentImageGalleryList = imageGalleryAdapter.items2

        var removed = false
        // The scan walks backwards so that removeAt does not shift the indices still to be
        // visited.
        for (i in currentImageGalleryList.lastIndex downTo 0) {
            val file = File(currentImageGalleryList[i].imageUri)
            if (!file.exists()) {
                currentImageGalleryList.removeAt(i)
                removed = true
            }
        }
        if (removed) {
            imageGalleryAdapter.notifyDataSetChanged()
        }

        selectedAdapter?.let { pickListAdapter ->
            val deletedSelectedItems = arrayListOf<GalleryItem>()
            val items = pickListAdapter.items
            for (i in items.lastIndex downTo 0) {
                // Null entries and items without an imageUri are skipped and kept.
                val item = items[i]?.model ?: continue
                val file = File(item.imageUri ?: continue)
                if (!file.exists()) {
                    deletedSelectedItems.add(items[i]!!)
                    items.removeAt(i)
                }
            }
            // Listeners are only notified when at least one selected file is gone, and they get
            // the remaining count and the remaining models.
            if (deletedSelectedItems.size > 0) {
                pickListAdapter.onSelectionChanged?.invoke(
                    ChangeType.REMOVE,
                    pickListAdapter.countItems(),
                    ArrayList(deletedSelectedItems.map { it.model }),
                    ArrayList(items.filterNotNull().map { it.model })
                )
                pickListAdapter.notifyDataSetChanged()
            }
        }
    }

    fun showImageState() {
        // The selection is cleared and the view switches to the photo grid without loading a new
        // album, then scrolls to the top.
        clearSelectedImages()

        getViewModel().displayMode = BaseImageViewModel.DisplayMode.SHOW_IMAGE
        showAlbum(null)
        getImageRecyclerView().scrollToPosition(0)
    }

    fun updateTitle(text: String) {
        // The new text is only posted when it differs, which avoids queuing needless updates on
        // the view.
        if (text != getTitleView().text) {
            getTitleView().post {
                getTitleView().text = text
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // With permission, deleted files are pruned. Without it, the model's bucketId is set to
        // -101, requestEmptyData starts on an IO job stored in loadJob, and a toast is shown.
        requireContext().checkReadMediaPermission { granted, _ ->
            if (granted) {
                pruneMissingFiles(null)
            } else {
                val model = getViewModel()
                model.bucketId = -101
                model.loadJob = launchIO { model.requestEmptyData() }
                showToast(R.string.no_gallery)
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
