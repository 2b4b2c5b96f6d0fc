package background

import ads.fragment.BaseActivity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.CustomPhotoBinding
import app.collage.picker.MediaAdapter
import app.editor.model.StorageSource
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import app.picture.ResourceType
import app.picture.model.PictureUi
import app.util3.ImageActivityLauncher
import unnamed.SeekBarChangeAdapter

/**
 * Compound view that applies a background picture together with the seekbar's progress; every path
 * that applies a picture reports the current progress.
 */
class CustomPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    private val binding = CustomPhotoBinding.inflate(LayoutInflater.from(context), this, true)
    internal val adapter = MediaAdapter()
    private val selectedPhotos = mutableListOf<PictureUi>()
    var onOnChangeCustomPhoto: CustomPhotoListener? = null
    val photoChangeListener get() = onOnChangeCustomPhoto

    init {
        binding.layoutList.adapter = adapter
        adapter.onItemAddedListener = onItemClick@{ position, item ->
            if (item.typePicker == PictureUi.PickerType.ADD) {
                // Picking only works when hosted by a BaseActivity; in any other context the ADD
                // tile does nothing.
                val baseActivity = context as? BaseActivity ?: return@onItemClick
                ImageActivityLauncher.startImagePickerActivityForResult(
                        baseActivity,
                        1,
                        ActivityType.SINGLE_PICKER,
                        "EXTRA_IMAGES",
                        ExtraPickImageTransfer()) { resultCode, data ->
                    if (resultCode == 1) {
                        data?.getStringArrayListExtra("EXTRA_IMAGES")?.let {
                            // If this yields null, nothing is added and no listener is called.
                            val url = it.firstOrNull() ?: return@let
                            // The first argument is a unique id built from the current time and the path
                            val pictureUi = PictureUi(System.currentTimeMillis().toString() + url, url, url, url,
                                    StorageSource.EXTERNAL_STORAGE,
                                    PictureUi.PickerType.NORMAL,
                                    true,
                                    ResourceType.BACKGROUND)
                            selectedPhotos.add(pictureUi)
                            // A newly picked photo is applied right away with the current
                            // progress, before it shows up in the list.
                            this.onOnChangeCustomPhoto?.onProgressChanged(binding.seekbar.progress, pictureUi)
                            adapter.addItem(pictureUi)
                        }
                    }
                }
            } else {
                // Any tile other than ADD is reapplied at once with the current progress.
                this.onOnChangeCustomPhoto?.onProgressChanged(binding.seekbar.progress, item)
            }
        }
        binding.actionCancel.setOnClickListener {
            this.onOnChangeCustomPhoto?.onCancel()
        }
        binding.actionDone.setOnClickListener {
            // Done does nothing while no item is selected.
            val clicked = adapter.findSelected() ?: return@setOnClickListener
            this.onOnChangeCustomPhoto?.onProgressChanged(binding.seekbar.progress, clicked)
        }
        binding.seekbar.setOnSeekBarChangeListener(SeekBarChangeAdapter {
            // Seekbar moves are ignored while no item is selected.
            val currentPos = this.adapter.findSelected()?: return@SeekBarChangeAdapter
            onOnChangeCustomPhoto?.onProgressChanged(it.progress, currentPos)
        })
    }

    interface CustomPhotoListener {
        fun onAddClicked()
        fun onProgressChanged(progress: Int, pictureUi: PictureUi)
        fun onCancel()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
