/*
 * Draws a frame over the view's area, either as a stroked border in the frame's primary color or
 * as a set of part images scaled and pinned to edges and corners. Setting frame clears
 * frameApplied and invalidates the view. The next dispatchDraw then recycles every kept bitmap,
 * starts a fresh list, refills it and sets frameApplied again, so later draws reuse those bitmaps.
 * The border case keeps one bitmap at index 0, while the part case keeps one per part at that
 * part's index.
 */
package com.valdaza.minebex.module

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.valdaza.minebex.MyApplication
import frame.FrameModel
import app.image.BitmapUtils
import app.editor.model.StorageSource
import unnamed.getMemoryInfo
import app.util3.TimestampCache
import app.picture.model.imageUrl
import app.picture.model.parentHeight
import app.picture.model.parentWidth
import app.picture.model.partImages
import app.picture.model.position

class FrameStickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }
    /**
     * Stays true between draws of the same frame so the cached bitmaps survive; false makes the
     * next draw drop them.
     */
    var frameApplied = false
    /**
     * Bitmaps owned by this view and recycled here when the frame or the border size changes; slot
     * 0 holds the border bitmap, or slot i holds the decoded image of part i.
     */
    var bitmaps: ArrayList<Bitmap>? = null
    var frame: FrameModel? = null
        set(value) {
            frameApplied = false
            field = value
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // With no frame only the default drawing runs, and frameApplied keeps its value.
        if (frame == null) return
        if (!frameApplied) {
            bitmaps?.forEach {
                if (it != null && !it.isRecycled) {
                    it.recycle()
                }
            }
            bitmaps = arrayListOf()
        }
        val color = frame?.colorModel
        if (color != null) {
            val bmW = width
            val bmH = height
            val color1 = color.primaryColor
            // 10 dp converted to pixels; the stroke is centred on a path that runs along the
            // bitmap's edges, so only its inner half lands inside the bitmap.
            val strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                context.resources.displayMetrics
            )
            // A cached border is reused only while its size matches the view; after a resize a new
            // bitmap is made and the border is drawn again.
            val cached = bitmaps?.getOrNull(0)
            val bit = if (cached != null && !cached.isRecycled && cached.width == bmW && cached.height == bmH) {
                cached
            } else {
                Bitmap.createBitmap(bmW, bmH, Bitmap.Config.ARGB_8888)
            }
            val borderPath = Path().apply {
                moveTo(0f, 0f)
                lineTo(bmW.toFloat(), 0f)
                lineTo(bmW.toFloat(), bmH.toFloat())
                lineTo(0f, bmH.toFloat())
                close()
            }
            val canvasx = Canvas(bit)
            val borderPaint = Paint().apply {
                isAntiAlias = true
                this.strokeWidth = strokeWidth
                this.color = color1
                style = Paint.Style.STROKE
            }
            if (bit !== cached) {
                // A reused bitmap already holds the border; only a new one is drawn on.
                canvasx.drawPath(borderPath, borderPaint)
                // The new bitmap replaces whatever was cached, so the old bitmaps are recycled
                // before the list is cleared and refilled with it.
                bitmaps?.forEach {
                    if (!it.isRecycled) {
                        it.recycle()
                    }
                }
                bitmaps?.clear()
                bitmaps?.add(bit)
            }
            canvas.drawBitmap(bit, 0f, 0f, null)
        } else {
            val framePattern1 = frame?.framePattern
            if (framePattern1 != null) {
                // Asset patterns already carry their part list; other sources load it here.
                val parts = if (framePattern1.typeResource == StorageSource.ASSETS) {
                    framePattern1.partImages
                } else {
                    framePattern1.loadPartImages()
                }
                parts.forEachIndexed { index, part ->

                    val dimen = if (framePattern1.typeResource == StorageSource.ASSETS) {
                        // Size read for the part's image; with parentWidth and parentHeight it
                        // sets how large the part is drawn relative to the view.
                        BitmapUtils.readAssetSize(part.imageUrl)
                    } else {
                        BitmapUtils.readFileSize(part.imageUrl)
                    }
                    // Reuse the bitmap decoded on an earlier draw, else decode one sized to the device memory
                    val bitt = bitmaps?.getOrNull(index) ?: kotlin.run {
                        if (framePattern1.typeResource == StorageSource.ASSETS) {
                            // The memory total divided by 1048576 picks the requested size: up to
                            // 512 gives 200, up to 1000 gives 400, and anything larger gives 512;
                            // for example, a total of 768 × 1048576 gives 768, so 400.
                            val reqSize =
                                if (getMemoryInfo(MyApplication.instance).totalMemory / 1048576f <= 512) 200 else if (getMemoryInfo(
                                        MyApplication.instance
                                    ).totalMemory / 1048576f <= 1000
                                ) 400 else 512
                            BitmapUtils.decodeAsset(
                                part.imageUrl,
                                reqSize,
                                4
                            )
                        } else {
                            val reqSize =
                                if (getMemoryInfo(MyApplication.instance).totalMemory / 1048576f <= 512) 200 else if (getMemoryInfo(
                                        MyApplication.instance
                                    ).totalMemory / 1048576f <= 1000
                                ) 400 else 512
                            BitmapUtils.decodeFile2(part.imageUrl, reqSize)
                        }
                    }
                    val bmn: Bitmap = bitt!!
                    // The ratios reduce to view width × dimen.width / (parentWidth × bitmap
                    // width); e.g. parentWidth 1000, dimen.width 500, bitmap width 250 and view
                    // width 800 give realPartWidth 500, ratioW 0.5 and partWidthRatio 1.6, so the
                    // part is drawn 400 px wide, half the view as it is half the parent.
                    val realPartWidth = part.parentWidth.toFloat() / dimen.width * bmn.width
                    val realPartHeight = part.parentHeight.toFloat() / dimen.height * bmn.height

                    val ratioW = bmn.width / realPartWidth
                    val ratioH = bmn.height / realPartHeight

                    val partWidthRatio = width * ratioW / bmn.width
                    val partHeightRatio = height * ratioH / bmn.height
                    val matrix = Matrix()

                    // Using the smaller ratio scales both axes alike, which keeps the bitmap's
                    // aspect and fits within both limits.
                    val ratioPart = minOf(partWidthRatio, partHeightRatio)

                    val scaleW = bmn.width * ratioPart
                    val scaleH = bmn.height * ratioPart

                    TimestampCache.trace()
                    matrix.postScale(ratioPart, ratioPart)
                    // scaleW and scaleH are the drawn size, so each offset moves the part flush to
                    // the named edges; left-top and any unlisted position stay at the origin.
                    when (part.position) {
                        "POSITION_LEFT_TOP" -> {/*nothing*/
                        }
                        "POSITION_RIGHT_TOP" -> matrix.postTranslate(width - scaleW, 0F)
                        "POSITION_LEFT_BOTTOM" -> matrix.postTranslate(0F, height - scaleH)
                        "POSITION_RIGHT_BOTTOM" -> matrix.postTranslate(
                            width - scaleW,
                            height - scaleH
                        )
                        "POSITION_CENTER_BOTTOM" -> matrix.postTranslate(
                            (width - scaleW) / 2,
                            height - scaleH
                        )
                        "POSITION_CENTER_TOP" -> matrix.postTranslate((width - scaleW) / 2, 0F)
                    }
                    // Only a newly decoded bitmap is stored, so the next draw finds it in the same
                    // slot as its part.
                    if (bitmaps?.getOrNull(index) == null) {
                        bitmaps?.add(bmn)
                    }
                    canvas.drawBitmap(bmn, matrix, paint)
                }
            } else {
                TimestampCache.trace()
            }
        }
        // Set after any draw that has a frame, even one without a pattern, so the cache is not
        // cleared again until frame is reassigned.
        frameApplied = true
    }
}
