/*
 * Lists an "Add Photo" entry followed by gallery photos, and each pick becomes a
 * "ID_CUSTOM_FROM_GALLERY" ChangeBackgroundEvent carrying the blur seek bar's progress. Tapping
 * the add entry launches the single-image picker instead, and moving the seek bar re-posts the
 * selected photo with the new progress. reloadPhotos rebuilds the list from ColorPrefs paths and
 * the photos field, keeping the current selection where it can. It runs on each resume and on
 * EventAttachViewBg, which is received only between onStart and onStop.
 */
package app.background

import ads.fragment.BaseActivity
import ads.fragment.BindingAdFragment
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.SeekBarListBinding
import app.collage.picker.MediaAdapter
import extensions.addItem
import extensions.addItemWithClick
import app.di2.ChangeBackgroundEvent
import app.di2.EventAttachViewBg
import app.editor.model.StorageSource
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import app.picture.ResourceType
import app.picture.model.PictureUi
import app.picture.model.PictureUi.PickerType
import unnamed.SeekBarChangeAdapter
import app.util3.ColorPrefs
import app.util3.ImageActivityLauncher
import app.util3.TimestampCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.greenrobot.eventbus.ThreadMode

class BlurFragment : BindingAdFragment<ViewBinding>() {

    /**
     * Created eagerly with the fragment and attached to listView at the end of initListener.
     */
    private val photoAdapter: MediaAdapter = MediaAdapter()
    /**
     * Entries added to the rebuilt list after the add entry and any carried-over selection, in
     * every reloadPhotos call.
     */
    val photos: ArrayList<PictureUi> = arrayListOf()

    companion object {}

    /**
     * Four views are required in order, and missingId names the first one absent. The TextView is
     * only checked for presence and is not passed to SeekBarListBinding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558615, container, false)
        var missingId = 2131362332
        val layout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362332)
        if (layout != null) {
            missingId = 2131362653
            val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362653)
            if (listView != null) {
                missingId = 2131362715
                val seekBarBlur = ViewBindings.findChildViewById<AppCompatSeekBar>(view, 2131362715)
                if (seekBarBlur != null) {
                    missingId = 2131362959
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362959) != null) {
                        return SeekBarListBinding(view as LinearLayoutCompat, layout, listView, seekBarBlur)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // Add entry: opens the image picker only when the context is a BaseActivity, with request
        // code 1 and results going to ImageResultHandler. Any other entry posts the background
        // change with the current blur progress.
        photoAdapter.onItemAddedListener = { _, item ->
            if (item.typePicker == PickerType.ADD) {
                (context as? BaseActivity)?.let { baseActivity ->
                    val type = ActivityType.SINGLE_PICKER
                    val transfer = ExtraPickImageTransfer()
                    ImageActivityLauncher.startImagePickerActivityForResult(
                        baseActivity,
                        1,
                        type,
                        "EXTRA_IMAGES",
                        transfer,
                        ImageResultHandler(this)
                    )
                }
            } else {
                EventBus.getDefault().post(
                    ChangeBackgroundEvent(
                        "ID_CUSTOM_FROM_GALLERY",
                        item,
                        (binding as SeekBarListBinding).seekBarBlur.progress
                    )
                )
            }
        }
        (binding as SeekBarListBinding).seekBarBlur.setOnSeekBarChangeListener(SeekBarChangeAdapter {
            // When nothing is selected, moving the seek bar posts nothing.
            photoAdapter.findSelected()?.apply {
                EventBus.getDefault().post(
                    ChangeBackgroundEvent(
                        "ID_CUSTOM_FROM_GALLERY",
                        this,
                        (binding as SeekBarListBinding).seekBarBlur.progress
                    )
                )
            }
        })
        (binding as SeekBarListBinding).listView.adapter = photoAdapter
    }

    override fun initData() {
    }


    override fun initViews() {
    }

    /**
     * Registering here and unregistering in onStop keeps event delivery to the started period.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAttachViewBg(eventAttachViewBg: EventAttachViewBg) {
        reloadPhotos(ColorPrefs.selectedId, ColorPrefs.photoPaths)
    }

    override fun onResume() {
        super.onResume()
        // The value read here is discarded. Reloading on every resume picks up paths that changed
        // while the fragment was hidden.
        TimestampCache.timestamps
        reloadPhotos(ColorPrefs.selectedId, ColorPrefs.photoPaths)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

    }

    /**
     * Rebuilds the whole list and then re-marks the selection. With paths ["/a.jpg","/b.jpg"] and
     * a selected photo from "/c.jpg" that is not in photos, the result is [Add, /c, photos..., /a,
     * /b]. If the selection came from "/a.jpg" instead, it is not carried over, and the new /a
     * entry is created with selected = true.
     */
    fun reloadPhotos(selectedPhotoId: String?, photoPaths: ArrayList<String>) {
        // With no saved ID, the selection is cleared before findSelected reads it.
        if (selectedPhotoId == null) {
            photoAdapter.clearSelection()
        }
        val currentPictureSelected = photoAdapter.findSelected()

        // reload items
        val res = arrayListOf<PictureUi>()

        res.add(
            PictureUi(
                "Add Photo",
                name = "Add Photo",
                thumbnailUrl = "",
                originImageUrl = "",
                typeResource = StorageSource.ASSETS,
                typePicker = PickerType.ADD,
                selected = false,
                typePicture = ResourceType.BACKGROUND
            )
        )
        // The selected picture is carried over only when no path equals its originImageUrl
        // and it is not already in photos.
        val originData = photos
        // Prevents a duplicate entry when the selected photo will be re-added from photoPaths or
        // from photos.
        if (currentPictureSelected != null
            && photoPaths.firstOrNull { it == currentPictureSelected.originImageUrl } == null
            && originData.contains(currentPictureSelected).not()
        ) {
            res.add(currentPictureSelected)
        }

        originData.toList().forEach {
            res.addItem(it)
        }
        // Each path entry's first argument joins its index and path, for example "0+/a.jpg", so
        // two equal paths still get different values.
        photoPaths.forEachIndexed { index, photoPath ->
            res.addItemWithClick(
                item = PictureUi(
                    "${index}+$photoPath",
                    name = "",
                    thumbnailUrl = photoPath,
                    originImageUrl = photoPath,
                    typeResource = StorageSource.EXTERNAL_STORAGE,
                    typePicker = PickerType.NORMAL,
                    selected = currentPictureSelected?.originImageUrl == photoPath,
                    typePicture = ResourceType.BACKGROUND,
                    isDownloading = false
                ), event = PhotoClickAction(photoPath)
            )
        }
        photoAdapter.setItems(res)

        // Only when a saved ID exists: the row whose pictureId matches is marked selected, and any
        // other selected row is unmarked. Each changed row alone is redrawn.
        selectedPhotoId?.let { selectedPhotoId ->
            photoAdapter.items.forEachIndexed { index, any ->
                any as PictureUi?
                if (any?.pictureId == selectedPhotoId) {
                    any!!.updateSelected(true)
                    photoAdapter.notifyItemChanged(index, Unit)
                } else if (any != null && any.selected) {
                    any.updateSelected(false)
                    photoAdapter.notifyItemChanged(index, Unit)
                }
            }
        }
    }

}
