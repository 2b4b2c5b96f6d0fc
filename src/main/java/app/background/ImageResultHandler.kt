package app.background

import android.content.Intent
import app.binding.SeekBarListBinding
import app.di2.ChangeBackgroundEvent
import app.editor.model.StorageSource
import app.picture.ResourceType
import app.picture.model.PictureUi
import app.util3.ColorPrefs
import org.greenrobot.eventbus.EventBus

/**
 * The image picker's answer to the blur page's "Add Photo" tile (request code 1): the first picked
 * path becomes a gallery picture of the page, is applied at once as the background with the blur
 * seek bar's value, and the list is rebuilt with it selected. Other codes or no paths do nothing.
 */
internal class ImageResultHandler(private val fragment: BlurFragment) : (Int, Intent?) -> Unit {

    override fun invoke(requestCode: Int, data: Intent?) {
        if (requestCode != 1) return
        val path = data?.getStringArrayListExtra("EXTRA_IMAGES")?.firstOrNull() ?: return
        // The id joins the current time and the path, so picking the same file twice gives two items.
        val picture = PictureUi(
            System.currentTimeMillis().toString() + path, path, path, path,
            StorageSource.EXTERNAL_STORAGE,
            PictureUi.PickerType.NORMAL,
            true,
            ResourceType.BACKGROUND
        )
        fragment.photos.add(picture)
        EventBus.getDefault().post(
            ChangeBackgroundEvent(
                "ID_CUSTOM_FROM_GALLERY",
                picture,
                (fragment.binding as SeekBarListBinding).seekBarBlur.progress
            )
        )
        fragment.reloadPhotos(picture.pictureId, ColorPrefs.photoPaths)
    }
}
