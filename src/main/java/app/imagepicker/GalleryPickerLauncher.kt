/*
 * Permission callback run for a chosen album. For the album whose id is -102, it opens the Google
 * Photos picker through a chooser and routes the result to PickedImagesResultHandler, but only
 * while the selection is below the select-mode limit. Any other album is shown in image mode and
 * its name becomes the title. A refusal shows a permission-required toast.
 */
package app.imagepicker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.valdaza.minebex.R
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import gallery.AlbumUiModel
import unnamed.isGooglePhotosAvailable

class GalleryPickerLauncher(
    private val config: AlbumUiModel,
    private val fragment: ImagePickerFragment2<*>
) : Function2<Boolean, Boolean, Unit> {

    override fun invoke(granted: Boolean, result: Boolean) {
        if (granted) {
            if (config.id == -102) {
                // For example, with select mode 3 and 3 items already in items2, no picker opens
                // and the toast shows the over-images text followed by " 3".
                if (fragment.imageGalleryAdapter.items2.size < fragment.getSelectMode()) {
                    val context: Context = fragment.requireActivity()
                    // Multiple selection is requested whenever the select mode allows more than
                    // one image.
                    val multiple = fragment.getSelectMode() > 1
                    val resultListener = PickedImagesResultHandler(fragment)
                    context?.run {
                        if (isGooglePhotosAvailable(fragment.requireActivity())) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_GET_CONTENT
                            intent.type = "image/*"
                            val pm = this.packageManager
                            val activities = pm.queryIntentActivities(intent, 0)
                            for (i in activities.indices) {
                                if (activities[i] != null) {
                                    val packageName = activities[i].activityInfo.packageName
                                    if ("com.google.android.apps.photos" == packageName) {
                                        val activity = activities[i].activityInfo.name
                                        intent.component = ComponentName(packageName, activity)
                                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
                                        val chooseFile = Intent.createChooser(intent, "Select Picture")
                                        fragment.launchForResult(
                                            chooseFile,
                                            56,
                                            resultListener,
                                            null
                                        )
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else fragment.showToastMessage(
                    fragment.resources.getString(R.string.over_images) + " " + fragment.getSelectMode()
                )
            } else {
                fragment.getViewModel().showContent(BaseImageViewModel.DisplayMode.SHOW_IMAGE, config.id)
                fragment.updateTitle(config.getDisplayName(fragment.context))
            }
        } else fragment.showToastMessage(fragment.getString(R.string.images_permission_required))
    }
}
