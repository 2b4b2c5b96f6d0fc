/*
 * Loads frame templates into the view model and always sets a loading state first. With an empty
 * category id, each item of the bundled JSON asset becomes a PictureUi with its part images, and
 * one success state is set. Otherwise the frames from the database are shown at once, the remote
 * frames are fetched, and the database is read and shown again, so the list is refreshed after the
 * fetch.
 */
package app.draralio

import app.customview.ResourceDataParcelable
import app.picture.model.PictureUi
import app.picture.model.PicturesUi
import app.picture.ResourceType
import app.editor.model.StorageSource
import app.util3.AppUtils.forEachJsonItem
import util.CommonUtils
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.widget.controlleredit.controllerstep2.framecontroller.category.pattern.FrameTemplateViewModel
import org.json.JSONArray
import org.json.JSONObject

// Without a category the bundled templates from frame.json are shown; otherwise the
// stored frames are shown and reloaded once the remote frames have been fetched.
internal suspend fun refreshData(viewModel: FrameTemplateViewModel) {
    viewModel.setState(ResourceDataParcelable(LoadingState.STATE_LOADING, null, null))
    if (viewModel.mCategoryId.isEmpty()) {
        viewModel.setState(ResourceDataParcelable(LoadingState.STATE_LOADING, null, null))
        // loaded is set before parsing, so it stays true even if the asset fails to parse.
        viewModel.loaded = true
        val jsonStr = CommonUtils.readAssetFile(MyApplication.instance.assets, "frame.json")
        val arr = JSONArray(jsonStr)
        val picturesUi = arrayListOf<PictureUi>()
        arr.forEachJsonItem { index, item ->
            val data = item as JSONObject
            val picture =
                PictureUi().apply {
                    // Asset templates get positional ids, so the item at index 2 becomes index2,
                    // used as both id and name.
                    pictureId = "index$index"
                    name = "index$index"
                    thumbnailUrl = data.optString("thumbUrl")
                    clearOriginImageUrl()
                    typeResource = StorageSource.ASSETS
                    typePicker = PictureUi.PickerType.NORMAL
                    typePicture = ResourceType.FRAME
                }
            // Every part shares its template's parent dimensions. A missing parentHeight,
            // parentWidth, listPartImage, position or imageUrl throws a JSONException, while
            // thumbUrl is optional.
            val parentHeight = data.getInt("parentHeight")
            val parentWidth = data.getInt("parentWidth")
            val listPartObj = data.getJSONArray("listPartImage")
            listPartObj.forEachJsonItem { _, part ->
                val imageJson = part as JSONObject
                val position = imageJson.getString("position")
                val imageUrl = imageJson.getString("imageUrl")
                val partImage = PictureUi.PartImage(
                    position = position,
                    imageUrl = imageUrl,
                    parentHeight = parentHeight,
                    parentWidth = parentWidth
                )
                picture.addPartImage(partImage)
            }
            picturesUi.add(picture)
        }
        val pictures = PicturesUi(pictures = picturesUi)
        viewModel.setState(ResourceDataParcelable(LoadingState.STATE_SUCCESS, pictures, null))
    } else {
        val dbPictures = viewModel.loadFromDatabase()
        viewModel.setState(
            ResourceDataParcelable(
                LoadingState.STATE_SUCCESS,
                PicturesUi(pictures = dbPictures),
                null
            )
        )
        // A null fetch result returns here and leaves the first success state from the database in
        // place.
        viewModel.fetchFrameStickers() ?: return

        val dbPictures2 = viewModel.loadFromDatabase()
        viewModel.setState(
            ResourceDataParcelable(
                LoadingState.STATE_SUCCESS,
                PicturesUi(pictures = dbPictures2),
                null
            )
        )
    }
}
