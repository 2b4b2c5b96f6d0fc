/*
 * Runs the splash view model's loading steps in order, then clears stored recent-editor settings
 * one time before marking favorites ready and fetching stickers and version data. The step that
 * sets the one-time flag also guards it.
 */
package app.splash

import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.splash.SplashViewModel

suspend fun SplashViewModel.splashInit() {
    val viewModel = this
    viewModel.loadFrameItems()
    viewModel.loadPatternItems()
    viewModel.loadPhotoBackgrounds()
    viewModel.initSticker()
    viewModel.initFrameCollage()
    viewModel.initFavorite()
    // One-time reset of the stored recent editor settings
    if (!SharedPrefs.getInstance().getValueOrDefault(false, Boolean::class.java, "KEY_RESET_CONFIG_HISTORY_100")) {
        SharedPrefs.getInstance().removeKey("KEY_COLLAGE_RECENT_BACKGROUND")
        SharedPrefs.getInstance().removeKey("KEY_EDIT_IMAGE_RECENT_BACKGROUND")
        SharedPrefs.getInstance().removeKey("KEY_FREE_STYLE_IMAGE_RECENT_STROKE")
        SharedPrefs.getInstance().removeKey("KEY_FREE_STYLE_IMAGE_RECENT_BACKGROUND")
        SharedPrefs.getInstance().removeKey("KEY_COLLAGE_RECENT_RIM_MARGIN")
        SharedPrefs.getInstance().removeKey("KEY_COLLAGE_RECENT_RIM_PADDING")
        SharedPrefs.getInstance().removeKey("KEY_COLLAGE_RECENT_RIM_CORNER")
        SharedPrefs.getInstance().removeKey("KEY_COLLAGE_RECENT_RATIO")
        // Written after the removals, so later runs skip this block.
        SharedPrefs.getInstance().putValue(true, "KEY_RESET_CONFIG_HISTORY_100")
    }
    // Set only after all loading steps above have returned.
    viewModel.favoriteStatus.postValue(true)
    viewModel.fetchStickerCategories()
    viewModel.fetchVersionData()
}
