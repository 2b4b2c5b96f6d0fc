/*
 * Hosts an image picker view that shows a photo grid and an album list, both driven by one view
 * model, and passes selection and height changes on to listeners the owner sets. Construction
 * starts album loading and wires the adapters, grid spacing and touch handlers. observe() must
 * then be called with a lifecycle owner before any view-model update reaches the adapters.
 * Selected images live in imageAdapter.items2: the view-model observers update that list, redraw
 * the matching grid cell found by URI and notify the adapter listener. maxHeightRecycler gives
 * onScrollListener the list's content height after drags end, when an album is picked and when the
 * album's images change.
 */
package com.valdaza.minebex.widget.imagepicker

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ImagePickerDialogBinding
import app.collage.gallery.AlbumAdapter
import app.collage.gallery.PhotoGridAdapter
import app.customview.BaseConstraintView
import app.customview.SimpleCustomViewState
import app.imagepicker3.GalleryTouchListener
import app.imagepicker3.ImagePickerAnimatorListener
import app.imagepicker3.ImagePickerPathHandler
import app.imagepicker3.ImagePickerTapListener
import app.imagepicker3.ImagePickerViewModel2
import app.imagepicker3.LoadAllAlbumCoroutine
import app.imagepicker3.PickResultCallback
import app.imagepicker3.RequestCameraPermissionAction
import app.ui.GridSpacingDecoration
import app.ui.ToastHelper
import app.util3.StoragePaths
import app.util3.TextSpanUtils.setVisibleOr
import app.util3.launchIO
import ads.fragment.BaseActivity
import com.valdaza.minebex.R
import gallery.GalleryRepository
import gallery.ImageItem
import kotlin.math.floor
import unnamed.isGooglePhotosAvailable

@SuppressLint("ClickableViewAccessibility")
class ViewImagePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : BaseConstraintView<SimpleCustomViewState, ImagePickerViewModel2>(context, attrs) {

    /**
     * Created by the view itself rather than obtained from a provider, so it lives exactly as long
     * as this view.
     */
    override val viewModel: ImagePickerViewModel2 = ImagePickerViewModel2()

    val binding: ImagePickerDialogBinding =
        ImagePickerDialogBinding.inflate(LayoutInflater.from(context), this, true)

    private val albumAdapter = AlbumAdapter()

    /**
     * The limit of 15 holds until setMaxItemSelected changes it; setEnableSelectOneImage later
     * makes showCamera follow selectOneImage.
     */
    val imageAdapter = PhotoGridAdapter(
        maxSelection = 15,
        showCamera = true,
    )

    /**
     * Receives drag deltas from ScrollTouchListener and the content height from maxHeightRecycler.
     */
    var onScrollListener: ScrollListener? = null
    var onDone: (() -> Unit)? = null
    /**
     * While true, maxHeightRecycler measures the album list instead of the image grid; picking a
     * normal album clears it.
     */
    var albumMode: Boolean = false
    var selectOneImage: Boolean = false
    /**
     * While true, setEnableSelectOneImage is ignored and setImageOldSelected only resets the
     * selection in single-image mode.
     */
    var pickingImage: Boolean = false
    /**
     * Passed back unchanged through onImagesSelected and onImageChanged.
     */
    var pickViewId: Int = -1
    var maxY = Float.MIN_VALUE
    var minY = Float.MAX_VALUE

    /**
     * Pixel width of one grid cell, also used as the row height in maxHeightRecycler; assigned
     * once in init.
     */
    private val itemWidth: Int
    private val spanCount = 4

    private val touchListener = GalleryTouchListener(this)

    init {
        val outAnim = AlphaAnimation(1.0f, 0.8f)

        // The default album is requested first, then every album is loaded through launchIO, while
        // the album list starts hidden.
        viewModel.loadAlbum(null)
        launchIO { LoadAllAlbumCoroutine(viewModel).load() }
        binding.rcvAlbum.setVisibleOr(View.GONE, false)
        binding.rcvAlbum.adapter = albumAdapter

        binding.bottomPicker.layoutManager = GridLayoutManager(binding.bottomPicker.context, spanCount)
        // Xóa tất cả các ItemDecoration
        while (binding.bottomPicker.itemDecorationCount > 0) {
            binding.bottomPicker.removeItemDecorationAt(0)
        }
        binding.bottomPicker.adapter = imageAdapter
        // Four columns share the screen minus five 5dp gaps: at 1080px wide and density 2, 5dp is
        // 10px, so (1080 - 50) / 4 = 257.5, truncated to 257.
        itemWidth = ((binding.bottomPicker.context.resources.displayMetrics.widthPixels -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    binding.bottomPicker.context.resources.displayMetrics
                ) * 5) / spanCount).toInt()
        // The decorations are cleared first so that this spacing is the only one applied to the
        // grid.
        binding.bottomPicker.addItemDecoration(
            GridSpacingDecoration(
                spanCount, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    binding.bottomPicker.context.resources.displayMetrics
                ).toInt(), false, 0
            )
        )

        imageAdapter.onLimitReached = RequestCameraPermissionAction(this)

        (context as? BaseActivity)?.onFileSelected = ImagePickerPathHandler(this)
        binding.doneImage.setOnClickListener { onDone?.invoke() }
        // Album taps either open the external photo picker for the marked entry or switch the grid
        // to the tapped album.
        albumAdapter.onItemAddedListener = { _, item ->
            // -102 marks the entry that opens the Google Photos picker
            if (item.id == -102) {
                val maxCount = imageAdapter.maxSelection
                // In single-image mode earlier selections do not count, so only maxCount decides
                // whether the external picker may open.
                val selectedCount = if (selectOneImage) 0 else imageAdapter.items2.size
                // With maxSelection 15 and 15 images already selected, a toast is shown instead of
                // the picker.
                if (selectedCount < maxCount) {
                    val activity = context as? BaseActivity
                    if (activity != null) {
                        val allowMultiple = !selectOneImage
                        val callback = PickResultCallback(
                            this,
                            maxCount,
                            selectedCount
                        )
                        // The external picker opens only when the activity was started for a
                        // result and the photos app is available; otherwise the tap has no effect
                        // here.
                        if (activity.callingActivity != null && isGooglePhotosAvailable(activity)) {
                            val intent = Intent()
                            intent.action = "android.intent.action.GET_CONTENT"
                            intent.type = "image/*"
                            val resolveInfos = activity.packageManager.queryIntentActivities(intent, 0)
                            // The GET_CONTENT handlers are scanned for the photos app package, and
                            // that activity is targeted directly; the loop stops at the first
                            // match, and nothing is launched when no handler matches.
                            for (i in 0 until resolveInfos.size) {
                                if (resolveInfos[i] != null) {
                                    val packageName = resolveInfos[i]!!.activityInfo.packageName
                                    if ("com.google.android.apps.photos" == packageName) {
                                        val name = resolveInfos[i]!!.activityInfo.name
                                        intent.component = ComponentName(packageName, name)
                                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", allowMultiple)
                                        val chooser = Intent.createChooser(intent, "Select Picture")
                                        activity.startActivityWithCallback(chooser, 56, callback, null)
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The message is the resource string followed by the limit, for example the
                    // text then "15".
                    ToastHelper.showMessage(
                        context,
                        0,
                        "${resources.getString(R.string.exceed_max_image_selected)} ${imageAdapter.maxSelection}"
                    )
                }
            } else {
                // albumMode is cleared before the height is read, so onHeightChanged receives the
                // grid height rather than the album list height.
                viewModel.loadAlbum(null, item.id)
                albumMode = false
                binding.rcvAlbum.setVisibleOr(View.GONE, false)
                albumAdapter.refreshSelection(item)
                onScrollListener?.onHeightChanged(maxHeightRecycler)
            }
        }
        val tapListener = GestureDetector(context, ImagePickerTapListener(this))
        binding.touchArea.setOnTouchListener(ScrollTouchListener(tapListener, this))

        // Both lists share one GalleryTouchListener instance.
        binding.rcvAlbum.touchListener = touchListener
        binding.bottomPicker.touchListener = touchListener
    }

    /**
     * When force is true and maxSelection is reached, the selectedImage observer swaps the image
     * at pendingUrl for the new one instead of leaving the selection unchanged.
     */
    fun setReplaceWhenMax(force: Boolean) {
        imageAdapter.selectionLocked = force
    }

    fun setMaxItemSelected(maxItemSelection: Int) {
        imageAdapter.maxSelection = maxItemSelection
    }

    fun setMinItemSelected(minItemSelection: Int) {
        imageAdapter.selectedCount = minItemSelection
    }

    /**
     * Album mode gives album count × album_height. Grid mode gives rows × itemWidth, with rows
     * rounded up: 10 images / 4 = 2.5 becomes 3 rows, so 3 × 257 = 771px.
     */
    val maxHeightRecycler: Int
        get() {
            var size = 0
            var width = 0
            if (albumMode) {
                width = resources.getDimensionPixelSize(R.dimen.album_height)
                size = albumAdapter.items.size
            } else {
                width = itemWidth
                size = floor(imageAdapter.items.size / spanCount.toFloat()).toInt()
                // A fractional remainder means a partly filled last row, which still takes a full
                // row of height.
                if (imageAdapter.items.size / spanCount.toFloat() - size > 0) {
                    size += 1
                }
            }
            return size * width
        }

    /**
     * Slides the picker up by its own height over duration milliseconds;
     * ImagePickerAnimatorListener receives this view along with the animation events.
     */
    fun slideOutPicker(duration: Long, picker: RecyclerViewImagePicker) {
        val height = picker.height
        val animator = ObjectAnimator.ofFloat(picker, View.TRANSLATION_Y, 0f, -height.toFloat())
        animator.duration = duration
        animator.start()
        animator.addListener(ImagePickerAnimatorListener(this))
    }

    /**
     * Only cells of selected images are redrawn, located by URI; selected images not in the
     * current album are skipped. The Unit payload asks the adapter for a partial rebind rather
     * than a full one.
     */
    fun setEnableRemoveImage(enable: Boolean) {
        imageAdapter.showRemove = enable
        for (image in imageAdapter.items2) {
            val index = imageAdapter.items.indexOfFirst { it?.imageUri == image.imageUri }
            if (index >= 0) {
                imageAdapter.notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * onDragged gets the upward finger travel in pixels since the previous move; onHeightChanged
     * gets the value of maxHeightRecycler.
     */
    interface ScrollListener {
        fun onDragged(rawY: Float)

        fun onHeightChanged(maxHeight: Int)
    }

    override fun observe(lifecycleOwner: LifecycleOwner) {
        viewModel.albumListLiveData.observe(lifecycleOwner) { allAlbum ->
            albumAdapter.setItems(allAlbum)
        }
        // A null album clears the title and shows an empty grid; each album change scrolls back to
        // the top and reports the new height.
        viewModel.selectedAlbum.observe(lifecycleOwner) {
            binding.titleText.text = it?.getDisplayName(context)
            imageAdapter.setItems(it?.images ?: arrayListOf())
            albumAdapter.refreshSelection(it)
            binding.bottomPicker.scrollToPosition(0)
            onScrollListener?.onHeightChanged(maxHeightRecycler)
        }
        viewModel.selectedImage.observe(lifecycleOwner) { image ->
            if (image != null) {
                val adapter = imageAdapter
                // With showCamera set, every earlier selection is deselected first, so only the
                // new image stays selected.
                if (adapter.showCamera) {
                    adapter.deselectItems(ArrayList(adapter.items2))
                    adapter.items2.add(image)
                } else {
                    val selected = adapter.items2
                    // With maxSelection 3 and 3 selected, an unlocked adapter keeps the selection
                    // as it is. A locked one deselects the entry whose URI equals pendingUrl (set
                    // by setImageOldSelected) and adds the new image.
                    if (selected.size >= adapter.maxSelection) {
                        // At the limit the previously picked image is swapped for the new one
                        if (adapter.selectionLocked) {
                            val replaced = selected.firstOrNull { it.imageUri == adapter.pendingUrl }
                            if (replaced != null) {
                                adapter.deselectItems(arrayListOf(replaced))
                            }
                            selected.add(image)
                        }
                    } else {
                        selected.add(image)
                    }
                }
                // The cell is redrawn only if the image is in the current album, but onPhotoPicked
                // is called either way.
                val index = adapter.items.indexOfFirst { it?.imageUri == image.imageUri }
                if (index >= 0) {
                    adapter.notifyItemChanged(index, Unit)
                }
                adapter.listener?.onPhotoPicked(image.imageUri)
            }
        }
        viewModel.imageList.observe(lifecycleOwner) {
            // A null list becomes an empty one, and the adapter always receives a fresh list.
            imageAdapter.updateItems(arrayListOf<ImageItem>().apply {
                if (it != null)
                    addAll(it)
            }, false)
        }
        viewModel.selectedImageList.observe(lifecycleOwner) {
            val images = it ?: arrayListOf()
            val adapter = imageAdapter
            // Single-image mode replaces the whole selection; otherwise the batch is appended to
            // the existing selection.
            if (adapter.showCamera) {
                adapter.deselectItems(ArrayList(adapter.items2))
            }
            adapter.items2.addAll(images)
            for (image in images) {
                val index = adapter.items.indexOfFirst { item -> item?.imageUri == image.imageUri }
                if (index >= 0) {
                    adapter.notifyItemChanged(index, Unit)
                }
            }
            // The listener receives the URIs of this batch only, not the whole selection.
            adapter.listener?.onSelectionChanged(ArrayList(images.map { image -> image.imageUri }))
        }
    }

    /**
     * Replaces any earlier adapter listener. Picks and batch changes carry pickViewId, while
     * removals pass only the path.
     */
    fun setOnChangeImageSelected(onChangeSelected: ChangeSelectedListener) {
        imageAdapter.listener = object : PhotoGridAdapter.SelectionListener {
            override fun onPhotoPicked(path: String) {
                onChangeSelected.onImageChanged(pickViewId, path)
            }

            override fun onPhotoRemoved(path: String) {
                onChangeSelected.onImageSelected(path)
            }

            override fun onSelectionChanged(paths: ArrayList<String>) {
                onChangeSelected.onImagesSelected(pickViewId, paths)
            }
        }
    }

    fun setTutorialClick(onClick: (() -> Unit)) {
        binding.tutorialImage.setOnClickListener {
            onClick()
        }
    }

    fun setEnableSelectOneImage(
        enable: Boolean,
    ) {
        // Changes are ignored while pickingImage is set, so the mode cannot switch in the middle
        // of a pick.
        if (!pickingImage) {
            selectOneImage = enable
            imageAdapter.showCamera = selectOneImage
        }
    }

    fun setImageOldSelected(
        paths: List<String>
    ) {
        // Restores a previous selection unless a pick is in progress; in single-image mode it
        // restores even during a pick.
        if (!pickingImage || selectOneImage) {
            imageAdapter.deselectItems(ArrayList(imageAdapter.items2))
            // Only paths containing the photo-grid directory or "google_photo" become
            // selectedPaths; when none match, selectedPaths keeps its earlier value.
            paths.filter { it.contains(StoragePaths.photoGridDir) || it.contains("google_photo") }
                .takeIf { it.isNotEmpty() }
                ?.let { viewModel.selectedPaths = ArrayList(it) }
            // postValue delivers the list to the imageList observer later on the main thread. Each
            // path is wrapped as an ImageItem in the camera album.
            viewModel.imageList.postValue(paths.map { path ->
                ImageItem(
                    -101,
                    GalleryRepository.cameraAlbumName,
                    path,
                    path,
                    orientation = 0
                )
            })
            // The current bucket is reloaded so the grid picks up the restored state.
            viewModel.loadAlbum(null, viewModel.currentBucketId)
        }
        if (!selectOneImage) {
            // In multi-image mode the first path becomes the entry that a locked adapter replaces
            // at the limit; an empty list sets it to null.
            imageAdapter.pendingUrl = paths.firstOrNull()
        }
    }

    interface ChangeSelectedListener {
        fun onImagesSelected(pickId: Int, paths: ArrayList<String>)
        fun onImageSelected(path: String)
        fun onImageChanged(pickId: Int, path: String)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
