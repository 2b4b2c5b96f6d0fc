package com.valdaza.minebex.ui.cutoutimage

import ads.fragment.BaseActivity
import ads.fragment.BindingAdFragment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.isVisible
import app.binding.CutoutEditorBinding
import app.removebg.BackgroundRemover
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ColorPickTouchListener
import app.util3.StoragePaths
import app.util3.launchIO
import app.util3.launchMain
import com.valdaza.minebex.R
import com.valdaza.minebex.r.ImageToolsEras
import com.valdaza.minebex.r.ImageToolsFeath
import com.valdaza.minebex.ui.cutoutimage.CutoutImageView.DrawMode
import unnamed.ViewUtils
import app.rating.ClickDispatcher as TutorialClickDispatcher
import app.ui.click.ClickDispatcher as RedoClickDispatcher

/**
 * The cut-out editor: takes a photo's background away at once (Auto), by colour (the magic brush,
 * a tap on a colour) or by hand (eraser and restore brushes), cleans the edge (Smooth), keeps
 * undo and redo states, and saves the cut-out as a PNG to edit further.
 */
class CutoutFragment : BindingAdFragment<CutoutEditorBinding>(), CutoutImageView.CursorChangeListener {

    /** Keys of the saved states in UndoBitmapStore, the state shown first. */
    val undoList = ArrayList<String>()

    /** Keys of the states undone, the next to redo first. */
    val redoList = ArrayList<String>()

    /** Draws into the bitmap that the cut-out view shows; set once the photo is loaded. */
    @JvmField
    var drawCanvas: Canvas? = null

    var hasEdits = false

    private var drawMode = DrawMode.MAGIC
    private var magicErased = false
    private var stateCount = 0

    /** The photo to cut out: the first path the screen was started with. */
    val imagePath: String
        get() = requireActivity().intent.getStringArrayListExtra(StoragePaths.extraImagesPathKey)?.firstOrNull() ?: ""

    private val remover by lazy { BackgroundRemover(requireContext()) }

    private val modeRows
        get() = listOf(
            binding.rowLayout3 to DrawMode.MAGIC, binding.rowLayout4 to DrawMode.ERASER,
            binding.rowLayout5 to DrawMode.RESTORE, binding.rowLayout6 to DrawMode.AUTO_COLOR,
            binding.rowLayout7 to DrawMode.ZOOM
        )

    /** One hint per tool, in the order of the tool bar. */
    private val hints
        get() = listOf(binding.label15, binding.label16, binding.label17, binding.label18, binding.label19, binding.label20, binding.label21)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CutoutEditorBinding =
        CutoutEditorBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.cutoutView.onChangeCursor = this
        binding.seekBar3.progress = binding.cutoutView.cursorOffset
        binding.label14.text = binding.cutoutView.cursorOffset.toString()
        binding.label13.text = "0"
        selectMode(DrawMode.MAGIC)
        updateUndoRedoButtons()
    }

    override fun initData() {
        ViewUtils.onLayoutReady(binding.cutoutView, SizeListener(this), true)
    }

    override fun initListener() {
        binding.toolIcon1.setOnClickListener { goBack() }
        binding.toolIcon2.setOnClickListener(TutorialClickDispatcher(this, 4))
        binding.toolIcon3.setOnClickListener(ActionClickListener(this, 0))
        binding.toolIcon4.setOnClickListener(RedoClickDispatcher(this, 3))
        binding.roundedPhoto.setOnTouchListener(ColorPickTouchListener(this, 0))
        binding.toolIcon5.setOnClickListener { save() }
        binding.rowLayout2.setOnClickListener { removeBackground() }
        binding.rowLayout8.setOnClickListener { smoothEdges() }
        modeRows.forEach { (row, mode) -> row.setOnClickListener { selectMode(mode) } }
        binding.seekBar1.setOnSeekBarChangeListener(SeekChange { value ->
            binding.cutoutView.setRadius(value)
            binding.label12.text = value.toString()
        })
        binding.seekBar2.setOnSeekBarChangeListener(SeekChange { value ->
            binding.cutoutView.setBlurEraser(value)
            binding.label13.text = value.toString()
        })
        binding.seekBar3.setOnSeekBarChangeListener(SeekChange { value ->
            binding.cutoutView.setCursorOffset(value)
            binding.label14.text = value.toString()
        })
    }

    fun showProgress() = requestProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)

    fun hideProgress() = dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)

    private fun showHint(index: Int) = hints.forEachIndexed { i, hint -> hint.isVisible = i == index }

    private fun selectMode(mode: DrawMode) {
        drawMode = mode
        binding.cutoutView.setDrawMode(mode)
        modeRows.forEach { (row, rowMode) ->
            row.isSelected = rowMode == mode
            row.alpha = if (rowMode == mode) 1f else 0.5f
        }
        showHint(modeRows.indexOfFirst { it.second == mode } + 1)
        binding.rowLayout9.isVisible = mode != DrawMode.ZOOM
        binding.rowLayout10.isVisible = mode == DrawMode.ERASER || mode == DrawMode.RESTORE
        binding.rowLayout11.isVisible = mode != DrawMode.ZOOM
        binding.label9.setText(if (mode == DrawMode.AUTO_COLOR) R.string.cutout_threshold else R.string.cutout_size)
        // The size slider shows the current mode's own value.
        binding.seekBar1.progress = when (mode) {
            DrawMode.MAGIC -> binding.cutoutView.magicRadiusPercent
            DrawMode.AUTO_COLOR -> binding.cutoutView.thresholdOfSimilarColorPercent
            else -> binding.cutoutView.eraserRestoreRadiusPercent
        }
        binding.label12.text = binding.seekBar1.progress.toString()
    }

    /** Auto: the background-removal model's mask cuts the photo out. */
    private fun removeBackground() {
        if (binding.cutoutView.originBitmap == null) return
        showHint(0)
        showProgress()
        launchIO { LoadOriginBitmap(remover, this@CutoutFragment).load() }
    }

    /** Smooth: the edge moves in by a pixel, loses its spikes and notches, and is softened. */
    private fun smoothEdges() {
        val content = binding.cutoutView.bitmapContent ?: return
        val origin = binding.cutoutView.originBitmap ?: return
        showHint(6)
        val data = pixelsOf(content, Rect(0, 0, content.width, content.height))
        val photo = pixelsOf(origin, Rect(0, 0, content.width, content.height))
        ImageToolsFeath.instance.nativeClip1Px(data, photo, content.width, content.height)
        ImageToolsFeath.instance.nativeRemoveSpike(data, photo, content.width, content.height)
        ImageToolsFeath.instance.nativeSmooth(data, photo, content.width, content.height)
        content.setPixels(data, 0, content.width, 0, 0, content.width, content.height)
        binding.cutoutView.invalidate()
        saveUndoState(content)
    }

    private fun pixelsOf(bitmap: Bitmap, area: Rect): IntArray {
        val pixels = IntArray(area.width() * area.height())
        bitmap.getPixels(pixels, 0, area.width(), area.left, area.top, area.width(), area.height())
        return pixels
    }

    /** Magic: under the brush, the photo's colour at its centre is erased. */
    override fun onCursorMoved(x: Float, y: Float) {
        val content = binding.cutoutView.bitmapContent ?: return
        val origin = binding.cutoutView.originBitmap ?: return
        val radius = binding.cutoutView.magicRadiusOnImageCompensated
        val area = Rect(x.toInt() - radius, y.toInt() - radius, x.toInt() + radius + 1, y.toInt() + radius + 1)
        if (!area.intersect(0, 0, content.width, content.height)) return
        val data = pixelsOf(content, area)
        val photo = pixelsOf(origin, area)
        if (ImageToolsEras.instance.nativeMagic(data, photo, area.width(), area.height(), x.toInt() - area.left, y.toInt() - area.top, MAGIC_TOLERANCE)) {
            content.setPixels(data, 0, area.width(), area.left, area.top, area.width(), area.height())
            magicErased = true
            binding.cutoutView.invalidate()
        }
    }

    /** Colour: the area of the tapped colour around the point is erased. */
    override fun onAutoColorRequested(colorThreshold: Int, x: Float, y: Float) {
        val content = binding.cutoutView.bitmapContent ?: return
        val data = pixelsOf(content, Rect(0, 0, content.width, content.height))
        if (ImageToolsEras.instance.nativeAuto(data, content.width, content.height, x.toInt(), y.toInt(), colorThreshold)) {
            content.setPixels(data, 0, content.width, 0, 0, content.width, content.height)
            binding.cutoutView.invalidate()
            saveUndoState(content)
        }
    }

    /**
     * A stroke ended. A colour tap saves its own state once it has erased, and a magic stroke is
     * saved only when it erased something.
     */
    override fun onEditFinished(bitmap: Bitmap?) {
        if (bitmap == null || drawMode == DrawMode.AUTO_COLOR || (drawMode == DrawMode.MAGIC && !magicErased)) return
        magicErased = false
        saveUndoState(bitmap)
    }

    /** Keeps a copy of the cut-out as the newest state; what was undone can no longer be redone. */
    fun saveUndoState(bitmap: Bitmap) {
        val key = "UndoRedo-${++stateCount}"
        val copy = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        undoList.add(0, key)
        redoList.clear()
        // In memory at once, so that an undo right after finds it; on disk in the background.
        UndoBitmapStore.cache.put(key, copy)
        launchIO { UndoBitmapStore.save(copy, key) }
        launchMain {
            hasEdits = true
            updateUndoRedoButtons()
        }
    }

    fun updateUndoRedoButtons() {
        binding.h.setImageResource(if (undoList.size > 1) R.drawable.k_undo_white else R.drawable.k_undo_disable_white)
        binding.g.setImageResource(if (redoList.isNotEmpty()) R.drawable.k_redo_white else R.drawable.k_redo_disable)
    }

    private fun save() {
        val content = binding.cutoutView.bitmapContent ?: return
        val bitmap = content.copy(Bitmap.Config.ARGB_8888, false)
        showProgress()
        launchIO { SaveBitmapTask(bitmap, this@CutoutFragment).run() }
    }

    /** Replaces what canvas holds by bitmap. */
    fun drawBitmapOnCanvas(canvas: Canvas?, bitmap: Bitmap) {
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas?.drawBitmap(bitmap, 0f, 0f, null)
    }

    /** The redo button's name for OnMaskBitmapDrawn. */
    class OnMaskBitmapDrawnAlt(fragment: CutoutFragment) : (Bitmap) -> Unit by OnMaskBitmapDrawn(fragment)

    private class SeekChange(val onChange: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = onChange(progress)

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    companion object {
        const val INITIAL_INDEX: Int = 0

        /** How far the photo's colours may differ from the colour under the magic brush's centre. */
        private const val MAGIC_TOLERANCE = 30

        @JvmStatic
        fun drawBitmapOnCanvas(fragment: CutoutFragment, canvas: Canvas?, bitmap: Bitmap) =
            fragment.drawBitmapOnCanvas(canvas, bitmap)
    }
}
