package app.sticker.text

import app.gradient.ColorGradient
import app.model.Alignment
import app.model.BaseItemModel
import app.model.TextFontModel
import app.model.TextLabelModel
import app.model.TextStickerModel
import app.sticker3.PointQuad
import com.valdaza.minebex.R
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.IOException
import java.io.InputStream
import sticker.actions.AppContext
import sticker.actions.TraceUtils
import sticker.icons.IconDrawable
import util.CommonUtils
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Renders a TextStickerModel in one of three ways. Plain text is sized from its own measured width
 * plus padding. Text can also be fitted inside a template image with percentage padding. When
 * data.angle is nonzero, the text is laid along a circular arc instead. The constructor registers
 * this view as the model's listener.
 */
class TextStickerView(
    val context: Context,
    val data: TextStickerModel,
    iconIndex: Int
) : AbstractStickerView(), TextStickerModel.ValueSource {

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * A solid color first clears any shader. If gradients is also non-null, the gradient
         * shader is set afterwards and wins; it spans (0,0) to (maxWidth,maxHeight) and mirrors
         * beyond that. Alpha is saved and restored because setting paint.color overwrites alpha
         * with the parsed color's own alpha. Color.parseColor throws on malformed strings, and
         * LinearGradient needs at least two colors.
         */
        fun applyColorGradient(
            paint: Paint,
            color: String?,
            gradients: List<String>?,
            maxWidth: Float,
            maxHeight: Float
        ) {
            val alpha = paint.alpha
            color?.let {
                paint.shader = null
                paint.color = Color.parseColor(it)
            }
            gradients?.let {
                val gradientArray =
                    it.map { Color.parseColor(it) }.toIntArray()
                paint.shader = LinearGradient(
                    0f,
                    0f, maxWidth, maxHeight,
                    gradientArray,
                    null,
                    Shader.TileMode.MIRROR
                )
            }
            paint.alpha = alpha
        }

        // 取路径中最后一个分隔符之后的文件名，失败时返回空串
        fun getFileName(path: String): String {
            return try {
                val separator = File.separator
                path.substring(path.lastIndexOf(separator) + 1)
            } catch (e: Exception) {
                ""
            }
        }
    }

    init {
        // Registers this view with the model so that the model can call back through
        // TextStickerModel.ValueSource.
        data.listener = this
        val font = data.textFont
        if (font.fontType != TextFontModel.FontType.NONE) {
            setFont(font)
        }
    }

    // Text data
    private var lines: List<String> = ArrayList()

    // Style components,单位px
    private var padding: RectF = RectF(40f, 40f, 40f, 40f)
    /**
     * Width of the text area. Without a template image it is the widest line's measured width.
     * Once text has been fitted into a bitmap it becomes the full image width. getWidth adds
     * padding only in the no-bitmap case.
     */
    private var textWidth = 0f
    /**
     * Font size in px that setTextSize pushes to all four text paints. updateShadowLayer also
     * divides by it when computing the shadow offset.
     */
    private var textSize: Float = 80f
    /**
     * Decoded template background. When non-null it fixes the sticker's width and height and
     * switches updateTextLayout to fit-to-box sizing.
     */
    private var bitmap: Bitmap? = null
    /**
     * Extra gap in px between consecutive lines. It is added in getHeight and between baselines in
     * drawContent.
     */
    var lineSpacing = 0f

    // Paint components
    val fillPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        textSize = this@TextStickerView.textSize
    }
    val strokePaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        textSize = this@TextStickerView.textSize
        // Set once at construction; for example, strokeSizePercent 0.5 gives a 6px stroke.
        strokeWidth = data.strokeSizePercent * 12f
    }
    private val shadowPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = this@TextStickerView.textSize
        color = Color.parseColor("#4F4F4F")
    }
    val blurPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = this@TextStickerView.textSize
        // BlurMaskFilter needs a radius above zero, so neonOpacityPercent must be positive. For
        // example, 0.5 gives a 15px blur.
        maskFilter = BlurMaskFilter(data.neonOpacityPercent * 30f, BlurMaskFilter.Blur.NORMAL)
    }
    /**
     * Fills the whole sticker bounds behind the text, but only when data.labelColor is non-null.
     */
    val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    // Curve text handling
    private val arcMatrix: Matrix = Matrix()
    private val arcPath: Path = Path()

    // Drawing optimization
    private val boundsRect: RectF = RectF()

    /**
     * Order matters here. Lines are read from the model first. Then the font is forced (foreUpdate
     * reloads it even when fontId matches). Then setSource may decode a template and fit the text.
     * Finally the shadow layer is built and the layout recomputed.
     */
    init {
        lines = data.lines
        this.iconIndex = iconIndex
        if (data.textFont.fontType != TextFontModel.FontType.NONE) {
            setFont(data.textFont, updateLayout = false, foreUpdate = true)
        }
        setSource(data.template)
        updateShadowLayer()
        updateTextLayout()
    }

    /**
     * Maps a percent onto the range minScale..maxScale and rescales the current matrix about the
     * sticker's center to reach it. For example, with textSize 80 the range is 0.5..3, so percent
     * 40 targets 0.5 + 2.5 × 0.4 = 1.5.
     */
    fun setScalePercent(percent: Int) {
        val scaleRange = maxScale - minScale  // 获取最大最小 scale 的范围
        val targetScale = minScale + (scaleRange * (percent / 100f))  // 计算目标 scale, 根据百分比调整

        // 获取当前矩阵
        val matrix = currentMatrix
        val currentScale = CommonUtils.getRealScale(matrix)  // 获取真实的当前缩放比例
        val values = FloatArray(9)
        matrix.getValues(values)

        // Y scale is the length of the matrix's y basis vector (MSKEW_X, MSCALE_Y), so rotation
        // does not distort it. At 90° rotation scaleY is 0, but skewX carries the magnitude.
        val currentScaleY = values[Matrix.MSCALE_Y]  // 获取 Y 方向的缩放比例
        val skewX = values[Matrix.MSKEW_X]  // 获取 X 方向的斜切因子
        val scale = sqrt((skewX.toDouble() * skewX + currentScaleY * currentScaleY)).toFloat()  // 计算真实的 Y 缩放
        Log.d("getRealScale", "getRealScale: $scale")

        // 计算图片的尺寸
        val imageSize = Size(getWidth(), getHeight())
        val p = FloatArray(9)
        matrix.getValues(p)

        val mPosX = p[Matrix.MTRANS_X]
        val mPosY = p[Matrix.MTRANS_Y]
        val w = imageSize.width.toFloat()
        val h = imageSize.height.toFloat()

        // 计算矩阵的顶点
        val LT = PointF(mPosX, mPosY)
        // The local corners (w,0), (0,h) and (w,h) are mapped through the affine matrix by hand,
        // giving the sticker's on-screen corners.
        val RT = PointF(p[Matrix.MSCALE_X] * w + mPosX, p[Matrix.MSKEW_Y] * w + mPosY)
        val LB = PointF(p[Matrix.MSKEW_X] * h + mPosX, p[Matrix.MSCALE_Y] * h + mPosY)
        val RB = PointF(p[Matrix.MSCALE_X] * w + p[Matrix.MSKEW_X] * h + mPosX, p[Matrix.MSKEW_Y] * w + p[Matrix.MSCALE_Y] * h + mPosY)

        val sourceRect = PointQuad(LT, RT, LB, RB)

        // The midpoint of the diagonal LT–RB is the sticker's center under any affine transform,
        // so scaling happens in place.
        val pressedCenter = sourceRect.pointTopLeft
        val curPoint = sourceRect.pointBottomRight
        val pivot = PointF(
            (pressedCenter.x + curPoint.x) / 2f,  // 计算缩放中心点 X
            (pressedCenter.y + curPoint.y) / 2f  // 计算缩放中心点 Y
        )

        // 应用缩放
        matrix.postScale(
            targetScale / currentScale,  // X 方向的缩放比例
            targetScale / scale,  // Y 方向的缩放比例
            pivot.x,  // 缩放中心点 X
            pivot.y  // 缩放中心点 Y
        )

        // 刷新显示
        invalidateView()
    }

    // Modifiers with change detection
    fun setLetterSpacing(percent: Float, forceCreate: Boolean) {
        if (data.letterSpacingPercent == percent && !forceCreate) {
            return
        }

        data.letterSpacingPercent = percent
        val letterSpacing = percent * 0.5f
        fillPaint.letterSpacing = letterSpacing
        strokePaint.letterSpacing = letterSpacing
        shadowPaint.letterSpacing = letterSpacing
        blurPaint.letterSpacing = letterSpacing

        updateTextLayout()

    }

    /**
     * All four text paints are updated together so that shadow, neon and stroke glyphs line up
     * with the fill. Layout and shadow offset are not recomputed here.
     */
    fun setTextSize(size: Float) {
        textSize = size
        fillPaint.textSize = size
        strokePaint.textSize = size
        shadowPaint.textSize = size
        blurPaint.textSize = size
    }

    /**
     * Maps a percent in 0..1 onto paint alpha, so 0.5 gives 127. The shadow layer is rebuilt only
     * when a shadow color exists, because that layer's color embeds the alpha.
     */
    fun setShadowAlpha(percent: Float, forceCreate: Boolean) {
        if (data.shadowAlphaPercent == percent && !forceCreate) {
            return
        }

        data.shadowAlphaPercent = percent
        shadowPaint.alpha = (percent * 255).toInt()
        if (!data.shadowColor.isNullOrEmpty()) {
            updateShadowLayer()
        }
    }

    fun updateShadowLayer() {
        // Full opacity uses a tiny radius rather than 0, because Paint.setShadowLayer removes the
        // shadow when the radius is 0. Otherwise the radius falls as opacity rises: 0.5 gives
        // 15px.
        val radius = if (data.shadowOpacity == 1f) {
            0.01f
        } else {
            30f * (1f - data.shadowOpacity)
        }

        val shadowColor = data.shadowColor
        var color = "#00FFFFFF"

        // The alpha hex is inserted after '#', which expects shadowColor in #RRGGBB form. For
        // example, alpha 0.5 gives 127.5, which rounds to 128 ("80"), turning #FF0000 into
        // #80FF0000. A single-digit result such as 5 is padded to "05". A null color keeps the
        // zero-alpha default, so no shadow is visible.
        if (shadowColor != null) {
            val alpha = data.shadowAlphaPercent.toDouble() * 255
            var rgbHex = java.lang.Long.toHexString(alpha.roundToLong())
            if (rgbHex.length == 1) {
                rgbHex = "0$rgbHex"
            }

            color = shadowColor.replace("#", "#$rgbHex")
        }

        // While fillPaint.textSize equals textSize, as setTextSize keeps them, this offset is 5px.
        val distance = fillPaint.textSize * 5f / textSize

        shadowPaint.setShadowLayer(radius, distance, distance, Color.parseColor(color))

    }

    /**
     * Returns early when both the color and the gradients match the model, unless updateShadow is
     * set. A null color together with null or empty gradients clears data.strokeColor, which makes
     * drawContent skip the stroke, and leaves strokePaint as it was. Otherwise a ColorGradient is
     * created if needed and updated with a copy of the gradients, then applied to strokePaint over
     * a 100 × 100 span.
     */
    fun setStrokeColors(
        strokeColor: String?,
        gradients: List<String>?,
        updateShadow: Boolean = false
    ) {

        //判断当前图像的颜色信息和新颜色信息是否一致
        val flag = (data.strokeColor?.color == strokeColor)
                && (data.strokeColor?.gradients == gradients)

        //一致的时候，不更新后续流程
        if (flag && !updateShadow) {
            return
        }

        //新颜色信息为透明的时候，清除描边
        if (strokeColor == null && gradients.isNullOrEmpty()) {
            data.strokeColor = null
            return
        }

        //当前描边颜色为空时先创建
        if (data.strokeColor == null) {
            data.strokeColor = ColorGradient()
        }

        //更新当前颜色信息
        data.strokeColor?.apply {
            color = strokeColor
            this.gradients = gradients?.toMutableList()
        }

        applyColorGradient(strokePaint, strokeColor, gradients, 100f, 100f)

    }

    /**
     * Handles three cases. A null template drops the bitmap and restores the 40px plain layout. A
     * template that is not a TextLabelModel is stored and the method returns without redrawing. A
     * label applies its alignment, font, fill, shadow and stroke, and then, if it has spaceInfo,
     * loads its image and fits the text inside.
     */
    fun setSource(source: BaseItemModel?) {
        data.template = source
        lines = data.lines
        if (source == null) {
            bitmap?.takeIf { !it.isRecycled }?.recycle()
            bitmap = null
            padding.set(40f, 40f, 40f, 40f)
            updateTextLayout()
            invalidateView()
            return
        }
        val label = source as? TextLabelModel ?: return

        // 对齐方式
        val space = label.spaceInfo
        val align = label.textAlign
        if (align != null) {
            data.textAlignment = align
            setAlignment(align, false)
        }
        // 字体路径
        val fontPath = label.fontPath
        // The font name and id are both taken from the file name. Because setFont compares fontId,
        // a path whose file name equals the current font's id is not reloaded.
        if (fontPath.isNotEmpty()) {
            val font =
                TextFontModel(getFileName(fontPath), getFileName(fontPath), TextFontModel.FontType.NORMAL, fontPath)
            // Layout is deferred because the text is fitted or re-laid later in this method.
            setFont(font, updateLayout = false)
        }
        // 文字颜色
        if (label.hasColors()) {
            setFillColors(label.getSingleColor(), label.getColors())
        }
        // 阴影颜色
        val shadowColors = label.shadowColor
        // The shadow layer is rebuilt only when the label's shadow color differs from the model's.
        if (data.shadowColor != shadowColors) {
            data.shadowColor = shadowColors
            updateShadowLayer()
        }
        // 描边颜色
        val strokeColors = label.getSingleStrokeColor()
        setStrokeColors(strokeColors, label.getStrokeColors())
        if (space != null) {
            // An existing file path is decoded from disk. Anything else is treated as a path
            // inside the app's assets.
            bitmap = if (File(label.imagePath).exists()) {
                // 按 200px 采样解码本地图片，并按 EXIF 方向旋转
                val pathName = label.imagePath
                try {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(pathName, options)
                    var outWidth = options.outWidth
                    var outHeight = options.outHeight
                    options.inJustDecodeBounds = false
                    options.inSampleSize = 1
                    // Images with both sides under 200px decode at full size. Otherwise the sample
                    // size doubles while both halved sides still exceed 200. For 1600×1200 the
                    // sides go 800×600 (size 2), then 400×300 (size 4), then stop because 200 is
                    // not above 200, so the image decodes at about 400×300.
                    var decoded: Bitmap = if (outWidth < 200 && outHeight < 200) {
                        BitmapFactory.decodeFile(pathName, BitmapFactory.Options())
                    } else {
                        var sampleSize = 1
                        while (outWidth / 2 > 200 && outHeight / 2 > 200) {
                            outWidth /= 2
                            outHeight /= 2
                            sampleSize *= 2
                        }
                        options.inSampleSize = sampleSize
                        BitmapFactory.decodeFile(pathName, options)
                    }
                    val degree = try {
                        // A missing tag reads as 0. Flips and any other orientation map to no
                        // rotation, and a failed EXIF read also gives 0.
                        when (ExifInterface(pathName).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                            else -> 0f
                        }
                    } catch (e: Exception) {
                        0f
                    }
                    if (degree != 0f) {
                        val rotateMatrix = Matrix()
                        rotateMatrix.setRotate(degree)
                        // The rotated copy is made first and only then is the unrotated bitmap
                        // recycled, so the copy never reads freed pixels.
                        val rotated: Bitmap = Bitmap.createBitmap(
                            decoded, 0, 0, decoded.width, decoded.height,
                            rotateMatrix, true
                        )
                        decoded.recycle()
                        decoded = rotated
                    }
                    decoded
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("decodeFileToBitmap", e.message ?: "")
                    null
                }
            } else {
                // 从 assets 中读取图片
                val filePath = label.imagePath
                Log.e("getBitmapFromAsset", "filePath $filePath")
                val assets: AssetManager = AppContext.appContext.assets
                try {
                    val stream: InputStream = assets.open(filePath)
                    // use closes the asset stream whether or not decoding succeeds. An IOException
                    // gives a null bitmap.
                    stream.use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    Log.e("getBitmapFromAsset", e.toString())
                    null
                }
            }
            // Without a usable image the plain 40px layout is restored and the text is not fitted.
            if (bitmap == null) {
                padding.set(40f, 40f, 40f, 40f)
                updateTextLayout()
                invalidateView()
                return
            }
            // Padding is derived from percentages of the image; for example, spacePercentLeft 0.1
            // on a 400px-wide image gives 40px.
            padding.left = space.spacePercentLeft * bitmap!!.width
            padding.right = space.spacePercentRight * bitmap!!.width
            padding.top = space.spacePercentTop * bitmap!!.height
            padding.bottom = space.spacePercentBottom * bitmap!!.height
            // 文字容器空间，图片宽度-左-右，高度-上-下
            val maxWidth = bitmap!!.width - padding.left - padding.right
            val maxHeight = bitmap!!.height - padding.top - padding.bottom

            // 用于计算限制性尺寸
            textWidth = 0f
            var maxWidthItem = ""
            // Fitting starts at 500px and steps down 1px at a time. With no lines the widest item
            // is "" and the total height is 0, so the loop exits immediately and the size stays at
            // 500.
            setTextSize(500f)
            //获取最宽句子文本
            for (line in lines) {
                val w = fillPaint.measureText(line)
                if (w > textWidth) {
                    textWidth = w
                    maxWidthItem = line
                }
            }

            //缩小字号，直到最宽文本和总行高都放得进容器
            while (fillPaint.measureText(maxWidthItem) > maxWidth || getLineHeight() * lines.size > maxHeight) {
                setTextSize(textSize - 1)
            }
            // The image fixes the box, so the text width is reported as the full image width
            // rather than the measured line.
            textWidth = bitmap!!.width.toFloat()
        } else {
            // A label without spaceInfo has no image box and uses the plain text layout.
            bitmap?.takeIf { !it.isRecycled }?.recycle()
            bitmap = null
            padding.set(40f, 40f, 40f, 40f)
            updateTextLayout()
        }
        invalidateView()
    }

    /**
     * Both strings are stored, and lines are re-read from the model, which derives them from the
     * text, before the layout is recomputed.
     */
    fun setText(text: String, textOriginal: String) {
        data.text = text
        data.textOriginal = textOriginal
        lines = data.lines
        updateTextLayout()
    }

    /**
     * Only the model value changes. drawContent reads it on every frame, so no relayout is needed.
     */
    fun setAlignment(alignment: Alignment, forceCreate: Boolean) {
        if (data.textAlignment == alignment && !forceCreate) {
            return
        }

        data.textAlignment = alignment
    }

    /**
     * Mutates the model's textColor in place and clears highlightModel, so drawContent falls back
     * to drawing each line with the single fill paint.
     */
    fun setFillColors(color: String?, gradients: List<String>?) {
        val textColor = data.textColor
        textColor.color = color
        textColor.gradients = gradients?.toMutableList()
        data.highlightModel = null
        applyColorGradient(fillPaint, color, gradients, 100f, 100f)
        val traceId = TraceUtils.traceId
        val fillPaintAlpha = fillPaint.alpha
        TraceUtils.endTrace()
    }

    /**
     * The typeface is reloaded only when fontId differs or foreUpdate is set, and it is applied to
     * all four paints so that every layer matches. Passing updateLayout false lets callers batch
     * the font change with other changes before a single relayout.
     */
    fun setFont(font: TextFontModel, updateLayout: Boolean = true, foreUpdate: Boolean = false) {

        if (data.textFont.fontId != font.fontId || foreUpdate) {
            data.textFont = font

            val tyFace: Typeface = font.loadTypeface(context)

            fillPaint.typeface = tyFace
            strokePaint.typeface = tyFace
            shadowPaint.typeface = tyFace
            blurPaint.typeface = tyFace

            // 只有在updateLayout为true时才更新文字布局
            if (updateLayout) {
                updateTextLayout()
            }
        }

    }

    /**
     * The format affects how the model splits data.lines, so lines are re-read before the
     * relayout.
     */
    fun setFormat(format: Alignment, forceCreate: Boolean) {
        if (data.textFormat == format && !forceCreate) {
            return
        }

        data.textFormat = format
        lines = data.lines
        updateTextLayout()

    }

    /**
     * Scales fill, stroke and shadow alpha, but leaves blurPaint unchanged. applyColorGradient
     * preserves alpha, so later color changes keep this opacity. A later setShadowAlpha overwrites
     * the shadow paint's alpha.
     */
    fun setAlpha(alpha: Float, forceCreate: Boolean) {
        if (data.textOpacity == alpha && !forceCreate) {
            return
        }

        data.textOpacity = alpha
        val opacity = (alpha * 255).toInt()
        fillPaint.alpha = opacity
        strokePaint.alpha = opacity
        shadowPaint.alpha = opacity

    }

    // StickerView methods
    override fun clampScale(matrix: Matrix, scale: Float, dx: Float, dy: Float) {
        val currentScale = getMatrixScale(matrix)
        val targetScale = currentScale * scale

        // Basic scale limits
        val clampedScale = max(
            min(maxScale, targetScale),
            if (data.template != null) 0.1f else minScale
        )

        val finalScale = clampedScale / currentScale
        matrix.postScale(finalScale, finalScale, dx, dy)
    }

    /**
     * 240 / textSize caps the on-screen glyph size: 80px allows scale 3, while 500px allows only
     * 0.48. Writes are ignored.
     */
    override var maxScale: Float
        get() = 24f * 10 / fillPaint.textSize
        set(maxScale) {
        }

    /**
     * 40 / textSize, so 80px gives 0.5. Writes are ignored.
     */
    override var minScale: Float
        get() = 4f * 10 / fillPaint.textSize
        set(minScale) {
        }

    // Implement remaining required methods from StickerView
    override fun getWidth(): Int {
        if (data.angle == 0) { // 直线文字逻辑
            return bitmap?.run {
                bitmap!!.width
            } ?: (textWidth + padding.left + padding.right).toInt()
        } else { // 弧形文字逻辑
            val circleRadius: Float =
                (getTextLength() * 180 / (abs(data.angle) * (2 * Math.PI))).toFloat()
            val arcWidth = if (abs(data.angle) >= 90) {
                2 * (sin(Math.toRadians(90.0)) * circleRadius).toFloat() + 150f
            } else {
                2 * (sin(Math.toRadians(abs(data.angle).toDouble())) * circleRadius).toFloat() + 150f
            }
            return (arcWidth + 80f).toInt()
        }
    }

    /**
     * Straight text uses the line heights plus the gaps between lines plus vertical padding. For
     * arcs, the height is the sagitta r − r·cos|angle| plus 230px. In the earlier example, r 573
     * at 30° gives about 77 + 230 = 306. Beyond 90° the cosine is negative, so the height exceeds
     * r.
     */
    override fun getHeight(): Int {
        if (data.angle == 0) { // 直线文字逻辑
            return bitmap?.run {
                bitmap!!.height
            } ?: (
                    // 行高 * 行数 + 行间距
                    getLineHeight() * lines.size + lineSpacing * (lines.size - 1) + padding.top + padding.bottom).toInt()
        } else { // 弧形文字逻辑
            val circleRadius = (getTextLength() * 180 / (abs(data.angle) * (2 * Math.PI))).toFloat()
            val circleHeight = (circleRadius - cos(Math.toRadians(abs(data.angle.toDouble()))) * circleRadius + 150f).toFloat()
            return (circleHeight + 80f).toInt()
        }
    }

    /**
     * Ascent is negative, so descent minus ascent is the full positive line height at the current
     * fill size.
     */
    fun getLineHeight(): Float {
        //当前使用的字号
        return fillPaint.fontMetrics.descent - fillPaint.fontMetrics.ascent
    }

    /**
     * This is the arc length used to size the circle. A single line measures processedText.
     * Multiple lines are summed with one trailing space each.
     */
    fun getTextLength(): Float {
        return if (lines.size == 1) {
            fillPaint.measureText(data.processedText)
        } else {
            lines.fold(0f) { acc, line -> acc + fillPaint.measureText("$line ") }
        }
    }

    /**
     * The custom icon is appended after the icons added by the base class.
     */
    override fun addIcons(context: Context) {

        super.addIcons(context)

        val iconDraw = ContextCompat.getDrawable(context, R.drawable.ss_bbxczb)
        val icon = StickerIcon(iconDraw, 2).apply {
            iconDrawable = IconDrawable()
        }

        // 添加自定义icon
        icons.add(icon)
    }

    /**
     * The background bitmap is drawn first with currentMatrix passed directly. The canvas is then
     * concatenated with the same matrix, so everything after it is drawn in sticker-local
     * coordinates. Layers go back to front: label background, shadow, neon, stroke, fill. The save
     * is balanced by the restore at the end.
     */
    override fun drawContent(canvas: Canvas) {

        //当文本为空的时候
        if (lines.isEmpty())
            return
        //当前状态矩阵
        val bitmapMatrix = currentMatrix
        val bitmap = this.bitmap
        //绘制背景图片
        bitmap?.let {
            // Drawn before concat because drawBitmap applies the matrix itself. Drawing it after
            // concat would transform it twice.
            canvas.drawBitmap(it, bitmapMatrix, null)
        }
        val matrixValue = FloatArray(9)
        bitmapMatrix.getValues(matrixValue)
        val scale = matrixValue[Matrix.MSCALE_X]
        val traceId = TraceUtils.traceId
        val caller = Throwable().stackTrace[1]
        Log.e("GSTextSticker", "draw: matrix $scale")

        canvas.save()
        canvas.concat(bitmapMatrix)

        //绘制文字颜色底色
        if (data.labelColor != null) {

            boundsRect.set(
                0f,
                0f, getWidth().toFloat(), getHeight().toFloat()
            )
            canvas.drawRect(
                boundsRect,
                backgroundPaint
            )
        }

        val angle = data.angle
        val shadowPaint1 = shadowPaint
        val blurPaint1 = blurPaint
        val strokePaint1 = strokePaint
        val fillPaint1 = fillPaint

        if (angle == 0) { // 直线文字绘制
            // The first baseline is −ascent plus top padding. With a bitmap, half of the leftover
            // vertical space is added to center the block. For example, height 400, padding 40/40
            // and two 60px lines leave (400 − 120 − 80) / 2 = 100.
            val baseline =
                if (bitmap != null) {
                    // 文字整体在图片内垂直居中
                    val base0 =
                        getLineHeight() * lines.size + lineSpacing * (lines.size - 1)
                    val base = ((bitmap.height - base0 - padding.top - padding.bottom) / 2)
                    getLineHeight() - fillPaint.fontMetrics.descent + padding.top + base
                } else {
                    val f = getLineHeight() - fillPaint.fontMetrics.descent
                    f + padding.top

                }

            var totalOffset = 0  // 高亮取色用的字符序号，跨行累计，每行末尾额外加一
            lines.forEachIndexed { lineIndex, s ->

                val textOffset =
                    if (this.bitmap != null) {
                        when (data.textAlignment) {
                            Alignment.ALIGN_CENTER ->
                                padding.left + (getWidth() - padding.right - padding.left - fillPaint1.measureText(
                                    s
                                )) / 2

                            Alignment.ALIGN_RIGHT ->
                                getWidth() - fillPaint1.measureText(s) - padding.right
                            else -> padding.left
                        }
                    } else {
                        when (data.textAlignment) {
                            Alignment.ALIGN_CENTER ->
                                (getWidth() - fillPaint1.measureText(s)) / 2f
                            Alignment.ALIGN_RIGHT ->
                                getWidth() - fillPaint1.measureText(s) - padding.left
                            else -> padding.right
                        }
                    }

                //准备好每一行文字的起始位置
                var xIndex=textOffset
                // 绘制阴影
                data.shadowColor?.let {
                    canvas.drawText(s, xIndex, baseline + lineIndex * (lineSpacing + getLineHeight()), shadowPaint1 )
                }
                // 绘制霓虹
                data.neonColor?.let {
                    canvas.drawText(s, xIndex, baseline + lineIndex * (lineSpacing + getLineHeight()), blurPaint1)
                }
                // 绘制描边
                data.strokeColor?.takeIf { data.strokeSizePercent > 0 }?.let {
                    canvas.drawText(s, xIndex, baseline + lineIndex * (lineSpacing + getLineHeight()), strokePaint1)
                }
                //文字高亮绘制
                data.highlightModel?.takeIf { it.colors != null || it.colorGroup != null }?.let {
                    val chars =s.toCharArray()
                    chars.forEach { char ->
                        fillPaint1.color = data.highlightModel?.colorAt(totalOffset) ?: Color.WHITE
                        canvas.drawText(
                            char.toString(),
                            xIndex,
                            baseline + lineIndex * (lineSpacing + getLineHeight()),
                            fillPaint1
                        )
                        xIndex += fillPaint1.measureText(char.toString())
                        totalOffset++
                    }
                } ?: run {
                    //正常绘画
                    canvas.drawText(
                        s,
                        xIndex,
                        baseline + lineIndex * (lineSpacing + getLineHeight()),
                        fillPaint1
                    )


                }
                totalOffset++
            }


            val traceId = TraceUtils.traceId
            val paintSize = fillPaint1.textSize
            TraceUtils.endTrace()
        } else { // 弧形文字绘制
            // 弧线所在圆的半径
            val sweepAngle =
                (getTextLength() * 180 / (abs(angle) * (2 * Math.PI))).toFloat()

            // The oval is a 2r square centered horizontally. A negative angle puts its bottom 75px
            // above the view's bottom and sweeps from 90+|angle| back through 90, the bottom
            // point, giving a downward-curving smile. A positive angle puts its top at 75px and
            // sweeps from 270−angle through the top, giving an arch.
            arcMatrix.reset()
            arcPath.reset()
            if (angle < 0) {
                arcPath.addArc(
                    RectF(
                        (getWidth() - 2 * sweepAngle) / 2,
                        (getHeight() - 75 - 2 * sweepAngle).toFloat(),
                        (getWidth() - 2 * sweepAngle) / 2 + 2 * sweepAngle,
                        (getHeight() - 75).toFloat()
                    ),
                    90 + abs(angle).toFloat(),
                    (2 * angle).toFloat()
                )
            } else {
                arcPath.addArc(
                    RectF(
                        (getWidth() - 2 * sweepAngle) / 2,
                        75f,
                        (getWidth() - 2 * sweepAngle) / 2 + 2 * sweepAngle,
                        (2 * sweepAngle) + 75
                    ),
                    270 - angle.toFloat(),
                    2 * angle.toFloat()
                )
            }
            // The path is shifted 40px down for arches and 40px up for smiles.
            arcMatrix.postTranslate(0f, if (angle > 0) 40f else -40f)
            arcPath.transform(arcMatrix)
            // Arc mode draws processedText as a single run along the path; it ignores alignment
            // and highlight colors.
            val processedText = data.processedText
            canvas.drawTextOnPath(processedText, arcPath, 0f, 0f, shadowPaint1)

            if (data.neonColor != null) {
                canvas.drawTextOnPath(processedText, arcPath, 0f, 0f, blurPaint1)
            }

            //绘制描边
            if (data.strokeColor != null && data.strokeSizePercent > 0f) {
                canvas.drawTextOnPath(processedText, arcPath, 0f, 0f, strokePaint1)

            }
            canvas.drawTextOnPath(processedText, arcPath, 0f, 0f, fillPaint1)
        }

        //绘制旋转框框
        drawBorder(canvas, currentMatrix)

        canvas.restore()

    }

    /**
     * With a bitmap, the font starts at 500px and shrinks 1px at a time until the widest line fits
     * the padded width and lines × lineHeight fits the padded height. The text width then becomes
     * the image width. Without a bitmap, the font size is left alone and textWidth becomes the
     * widest line's width at that size. For example, a line measuring 1000px at 500px against a
     * 320px box stops near 160px.
     */
    private fun updateTextLayout() {

        val bitmap = this.bitmap
        val paint = fillPaint
        // 文字尺寸
        if (bitmap != null) { // 图片添加文字时获取文字排版信息
            // 文字容器空间，图片宽度-左-右，高度-上-下
            val maxWidth = bitmap.width - padding.left - padding.right
            val maxHeight = bitmap.height - padding.top - padding.bottom
            // 用于计算限制性尺寸
            textWidth = 0f
            var maxWidthItem = ""
            setTextSize(500f)
            //获取最宽句子文本
            for (line in lines) {

                val w = paint.measureText(line)
                if (w > textWidth) {
                    textWidth = w
                    maxWidthItem = line
                }
            }

            //缩小字号，直到最宽文本和总行高都放得进容器
            while (paint.measureText(maxWidthItem) > maxWidth || (getLineHeight() * lines.size) > maxHeight) {
                setTextSize(textSize - 1)
            }
            textWidth =bitmap.width.toFloat()

        } else {

            textWidth = 0f
            for (line in lines) {
                val w =paint.measureText(line)
                if (w > textWidth) {
                    textWidth = w
                }
            }
        }
    }

}
