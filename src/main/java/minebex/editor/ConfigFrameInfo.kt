package minebex.editor

import app.background3.BackgroundInfo
import app.frame4.FrameItem
import app.image.TemplateFrame
import app.picture.model.PictureUi
import app.ratio.RatioInfo
import frame.FrameModel

/**
 * What one editing session has set up: layout (template, ratio, spacing, corner), background,
 * frame and the photos. The editors, their panels and the exporters share one instance. Several
 * screens read the same value under their own name; those names are kept as views of one field.
 */
class ConfigFrameInfo {

    /** Hands out the photo paths of the screen that owns this config. */
    interface ConfigCustomImages {
        fun getCollageImagePaths(): List<String>? = null
    }

    /** The picture laid over the whole canvas, drawn by the exporters when set: the chosen frame's pattern. */
    inner class PictureHolder {
        val picture: PictureUi? get() = frameModel.framePatternModel
        val data: PictureUi? get() = picture
        val texture: PictureUi? get() = picture
    }

    var configCustomImages: ConfigCustomImages? = null
    val customImages: ConfigCustomImages? get() = configCustomImages

    var backgroundInfo: BackgroundInfo = BackgroundInfo()
    var background: BackgroundInfo
        get() = backgroundInfo
        set(value) { backgroundInfo = value }
    var complexImageBackground: BackgroundInfo
        get() = backgroundInfo
        set(value) { backgroundInfo = value }

    /** Set by the screen on start; until then hasRatio is false. */
    lateinit var ratioInfo: RatioInfo
    val hasRatio: Boolean get() = ::ratioInfo.isInitialized
    val ratio: RatioInfo get() = ratioInfo

    var templateFrame: TemplateFrame? = null
    var frameModel: FrameModel = FrameModel()
    var frameItem: FrameItem? = null
    val pictureHolder = PictureHolder()
    val positionedImageHolder: PictureHolder get() = pictureHolder
    val textureInfo: PictureHolder get() = pictureHolder

    /** Spacing between the cells (inner) and around them (outer), and the cells' corner radius. */
    var padding = 0f
    var margin = 0f
    var corner = 0f
    var innerSpacing: Float
        get() = padding
        set(value) { padding = value }
    var outerSpacing: Float
        get() = margin
        set(value) { margin = value }
    val rimPadding: Float get() = padding
    val rimMargin: Float get() = margin

    var imagePaths: List<String> = emptyList()
    var imageCount = 0
    var photoCount: Int
        get() = imageCount
        set(value) { imageCount = value }
    var mCountImages: Int
        get() = imageCount
        set(value) { imageCount = value }
    val caseOneImage: Boolean get() = imageCount == 1

    /** True when the collage screen edits a single photo rather than building a collage. */
    var isEditImage = false
    val isEdit: Boolean get() = isEditImage
    val isEditing: Boolean get() = isEditImage
    val strokeEnabled: Boolean get() = isEditImage

    var isCustomLayout = false
    var locked = false

    /** Width of the photo stickers' border in the free-style editor. */
    var strokeSize = 0f
    val borderWidth: Float get() = strokeSize
}
