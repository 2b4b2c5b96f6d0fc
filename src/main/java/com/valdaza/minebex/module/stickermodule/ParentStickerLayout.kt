/*
 * Hosts sticker child views and paints a frame over them once the children have drawn. The frame
 * is either a stroked border in the frame's primary color or a set of part images anchored to the
 * view's edges and corners. Setting frame clears frameReady, so the next dispatchDraw recycles and
 * drops the cached bitmaps before building new ones, and later draws reuse that cache.
 * getAllSticker and setEditingTextSticker walk the children in index order, and a LayoutListener
 * is attached to the view tree at construction.
 */
package com.valdaza.minebex.module.stickermodule

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.core.view.get
import com.valdaza.minebex.MyApplication
import unnamed.ViewUtils
import frame.FrameModel
import app.gesture.StickerSelectionManager
import app.image.BitmapUtils
import app.sticker.LayoutListener
import app.editor.model.ImageSource
import app.editor.model.StorageSource
import sticker.text.EditableSticker
import app.util3.TimestampCache
import kotlin.math.min
import app.picture.model.imageUrl
import app.picture.model.parentHeight
import app.picture.model.parentWidth
import app.picture.model.partImages
import app.picture.model.position

class ParentStickerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    var handleTouchViewOnCollage: StickerSelectionManager? = null
    var onRemoveSticker: ((Int) -> Unit)? = null

    init {
        viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 0))
    }
    /**
     * Collects the children in drawing order, index 0 first, skipping any child that is not an
     * ImageSource; with no children the list is empty.
     */
    fun getAllSticker(): List<ImageSource> {
        val count = childCount
        return ArrayList<ImageSource>().apply {
            for (i in 0 until count) {
                (this@ParentStickerLayout[i] as? ImageSource)?.let(::add)
            }
        }
    }

    /**
     * Passes the flag to each EditableSticker child and leaves the other children as they are.
     */
    fun setEditingTextSticker(editing: Boolean) {
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child is EditableSticker) {
                child.setEditingInput(editing)
            }
        }
    }

    var frame: FrameModel? = null
        set(value) {
            // Cleared before the new frame is stored, so the next draw discards the bitmaps built
            // for the old frame; invalidate schedules that draw.
            frameReady = false
            field = value
            invalidate()
        }

    /**
     * False only between a frame change and the end of the next dispatchDraw that has a frame.
     */
    private var frameReady = false
    /**
     * In border mode this holds one bitmap. In pattern mode it holds one decoded bitmap per part
     * image, matched by list index.
     */
    private var bitmapCache: ArrayList<Bitmap>? = null
    private val bitmapPaint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children draw first, so the frame always lies on top of the stickers; with no frame
        // nothing more is drawn and frameReady keeps its value.
        super.dispatchDraw(canvas)
        val frame = frame ?: return
        if (!frameReady) {
            bitmapCache?.forEach {
                if (it != null && !it.isRecycled) {
                    it.recycle()
                }
            }
            bitmapCache = arrayListOf()
        }
        val colorModel = frame.colorModel
        if (colorModel != null) {
            val viewWidth = width
            val viewHeight = height
            val color = colorModel.primaryColor
            // 10 dp in pixels, for example 30 px at a display density of 3.0.
            val strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                context.resources.displayMetrics
            )

            // The cached border is reused only while it matches the view size, so a resize draws a
            // new one. The stroke is centered on the view edge, so only half of it (5 dp) falls
            // inside the bitmap.
            val borderPath = bitmapCache?.lastOrNull()?.takeIf {
                !it.isRecycled && it.width == viewWidth && it.height == viewHeight
            } ?: Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888).apply {
                val path = Path().apply {
                    moveTo(0f, 0f)
                    lineTo(viewWidth.toFloat(), 0f)
                    lineTo(viewWidth.toFloat(), viewHeight.toFloat())
                    lineTo(0f, viewHeight.toFloat())
                    close()
                }

                val tempCanvas = Canvas(this)
                val borderPaint = Paint().apply {
                    isAntiAlias = true
                    this.strokeWidth = strokeWidth
                    this.color = color
                    style = Paint.Style.STROKE
                }
                tempCanvas.drawPath(path, borderPaint)
            }
            canvas.drawBitmap(borderPath, 0f, 0f, null)
            // A newly created border recycles the older cache entries and becomes the only entry,
            // so border mode keeps at most one cached bitmap.
            if (bitmapCache?.lastOrNull() !== borderPath) {
                bitmapCache?.forEach { if (!it.isRecycled) it.recycle() }
                bitmapCache?.clear()
                bitmapCache?.add(borderPath)
            }
        } else {
            val background = frame.framePattern
            if (background != null) {
                val typeStorage = background.typeResource
                // Asset-backed patterns use their listed part images; other storage types get
                // theirs from loadPartImages.
                val imageUrls = if (typeStorage == StorageSource.ASSETS) {
                    background.partImages
                } else {
                    background.loadPartImages()
                }
                for (index in imageUrls.indices) {
                    val partImage = imageUrls[index]
                    // The source image's full dimensions, used below to relate the decoded size to
                    // parentWidth and parentHeight.
                    val fileSize = if (typeStorage == StorageSource.ASSETS) {
                        BitmapUtils.readAssetSize(partImage.imageUrl)
                    } else {
                        BitmapUtils.readFileSize(partImage.imageUrl)
                    }
                    // A cached bitmap at the same index skips decoding.
                    var bitmap = bitmapCache?.getOrNull(index)
                    if (bitmap == null) {
                        // Decode size depends on the memory currently available
                        val targetSize = if (ViewUtils.getMemoryInfo(MyApplication.appContext).availMem / (1024f * 1024f) <= 512) {
                            200
                        } else if (ViewUtils.getMemoryInfo(MyApplication.appContext).availMem / (1024f * 1024f) <= 1000) {
                            400
                        } else {
                            512
                        }
                        bitmap = if (typeStorage == StorageSource.ASSETS) {
                            BitmapUtils.decodeAsset(
                                partImage.imageUrl,
                                targetSize,
                                4
                            )
                        } else {
                            BitmapUtils.decodeFile2(partImage.imageUrl, targetSize)
                        }
                    }
                    // The scale works out to width * fileWidth / (parentWidth * bitmap.width).
                    // With parentWidth 1000, a 500 px source decoded to 250 px and an 800 px view:
                    // targetScaleX = 0.5, viewScaleW = 800 * 0.5 / 250 = 1.6, so the part is drawn
                    // 400 px wide, half the view, just as 500 is half of 1000.
                    val widthScale = partImage.parentWidth / fileSize.width.toFloat()
                    val bitmapTargetWidth = widthScale * bitmap!!.width
                    val heightScale = partImage.parentHeight / fileSize.height.toFloat()
                    val bitmapTargetHeight = heightScale * bitmap.height

                    val targetScaleX = bitmap.width / bitmapTargetWidth
                    val targetScaleY = bitmap.height / bitmapTargetHeight
                    val viewScaleW = (width * targetScaleX / bitmap.width)
                    val viewScaleH = (height * targetScaleY / bitmap.height)
                    val matrix = Matrix()

                    // Using the smaller scale on both axes keeps the bitmap's aspect ratio; dx and
                    // dy are its drawn size, used to anchor it.
                    val scaled = min(viewScaleW, viewScaleH)
                    val dx = bitmap.width * scaled
                    val dy = bitmap.height * scaled
                    matrix.postScale(scaled, scaled)
                    // POSITION_LEFT_TOP, and any position not listed here, leave the bitmap at the
                    // top-left origin.
                    when (partImage.position) {
                        "POSITION_LEFT_TOP" -> {
                        }

                        "POSITION_RIGHT_BOTTOM" -> {
                            matrix.postTranslate(width - dx, height - dy)
                        }

                        "POSITION_CENTER_TOP" -> {
                            matrix.postTranslate((width - dx) / 2, 0f)
                        }

                        "POSITION_CENTER_BOTTOM" -> {
                            matrix.postTranslate((width - dx) / 2, height - dy)
                        }

                        "POSITION_RIGHT_TOP" -> {
                            matrix.postTranslate(width - dx, 0f)
                        }

                        "POSITION_LEFT_BOTTOM" -> {
                            matrix.postTranslate(0f, height - dy)
                        }
                    }
                    // Only a freshly decoded bitmap is appended. Parts are visited in index order
                    // starting from an empty cache, so each bitmap lands at the same index as its
                    // part.
                    if (bitmapCache?.getOrNull(index) == null) bitmapCache?.add(bitmap)
                    canvas.drawBitmap(bitmap, matrix, bitmapPaint)
                }
            } else {
                // Reached when the frame has neither a color model nor a pattern.
                TimestampCache.trace()
            }
        }
        // Set after drawing so that later draws reuse the cached bitmaps.
        frameReady = true
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
