/*
 * Shows a font list and a row of six preset text styles for the text sticker being edited, and
 * passes picks back through a FontChangeListener. Taps on presets and long presses on fonts change
 * the selection, and the view model's LiveData streams carry results back. Those streams fill the
 * font list, merge downloaded fonts into it, report download progress and confirm a checked font.
 * A confirmed font is passed to the listener and its name is saved in SharedPrefs, which
 * getFontSelected reads later. A one-shot adapter observer applies a pending font name once that
 * font first shows up in the list.
 */
package app.fonts.state

import ads.fragment.BaseActivity
import app.binding.DualRecyclerBinding
import app.customview.BaseLinearView
import app.gradient.ColorGradient
import app.model.Alignment
import app.model.TextFontModel
import app.model.TextStickerModel
import app.picker.FontAdapter
import app.picker.ImageOptionAdapter
import app.textstyle2.TextSticker
import app.sticker.ui.FontChangeListener
import app.sticker.ui.TextStickerEditorView
import app.ui.ToastHelper
import app.util3.isNetworkAvailable
import app.util3.launchIO
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import java.io.File

/**
 * Builds its own layout in init and owns its view model, so observe must be called with a
 * lifecycle owner before any LiveData result reaches the adapters.
 */
class FontPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLinearView<FontViewState, TextFontViewModel>(context, attrs, defStyleAttr) {
    /**
     * Created by the view itself, so each FontPickerView holds its own font state rather than
     * sharing one with other instances.
     */
    override val viewModel: TextFontViewModel = TextFontViewModel()

    private val binding: DualRecyclerBinding
    /**
     * Read from TextStickerEditorView on every access rather than cached, so each callback targets
     * whichever sticker is current when it fires.
     */
    private val mStickerId: Int
        get() = TextStickerEditorView.currentViewId

    var onFontChange: FontChangeListener? = null

    /**
     * The font name to select once it appears in the list; null means nothing is pending. It
     * starts as "Default", so the first full list load selects the item of that name.
     */
    private var pendingFontName: String? = "Default"
    
    private val fontAdapter = FontAdapter()
    private val previewAdapter = ImageOptionAdapter()

    /**
     * Wires the four view model streams into the adapters and the listener, and also registers a
     * network listener on the hosting BaseActivity, if there is one.
     */
    override fun observe(lifecycleOwner: LifecycleOwner) {
        // A null payload becomes an empty list, so a failed or empty load clears the adapter
        // instead of leaving stale items.
        viewModel.allFontsLiveData.observe(lifecycleOwner) { res ->
            fontAdapter.setItems(res.data ?: mutableListOf())
        }

        // Merges downloaded fonts into the current list by fontName, so a font already listed
        // keeps its position and only gains the new file path.
        viewModel.remoteFontsLiveData.observe(lifecycleOwner) { res ->
            val downloadedFontList = res.data ?: mutableListOf()
            // The first downloaded entry becomes the selection; with an empty result the selection
            // is passed as null.
            val selectedItem = if (downloadedFontList.isEmpty()) null else downloadedFontList.first()
            downloadedFontList.forEach { downloadedFont ->
                val fontInList = fontAdapter.items.firstOrNull { item -> item?.font?.fontName == downloadedFont.font.fontName }
                if (fontInList != null){
                    // Updates the existing item in place, so no adapter notification is raised for
                    // it here.
                    fontInList.font.typefacePath = downloadedFont.font.typefacePath
                } else {
                    fontAdapter.addItem(downloadedFont)
                }
            }
            // Runs after the merge, so the selected font is already in the list when it is marked.
            fontAdapter.selectFont(selectedItem?.font, false)
        }

        // A non-null result is passed on to the listener for the current sticker, and its name is
        // saved so getFontSelected can match it later.
        viewModel.checkFontResult.observe(lifecycleOwner) { res ->
            if (res.data != null) {
                onFontChange?.onFontChanged(mStickerId, res.data!!.font)

                val fontName = res.data!!.font.fontName
                if (fontName != null) {
                    SharedPrefs.getInstance().putValue(
                        fontName,
                        "KEY_SAVE_FONT"
                    )
                } else {
                    // A font without a name cannot be matched by getFontSelected, so the saved key
                    // is dropped rather than left pointing at an older font.
                    SharedPrefs.getInstance().removeKey("KEY_SAVE_FONT")
                }
            }
        }

        // Copies the progress fields onto the listed item with the same fontName; a result for a
        // font not in the list is ignored.
        viewModel.downloadResult.observe(lifecycleOwner) { res ->
            if (res.data != null) {
                val fontList = fontAdapter.items
                val idx = fontList.indexOfFirst { i -> i?.font?.fontName == res.data!!.font.fontName }
                if (idx > -1) {
                    fontList[idx]?.isDownloading = res.data!!.isDownloading
                    fontList[idx]?.downloadProgress = res.data!!.downloadProgress
                    // A non-null payload tells RecyclerView this is a partial change, so the row
                    // is rebound with the payload and the default animator skips the full
                    // cross-fade on every progress tick.
                    fontAdapter.notifyItemChanged(idx, Unit)
                }
            }
        }

        (context as? BaseActivity)?.addNetworkListener { isNetWorkAvailable ->
            if (isNetWorkAvailable && !viewModel.fontsLoaded) {
                // Retries the load each time connectivity returns, until the view model reports
                // that fonts are loaded.
                launchIO { reloadFontsTask(viewModel) }
            }
        }
    }

    /**
     * Looks up the first item whose font is flagged selected and scrolls binding.list to that
     * index. Nothing happens when no item is flagged.
     */
    fun scrollToSelectedFont() {
        val idx = fontAdapter.items.indexOfFirst { i -> i?.font?.selected == true }
        if (idx > -1) {
            binding.list.scrollToPosition(idx)
        }
    }

    /**
     * Sets up the picker for a sticker: it stores the listener, marks the font and scrolls to it,
     * and highlights the preset whose id matches fontCode.
     */
    fun applyFont(
        fontCode: String?,
        currentFont: TextFontModel?,
        currentFontName: String?,
        listener: FontChangeListener?
    ) {
        this.onFontChange = listener
        // Also resets the pending name, so a null currentFontName falls back to "Default" for the
        // one-shot observer.
        pendingFontName = currentFontName ?: "Default"

        // A full font model takes precedence. A name alone is used only when no model is given,
        // and both selection calls return the index used for scrolling.
        val frontIdx = if (currentFont != null) {
            fontAdapter.selectFont(currentFont, false)
        } else {
            fontAdapter.selectByName(currentFontName)
        }

        binding.list.scrollToPosition(frontIdx)
        previewAdapter.selectById(fontCode)
    }

    /**
     * Finds the listed font whose name equals the one saved by the checkFontResult observer. It
     * returns null if that font is not in the adapter yet.
     */
    fun getFontSelected(): TextFontModel? {
        return fontAdapter.items.find {
            it?.font?.fontName == SharedPrefs.getInstance()
                .getValueOrDefault("", String::class.java, "KEY_SAVE_FONT")
        }?.font
    }

    /**
     * The adapter may have been filled while the view was detached, so the list is scrolled to the
     * selection on each attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        scrollToSelectedFont()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    init {
        // Inflated with attachToRoot false and then added by hand, so the inflated root is
        // returned and can be cast and wrapped in the binding below.
        val view =
            LayoutInflater.from(context).inflate(R.layout.text_tool_layout_font, this, false)
        addView(view)

        // Looks the views up by hand the way generated view binding does, and fails fast with the
        // resource name if the layout lacks an id.
        val stickerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.list)
            )
        val fontList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_preview)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.list_preview)
            )
        // The cast needs the layout root to be a LinearLayoutCompat; any other root type throws
        // ClassCastException here.
        binding = DualRecyclerBinding(view as LinearLayoutCompat, stickerList, fontList)

        // The R.id.list_preview view holds the font list and gets a vertical layout here; the
        // R.id.list view holds the presets.
        fontList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        fontList.adapter = fontAdapter
        stickerList.adapter = previewAdapter

        // Six fixed presets, each with a full TextStickerModel. Each font path begins with
        // "textpaint/fonts", so the long-press check treats them as asset fonts that never need a
        // network.
        previewAdapter.setItems(
            mutableListOf(
                TextSticker(
                    "1",
                    R.drawable.ic_text_thumb_1,
                    TextStickerModel(
                        textColor = ColorGradient("#ffffff", null),
                        textSizePercent = 0.5f,
                        textOpacity = 1.0f,
                        textFont = TextFontModel(
                            "Cleanliness Power.ttf",
                            "Cleanliness Power",
                            TextFontModel.FontType.NORMAL,
                            "textpaint/fonts/Cleanliness Power.ttf",
                            "",
                            "",
                            true
                        ),
                        textAlignment = Alignment.ALIGN_CENTER,
                        textFormat = Alignment.NONE,
                        letterSpacingPercent = 0.0f,
                        lineSpacingPercent = 0.0f,
                        strokeColor = ColorGradient(null, arrayListOf("#833AB4","#FD1D1D","#FCB045")),
                        strokeSizePercent = 0.3f,
                        strokeOpacity = 1.0f,
                        labelColor = null,
                        labelSizePercent = 0.5f,
                        labelOpacity = 1.0f,
                        shadowColor = null,
                        shadowSizePercent = 0.5f,
                        shadowOpacity = 0.17f,
                        shadowAlphaPercent = 1.0f,
                        neonColor = null,
                        neonOpacityPercent = 0.5f,
                        neonAlphaPercent = 1.0f,
                        highlightModel = null,
                        angle = 0,
                        template = null,
                    )
                ),
                TextSticker(
                    "2",
                    R.drawable.ic_text_thumb_2,
                    TextStickerModel(
                        textColor = ColorGradient("#ffffff", null),
                        textSizePercent = 0.5f,
                        textOpacity = 1.0f,
                        textFont = TextFontModel(
                            "Homelike.ttf",
                            "Homelike",
                            TextFontModel.FontType.NORMAL,
                            "textpaint/fonts/Homelike.ttf",
                            "",
                            "",
                            true
                        ),
                        textAlignment = Alignment.ALIGN_CENTER,
                        textFormat = Alignment.NONE,
                        letterSpacingPercent = 0.0f,
                        lineSpacingPercent = 0.0f,
                        strokeColor = ColorGradient("#EC407A", null),
                        strokeSizePercent = 0.5f,
                        strokeOpacity = 1.0f,
                        labelColor = null,
                        labelSizePercent = 0.5f,
                        labelOpacity = 1.0f,
                        shadowColor = "#F06292",
                        shadowSizePercent = 0.5f,
                        shadowOpacity = 1.0f,
                        shadowAlphaPercent = 1.0f,
                        neonColor = null,
                        neonOpacityPercent = 0.5f,
                        neonAlphaPercent = 1.0f,
                        highlightModel = null,
                        angle = 0,
                        template = null,
                    )
                ),
                TextSticker(
                    "3",
                    R.drawable.ic_text_thumb_3,
                    TextStickerModel(
                        textColor = ColorGradient(null, arrayListOf("#12FFF7","#B3FFAB","#1FA2FF")),
                        textSizePercent = 0.5f,
                        textOpacity = 1.0f,
                        textFont = TextFontModel(
                            "VN3D.TTF",
                            "VN3D",
                            TextFontModel.FontType.NORMAL,
                            "textpaint/fonts/VN3D.TTF",
                            "",
                            "",
                            true
                        ),
                        textAlignment = Alignment.ALIGN_CENTER,
                        textFormat = Alignment.NONE,
                        letterSpacingPercent = 0.0f,
                        lineSpacingPercent = 0.0f,
                        strokeColor = ColorGradient("#E1F5FE", null),
                        strokeSizePercent = 0.44f,
                        strokeOpacity = 1.0f,
                        labelColor = null,
                        labelSizePercent = 0.5f,
                        labelOpacity = 1.0f,
                        shadowColor = "#1976D2",
                        shadowSizePercent = 0.5f,
                        shadowOpacity = 0.89f,
                        shadowAlphaPercent = 1.0f,
                        neonColor = null,
                        neonOpacityPercent = 0.5f,
                        neonAlphaPercent = 1.0f,
                        highlightModel = null,
                        angle = 0,
                        template = null,
                    )
                ),
                TextSticker(
                    "4",
                    R.drawable.ic_text_thumb_4,
                    TextStickerModel(
                        textColor = ColorGradient(null, arrayListOf("#03001E","#7303C0","#EC38BC","#FDEFF9")),
                        textSizePercent = 0.5f,
                        textOpacity = 1.0f,
                        textFont = TextFontModel(
                            "UTM Fleur.ttf",
                            "UTM Fleur",
                            TextFontModel.FontType.NORMAL,
                            "textpaint/fonts/UTM Fleur.ttf",
                            "",
                            "",
                            true
                        ),
                        textAlignment = Alignment.ALIGN_CENTER,
                        textFormat = Alignment.NONE,
                        letterSpacingPercent = 0.0f,
                        lineSpacingPercent = 0.0f,
                        strokeColor = ColorGradient(null, arrayListOf("#FFAAFC","#8BB9FF")),
                        strokeSizePercent = 0.24f,
                        strokeOpacity = 1.0f,
                        labelColor = null,
                        labelSizePercent = 0.5f,
                        labelOpacity = 1.0f,
                        shadowColor = "#512DA8",
                        shadowSizePercent = 0.5f,
                        shadowOpacity = 0.44f,
                        shadowAlphaPercent = 1.0f,
                        neonColor = null,
                        neonOpacityPercent = 0.5f,
                        neonAlphaPercent = 1.0f,
                        highlightModel = null,
                        angle = 0,
                        template = null,
                    )
                ),
                TextSticker(
                    "5",
                    R.drawable.ic_text_thumb_5,
                    TextStickerModel(
                        textColor = ColorGradient("#ffffff", null),
                        textSizePercent = 0.5f,
                        textOpacity = 1.0f,
                        textFont = TextFontModel(
                            "Albertiny Demo.otf",
                            "Albertiny Demo",
                            TextFontModel.FontType.NORMAL,
                            "textpaint/fonts/Albertiny Demo.otf",
                            "",
                            "",
                            true
                        ),
                        textAlignment = Alignment.ALIGN_CENTER,
                        textFormat = Alignment.NONE,
                        letterSpacingPercent = 0.0f,
                        lineSpacingPercent = 0.0f,
                        strokeColor = ColorGradient("#000000", null),
                        strokeSizePercent = 0.5f,
                        strokeOpacity = 1.0f,
                        labelColor = null,
                        labelSizePercent = 0.5f,
                        labelOpacity = 1.0f,
                        shadowColor = "#D50000",
                        shadowSizePercent = 0.5f,
                        shadowOpacity = 1.0f,
                        shadowAlphaPercent = 1.0f,
                        neonColor = null,
                        neonOpacityPercent = 0.5f,
                        neonAlphaPercent = 1.0f,
                        highlightModel = null,
                        angle = 0,
                        template = null,
                    )
                ),
                TextSticker(
                    "6",
                    R.drawable.ic_text_thumb_6,
                    TextStickerModel(
                        textColor = ColorGradient("#ffffff", null),
                        textSizePercent = 0.5f,
                        textOpacity = 1.0f,
                        textFont = TextFontModel(
                            "Akronim-Regular.ttf",
                            "Akronim-Regular",
                            TextFontModel.FontType.NORMAL,
                            "textpaint/fonts/Akronim-Regular.ttf",
                            "",
                            "",
                            true
                        ),
                        textAlignment = Alignment.ALIGN_CENTER,
                        textFormat = Alignment.NONE,
                        letterSpacingPercent = 0.0f,
                        lineSpacingPercent = 0.0f,
                        strokeColor = null,
                        strokeSizePercent = 0.5f,
                        strokeOpacity = 1.0f,
                        labelColor = null,
                        labelSizePercent = 0.5f,
                        labelOpacity = 1.0f,
                        shadowColor = "#FFD600",
                        shadowSizePercent = 0.5f,
                        shadowOpacity = 1.0f,
                        shadowAlphaPercent = 1.0f,
                        neonColor = null,
                        neonOpacityPercent = 0.5f,
                        neonAlphaPercent = 1.0f,
                        highlightModel = null,
                        angle = 0,
                        template = null,
                    )
                ),
            )
        )
        // Choosing a preset applies the whole style to the current sticker, then selects the
        // preset's font in the font list by name and scrolls to the returned index.
        previewAdapter.onItemAddedListener = { _, item ->
            onFontChange?.applyFont(mStickerId, item)
            val idx = fontAdapter.selectByName(item.textStickerModel.textFont.fontName)
            binding.list.scrollToPosition(idx)
        }

        // A long press on a font checks whether it can be used before starting the validity check.
        fontAdapter.onItemLongClickListener = { _, item ->
            var canExecuteAction = true
            val font = item.font
            if (font.fontType != TextFontModel.FontType.NONE) {
                // this typeface path is from assets folder
                val isAssetFont = font.typefacePath.startsWith("textpaint/fonts")
                // A font is blocked only when all three hold: it is not an asset, no local file
                // exists at its path, and the device is offline. For example, a downloaded font
                // whose file was deleted passes while online and is blocked offline.
                if (!isAssetFont && !File(font.typefacePath).exists() && !context.isNetworkAvailable()) {
                    // The check is skipped entirely, so no checkFontResult arrives and the current
                    // font stays applied.
                    canExecuteAction = false
                    ToastHelper.show(
                        context,
                        R.string.text_toast_no_internet_connection
                    )
                }
            }

            if (canExecuteAction) {
                // Fonts of type NONE, asset fonts, present files and online cases all reach this
                // check.
                launchIO { CheckFontValidCoroutine(item, viewModel).checkFontValid() }
            }
        }

        // Only onChanged is overridden, so only whole-data change notifications trigger this;
        // item-range notifications do not.
        fontAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Stays registered until the pending font appears. A list update that lacks it
                // leaves the name pending for the next change.
                if (pendingFontName != null) {
                    // if the pending font is in the list, select and apply it.
                    // Then clear [pendingFontName] so this runs only once.
                    val fontItem = fontAdapter.items.find { it?.font?.fontName == pendingFontName }
                    if (fontItem != null) {
                        fontAdapter.selectFont(fontItem.font, false)
                        pendingFontName = null
                        // Runs the same validity check as a long press, so the pending font
                        // reaches the listener and SharedPrefs through the checkFontResult
                        // observer.
                        launchIO { CheckFontValidCoroutine(fontItem, viewModel).checkFontValid() }

                        this@FontPickerView.scrollToSelectedFont()

                        // Unregistering from inside the callback makes this a one-shot, so a
                        // pendingFontName set later by applyFont is not picked up here.
                        fontAdapter.unregisterAdapterDataObserver(this)
                    }
                }
            }
        })

        // The asset font list is emptied before the default load starts, so it does not hold
        // entries from before this view.
        viewModel.assetFonts = arrayListOf()

        // Starts the default font load as the last step of init, after the adapter observer is
        // registered, so a full list update from that load can apply the pending font.
        launchIO { LoadDefaultFontCoroutine(viewModel).loadDefaultFont() }
    }
}
