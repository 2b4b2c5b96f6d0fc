/*
 * Hosts the bottom editing panel of the collage editor: a tab row that swaps one controller at a
 * time into a short sub-controller frame, plus a full-height frame for detailed background
 * editors. Selecting a tab runs showTabContent, which reads the bound ConfigFrameInfo, fills the
 * matching lazily created controller and registers a listener object that reports back through
 * onLayoutEditorListener. Background edits change backgroundInfo, a live working copy, while
 * saveBackgroundInfo holds the state that handleBack sends back and that selectCategory replaces
 * when a choice is committed. bindConfigFrame has to run before any tab content or background
 * choice, since both read the lateinit configFrameInfo.
 */
package app.collage.editor

import ads.fragment.BaseActivity
import app.rating.ClickDispatcher
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.background3.BackgroundInfo
import app.background3.ColorModel
import app.collage.picker.MediaItem
import app.collage.rim.RimControlView
import app.collage.template.TemplateCache
import app.colorpicker.ColorPickerView
import app.editor.model.StorageSource
import app.frame.picker.FrameItemView
import app.image.TemplateFrame
import app.picture.ResourceType
import app.picture.model.PictureUi
import app.ui.gradient.GradientPickerView
import background.BackgroundPickerView2
import background.CustomPhotoView
import background.ItemIdPredicate
import app.background.picker.BackgroundPickerView2 as BackgroundItemView
import com.google.android.material.tabs.TabLayout
import app.util3.setVisibleOr
import grid.TemplateViewController
import lists.addPhoto
import lists.addPhotoBy
import app.ratio.RatioInfo
import minebex.editor.ConfigFrameInfo
import minebex.editor.EditorTab
import ui.ratio.RatioPickerView
import unnamed.containsView
import com.valdaza.minebex.R
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.PanelViewBinding
import kotlin.math.roundToInt

/**
 * Abstract base panel of the layout editor.
 *
 * Its tabs swap controllers into either the sub-controller frame or the
 * full-controller frame. Tab dispatch is handled in [showTabContent]; subclasses
 * customise behaviour by overriding [hasSpecialGrid], [isSaveInfoCollage] and [addTabs].
 */
abstract class EditorPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Receives every result of the panel: onFinished when a tab other than background is shown or
     * a background category other than ID_PICK_COLOR is picked, onItemUpdated with live or
     * restored background data, onChanged on the ratio tab and onIndexChanged for the colour
     * picker; a null listener silently drops all of them.
     */
    open var onLayoutEditorListener: LayoutEditorListener? = null

    /** Background currently shown in the editor (mutated live as user picks). */
    @JvmField
    var backgroundInfo = BackgroundInfo()

    /** Snapshot of background sent back to the listener when the user goes back. */
    private lateinit var saveBackgroundInfo: BackgroundInfo

    /**
     * Set only by bindConfigFrame; showTabContent, the background selection callback, showCategory
     * and selectCategory all read it, so using any of them before binding throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configFrameInfo: ConfigFrameInfo

    // ── Flags set by subclasses before first use of lazy controllers ──────────
    open var saveInfoCollage = false
    /**
     * Read only once, when ratioViewController is first built on the first ratio tab visit, so
     * later changes to this or ratioRecent do not reach the picker.
     */
    open var ratioAddition: RatioInfo? = null
    open var ratioRecent: RatioInfo? = null
    protected open var ratioMargin = 1f

    // ── Lazy sub-view controllers ─────────────────────────────────────────────
    private val ratioViewController: RatioPickerView by lazy {
        // ratioAddition goes to the constructor, and ratioRecent, when present, preselects its
        // ratio type in the new picker.
        RatioPickerView(context, ratioAddition).also { picker ->
            ratioRecent?.let { picker.setRatio(it.type) }
        }
    }
    private val templateViewController: TemplateViewController by lazy {
        TemplateViewController(context)
    }
    private val rimViewController: RimControlView by lazy {
        // onlyRim and isSaveInfoCollage() are captured when the rim controller is first touched,
        // which can be the grid tab (when a template is bound) as well as the rim tab, so
        // subclasses must set them before either is shown.
        RimControlView(context, onlyRim, isSaveInfoCollage())
    }
    /**
     * Category list for the background tab; its id stays View.NO_ID until showSubContent first
     * places it, which initBackgroundPanel uses to tell a first opening from a later one.
     */
    private val backgroundViewController: BackgroundPickerView2 by lazy {
        BackgroundPickerView2(context)
    }
    private val backgroundCustomViewController: CustomPhotoView by lazy {
        CustomPhotoView(context)
    }
    private val backgroundColorViewController: ColorPickerView by lazy {
        ColorPickerView(context)
    }
    private val backgroundGradientViewController: GradientPickerView by lazy {
        GradientPickerView(context)
    }
    private val backgroundPatternViewController: FrameItemView by lazy {
        FrameItemView(context)
    }
    private val backgroundItemViewController: BackgroundItemView by lazy {
        BackgroundItemView(context)
    }

    /**
     * Binding of the inflated layout_ratio_container child, assigned once in init; binding is a
     * read-only alias for the same object.
     */
    val mViewBinding: PanelViewBinding
    val binding: PanelViewBinding get() = mViewBinding

    /**
     * Only consulted when rimViewController is created lazily.
     */
    open var onlyRim = false

    /**
     * Hook with an empty default body; nothing in this class calls it, so any effect comes from
     * subclass overrides.
     */
    open fun onTransformChanged(dx: Float, dy: Float, scale: Float) {}

    /** Template hook; does nothing by default. */
    open fun onTemplateChanged(templateFrame: TemplateFrame) {}


    init {
        // Inflated with attachToRoot false and then added by hand, so the panel holds the layout
        // as a single child that PanelViewBinding.bind can wrap.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ratio_container, this, false)
        addView(view)
        mViewBinding = PanelViewBinding.bind(view)

        // addTabs is an open call made from the constructor, so a subclass override (and
        // hasSpecialGrid) runs before that subclass's own property initialisers and cannot rely on
        // them.
        addTabs()
        // The listener is attached after the tabs exist, so TabLayout's automatic selection of the
        // first added tab does not run showTabContent while configFrameInfo is still unbound.
        mViewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = showTabContent(tab)
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        mViewBinding.ivDone.setOnClickListener(ClickDispatcher(this, 10))
    }

    // ── Background panel ──────────────────────────────────────────────────────

    fun initBackgroundPanel() {
        if (backgroundViewController.id == View.NO_ID) {
            backgroundItemViewController.id = View.generateViewId()
        } else {
            // Later openings scroll the category list back to its selected entry instead of
            // leaving it at the last scroll position.
            backgroundViewController.scrollToSelected()
        }
        // The category list always opens in the sub-controller frame; detailed editors for a
        // category are moved into the full frame below.
        showSubContent(backgroundViewController)

        backgroundViewController.setOnBackgroundSelected { mediaItem: MediaItem ->
            // Reset cached info from the latest configuration.
            backgroundInfo = BackgroundInfo.copy(configFrameInfo.backgroundInfo)
            saveBackgroundInfo = configFrameInfo.backgroundInfo

            val categoryId = mediaItem.folderName
            // Picking a colour from the image keeps the editor session open, so only this category
            // skips onFinished.
            if (categoryId != "ID_PICK_COLOR") {
                onLayoutEditorListener?.onFinished()
            }

            // Categories with their own editor open it full-height and attach a listener built
            // around this panel and the picked item; ID_WHITE and ID_PICK_COLOR act at once, and
            // any other id is treated as an item category.
            when (categoryId) {
                "ID_COLOR" -> {
                    showFullContent(backgroundColorViewController)
                    backgroundColorViewController.setColor(backgroundInfo.getBackgroundColor())
                    backgroundColorViewController.setOnChangeBgColor(
                        FillChangeListener(this@EditorPanelView, mediaItem)
                    )
                }

                "ID_GRADIENT" -> {
                    showFullContent(backgroundGradientViewController)
                    backgroundGradientViewController.setGradient(
                        backgroundInfo.getBackgroundGradient()
                    )
                    backgroundGradientViewController.setOnChangeGradient(
                        ShadowChangeListener(this@EditorPanelView, mediaItem)
                    )
                }

                "ID_PATTERN" -> {
                    showFullContent(backgroundPatternViewController)
                    backgroundPatternViewController.setPattern(
                        backgroundInfo.getBackgroundPatternModel()
                    )
                    backgroundPatternViewController.setOnChangeBgPattern(
                        PatternChangeListener(this@EditorPanelView, mediaItem)
                    )
                }

                "ID_CUSTOM_FROM_GALLERY" -> {
                    showFullContent(backgroundCustomViewController)
                    val customView = backgroundCustomViewController

                    // Paths from the configuration, or an empty list when it has no custom images,
                    // so the loop below may add nothing.
                    val customPhotos = configFrameInfo.customImages?.paths
                        ?: ArrayList()
                    val currentPhoto = backgroundInfo.getBackgroundPhoto()
                    val adapter = customView.adapter
                    // Without a current photo any stale adapter selection is cleared first, so the
                    // lookup below cannot resurrect an old choice.
                    if (currentPhoto == null) adapter.clearSelection()

                    val selectedPhoto = adapter.findSelected()
                    val alreadyInList = customPhotos.any {
                        it == selectedPhoto?.originImageUrl
                    }
                    val existingPhotos = customView.selectedPhotos

                    // List order is fixed: the Add Photo entry first, then the previously selected
                    // photo when it is not already listed, then photos already held by the view,
                    // then one entry per configured path.
                    val adjusted = ArrayList<PictureUi>()
                    adjusted.add(
                        PictureUi(
                            "Add Photo", "Add Photo", "", "",
                            StorageSource.ASSETS,
                            PictureUi.PickerType.ADD,
                            false,
                            ResourceType.BACKGROUND
                        )
                    )
                    // Skipped when the selection matches a configured path or is already among the
                    // view's photos, so it is not listed twice.
                    if (selectedPhoto != null && !alreadyInList && selectedPhoto !in existingPhotos) {
                        adjusted.add(selectedPhoto)
                    }
                    // Iterates a snapshot copy of the view's photos, so the source collection is
                    // not walked while the adjusted list is built.
                    existingPhotos.toList().forEach(adjusted::addPhoto)
                    // Each entry gets an id of the index, a plus sign and the path, for example
                    // index 0 and path /a.jpg give 0+/a.jpg; it is marked selected when its path
                    // equals the selected photo's originImageUrl, and ItemIdPredicate(path) is
                    // passed to addPhotoBy alongside it.
                    customPhotos.forEachIndexed { index, path ->
                        adjusted.addPhotoBy(
                            PictureUi(
                                "$index+$path", "",
                                path, path,
                                StorageSource.EXTERNAL_STORAGE,
                                PictureUi.PickerType.NORMAL,
                                selectedPhoto?.originImageUrl == path,
                                ResourceType.BACKGROUND,
                                false
                            ),
                            predicate = ItemIdPredicate(path)
                        )
                    }

                    adapter.setItems(adjusted)
                    // Reselects the photo currently applied to the background after the list is
                    // replaced.
                    if (currentPhoto != null) {
                        adapter.selectItem(currentPhoto)
                    }
                    backgroundCustomViewController.setOnOnChangeCustomPhoto(
                        StyleChangeListener(this@EditorPanelView, mediaItem)
                    )
                }

                "ID_WHITE" -> {
                    // White replaces every other background setting, then is committed at once,
                    // making it the state a later back press restores.
                    backgroundInfo.apply {
                        clear()
                        setBackgroundColor(
                            ColorModel(
                                Color.WHITE,
                                ColorModel.ColorType.NORMAL,
                                listOf("#ffffff"),
                                listOf(Color.WHITE)
                            )
                        )
                    }
                    selectCategory(this@EditorPanelView, categoryId)
                    onLayoutEditorListener?.onItemUpdated(backgroundInfo)
                }

                "ID_PICK_COLOR" -> {
                    // When the context is a BaseActivity, a SeekValueListener is stored under key
                    // 1 of its progressListeners map, replacing any earlier entry under that key;
                    // with another context nothing is registered but the listener is still told
                    // this panel's view id.
                    val activity = context as? BaseActivity
                    activity?.progressListeners?.put(
                        1,
                        SeekValueListener(this@EditorPanelView, mediaItem)
                    )
                    onLayoutEditorListener?.onIndexChanged(id)
                }

                else -> showCategory(categoryId)
            }
        }
    }

    /**
     * Opens the item grid of a category full-height; the saved state is taken from the
     * configuration, so cancelling restores what was configured rather than any preview.
     */
    fun showCategory(categoryId: String) {
        saveBackgroundInfo = configFrameInfo.backgroundInfo
        showFullContent(backgroundItemViewController)
        backgroundItemViewController.setCategoryId(categoryId)
        backgroundItemViewController.setBackgroundItem(backgroundInfo.getBackgroundPhoto())
        backgroundItemViewController.setOnChangeBackgroundItem(
            object : BackgroundItemView.BackgroundSelectionListener {
                override fun onCancel() {
                    // Sends the saved background back to the listener and, since this grid
                    // occupies the full frame, returns to the sub-controller row.
                    handleBack()
                }

                override fun onApply() {
                    // Commits the previewed item by copying it into the saved state, then reports
                    // it.
                    selectCategory(this@EditorPanelView, categoryId)
                    onLayoutEditorListener?.onItemUpdated(backgroundInfo)
                }

                override fun onBackgroundSelected(picture: PictureUi) {
                    // A picked item replaces all background settings with the photo and zero blur,
                    // and the listener previews it at once without committing.
                    backgroundInfo.apply {
                        clear()
                        setBlur(0f)
                        setBackgroundPhoto(picture)
                    }
                    onLayoutEditorListener?.onItemUpdated(backgroundInfo)
                }
            }
        )
    }

    // ── Layout helpers ────────────────────────────────────────────────────────

    private fun showFullContent(compat: LinearLayoutCompat) {
        // Swaps content only when this controller is not already in the frame; the frame is
        // emptied first, so it holds at most one controller.
        if (!mViewBinding.fullController.containsView(compat)) {
            val container = mViewBinding.fullController
            container.removeAllViews()
            // A generated id is given once to any controller without one, so it keeps that id
            // across later swaps.
            if (compat.id == View.NO_ID) {
                compat.id = View.generateViewId()
            }
            // Full-height editors fill the frame in both directions, unlike sub-controllers, whose
            // height wraps their content.
            compat.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            container.addView(compat)
        }
        setVisibleSubView(false)
    }

    private fun showSubContent(group: ViewGroup) {
        // Same swap rule as showFullContent, but for the sub-controller frame and ending with the
        // tab row visible.
        if (!mViewBinding.frameSubController.containsView(group)) {
            val container = mViewBinding.frameSubController
            container.removeAllViews()
            if (group.id == View.NO_ID) {
                group.id = View.generateViewId()
            }
            group.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            container.addView(group)
        }
        setVisibleSubView(true)
    }

    /**
     * Reports the saved background (which must already be set by a background pick or commit, or
     * this throws) and, when a full editor is showing, switches back to the sub row; returns false
     * when it closed a full editor and true when none was showing.
     */
    fun handleBack(): Boolean {
        onLayoutEditorListener?.onItemUpdated(saveBackgroundInfo)
        val showSub = mViewBinding.fullController.visibility == View.VISIBLE
        if (showSub) setVisibleSubView(true)
        return !showSub
    }

    // ── Subclass hooks ────────────────────────────────────────────────────────

    /** Override to label the grid tab with the "special" title instead of the default one. */
    protected open fun hasSpecialGrid(): Boolean = false

    /** Passed to the rim controller; defaults to the value of [saveInfoCollage]. */
    protected open fun isSaveInfoCollage(): Boolean = saveInfoCollage

    // ── Configuration binding ─────────────────────────────────────────────────

    fun bindConfigFrame(info: ConfigFrameInfo) {
        configFrameInfo = info
        // Only the first non-null kind is applied, checked in the order colour, gradient, pattern,
        // photo; a colour whose category is not one of the three listed ids only stores the
        // configuration.
        when {
            info.backgroundInfo.getBackgroundColor() != null -> {
                // Touching these controllers here creates them if they do not exist yet, so the
                // chosen category and values are in place before the background tab is opened.
                when (info.backgroundInfo.getCategoryBgId()) {
                    "ID_WHITE" -> {
                        backgroundViewController.setCategorySelected("ID_WHITE")
                    }

                    "ID_COLOR" -> {
                        backgroundViewController.setCategorySelected("ID_COLOR")
                        backgroundColorViewController.setColor(
                            info.backgroundInfo.getBackgroundColor()
                        )
                    }

                    "ID_PICK_COLOR" -> {
                        backgroundViewController.setCategorySelected("ID_PICK_COLOR")
                        // The picker colour gets the primary colour of the stored model, or null
                        // when none is stored.
                        backgroundViewController.setColorPicker(
                            info.backgroundInfo.getBackgroundColor()?.getPrimaryColor()
                        )
                    }
                }
            }

            info.backgroundInfo.getBackgroundGradient() != null -> {
                backgroundViewController.setCategorySelected("ID_GRADIENT")
                backgroundGradientViewController.setGradient(
                    info.backgroundInfo.getBackgroundGradient()
                )
            }

            info.backgroundInfo.getBackgroundPatternModel() != null -> {
                backgroundViewController.setCategorySelected(info.backgroundInfo.getCategoryBgId())
                backgroundPatternViewController.setPattern(info.backgroundInfo.getBackgroundPatternModel())
            }

            info.backgroundInfo.getBackgroundPhoto() != null -> {
                backgroundViewController.setCategorySelected(info.backgroundInfo.getCategoryBgId())
                backgroundItemViewController.setBackgroundItem(info.backgroundInfo.getBackgroundPhoto())
            }
        }
    }

    // ── Tabs ──────────────────────────────────────────────────────────────────

    /** Force-open a particular tab from the outside (e.g. "Background"). */
    fun selectTab(id: EditorTab) {
        val tabs = mViewBinding.tabLayout
        // Tab ids are EditorTab ordinals, so the loop finds the tab whose id equals the ordinal of
        // the requested entry; an entry with no tab does nothing.
        for (i in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(i) ?: continue
            if (tab.id == id.ordinal) {
                tabs.selectTab(tab)
                // Called directly as well, because re-selecting an already selected tab reports a
                // reselection, which the listener ignores.
                showTabContent(tab)
                break
            }
        }
    }

    /**
     * Base panel adds only grid, ratio and rim tabs; BACKGROUND content is reachable only from a
     * subclass that adds a tab with that ordinal or through selectTab.
     */
    protected open fun addTabs() {
        mViewBinding.tabLayout.apply {
            if (hasSpecialGrid()) {
                addTab(newTab().setText(R.string.tab_special).setId(EditorTab.GRID.ordinal))
            } else {
                addTab(newTab().setText(R.string.tab_grid).setId(EditorTab.GRID.ordinal))
            }
            addTab(newTab().setText(R.string.tab_ratio).setId(EditorTab.RATIO.ordinal))
            addTab(newTab().setText(R.string.tab_rim).setId(EditorTab.RIM.ordinal))
        }
    }

    private fun showTabContent(tab: TabLayout.Tab?) {
        val selectedId = tab?.id
        // Every tab except the background tab notifies the listener.
        if (tab == null || tab.id != EditorTab.BACKGROUND.ordinal) {
            onLayoutEditorListener?.onFinished()
        }
        when (selectedId) {
            // The template list is rebuilt only when the bound image count differs from the count
            // the controller already holds, so repeated visits with the same count reuse the
            // loaded adapter.
            EditorTab.GRID.ordinal -> {
                val currentCount = configFrameInfo.imageCount
                val frameCount = templateViewController.totalImageInsideTemplate

                if (currentCount != frameCount) {
                    // Rebuilding requires a bound template; a null templateFrame throws here.
                    val frameTemplate = configFrameInfo.templateFrame!!
                    val currentTemplates = frameTemplate.paths
                    templateViewController.templateCount = currentTemplates.size
                    val frames = TemplateCache.getTemplates(
                        templateViewController.templateCount
                    )
                    // Cached templates receive the tag and sourceName of the current template's
                    // path at the same index; an index the current template lacks gets empty
                    // strings, e.g. a fourth path against three current paths.
                    for (frame in frames) {
                        frame.paths.forEachIndexed { index, path ->
                            path.tag = currentTemplates.getOrNull(index)?.tag.orEmpty()
                            path.sourceName = currentTemplates.getOrNull(index)?.sourceName.orEmpty()
                        }
                    }
                    val adapter = templateViewController.adapter
                    adapter.setItems(frames)
                    adapter.selectByKey(frameTemplate.key.orEmpty())
                    // The view cache is as large as the list, so every template row keeps its view
                    // once created.
                    templateViewController.binding.recyclerView
                        .setItemViewCacheSize(adapter.items.size)
                }
                templateViewController.setCaseOneImage(configFrameInfo.caseOneImage)

                templateViewController.apply {
                    val currentTemplate = configFrameInfo.templateFrame?.key ?: ""
                    adapter.selectByKey(currentTemplate)
                    // Index of the first selected template, or null when none is selected, in
                    // which case no scrolling happens.
                    val selectedIndex = adapter.items
                        .indexOfFirst { it != null && it.selected }
                        .takeIf { it >= 0 }
                    if (selectedIndex != null) {
                        // Steps back two positions once past index 2, e.g. selected 5 scrolls to 3
                        // so two earlier templates stay visible, while 0, 1 and 2 scroll to
                        // themselves.
                        val target = if (selectedIndex > 2) selectedIndex - 2 else selectedIndex
                        binding.recyclerView.scrollToPosition(target)
                    }
                }

                // Keeps the rim controller in step with the bound template whenever the grid tab
                // is shown.
                if (configFrameInfo.templateFrame != null) {
                    rimViewController.updateFrom(configFrameInfo)
                }
                showSubContent(templateViewController)
                templateViewController.setOnChangeTemplateFrame(TemplateFrameSelectListener(this))
            }

            EditorTab.RATIO.ordinal -> {
                // The picker is set to the configured ratio type every time, overriding any
                // preselection from ratioRecent.
                ratioViewController.setRatio(configFrameInfo.ratioInfo.type)
                showSubContent(ratioViewController)
                onLayoutEditorListener?.onChanged()
                ratioViewController.setOnChangeRatioOption(RatioSelectListener(this))
            }

            EditorTab.RIM.ordinal -> {
                // Hydrate the rim widget with the current config before showing it.
                val margin = configFrameInfo.rimMargin
                val padding = configFrameInfo.rimPadding
                rimViewController.corner = configFrameInfo.corner
                rimViewController.rimPadding = padding
                rimViewController.rimMargin = margin
                val binding = rimViewController.binding
                // Margin, padding and corner are fractions mapped to whole seek positions by times
                // 100 with rounding, e.g. a margin of 0.25 becomes 25 and 0.126 becomes 13; each
                // label then shows its bar's position.
                binding.firstSeekBar.progress = (margin * 100f).roundToInt()
                binding.secondSeekBar.progress = (rimViewController.rimPadding * 100f).roundToInt()
                binding.thirdSeekBar.progress = (rimViewController.corner * 100).roundToInt()
                binding.firstLabel.text = binding.firstSeekBar.progress.toString()
                binding.secondLabel.text = binding.secondSeekBar.progress.toString()
                binding.thirdLabel.text = binding.thirdSeekBar.progress.toString()

                // The corner row is shown only when the bound template supports a radius and the
                // layout is not a single-image case; a missing template hides it.
                binding.rowRadius.setVisibleOr(
                    View.GONE,
                    configFrameInfo.templateFrame?.supportsRadius() == true &&
                            !configFrameInfo.caseOneImage
                )

                // A single image with the FILL ratio counts as having no active rim; both margin
                // and padding bars and their labels then read 0.
                val rimIsActive = !(configFrameInfo.caseOneImage &&
                        configFrameInfo.ratioInfo.type === RatioInfo.RatioType.FILL)
                binding.secondSeekBar.isEnabled = rimIsActive
                if (!binding.secondSeekBar.isEnabled) {
                    binding.firstSeekBar.progress = 0
                    binding.secondSeekBar.progress = 0
                    binding.firstLabel.text = binding.firstSeekBar.progress.toString()
                    binding.secondLabel.text = binding.secondSeekBar.progress.toString()
                }

                showSubContent(rimViewController)
                // The rim listener is attached after the bars are filled from the configuration.
                rimViewController.setOnChangeRim(ColorChangeListener2(this))
            }

            EditorTab.BACKGROUND.ordinal -> {
                initBackgroundPanel()
            }
        }
    }

    // ── Visibility toggles ────────────────────────────────────────────────────

    /**
     * Toggle the bottom panel: `true` shows the sub-controller row, the tabs and the
     * done button, `false` shows the full-controller instead.
     */
    private fun setVisibleSubView(showSub: Boolean) {
        // Sub row, tabs and done button share one state and the full frame always takes the
        // opposite one, so exactly one of the two areas is visible.
        mViewBinding.frameSubController.setVisibleOr(View.GONE, showSub)
        mViewBinding.tabLayout.setVisibleOr(View.GONE, showSub)
        mViewBinding.ivDone.setVisibleOr(View.GONE, showSub)
        mViewBinding.fullController.setVisibleOr(View.GONE, !showSub)
    }

    companion object {

        /** Commit [category] to the active background and keep it as the saved state. */
        @JvmStatic
        fun selectCategory(panel: EditorPanelView, category: String) {
            // Commits the live background: the category is stamped on it and a copy becomes the
            // saved state, so a later handleBack restores this choice rather than an older one.
            panel.backgroundInfo.setCategoryBgId(category)
            // Requires a bound configuration.
            panel.configFrameInfo.backgroundInfo
            panel.saveBackgroundInfo = BackgroundInfo.copy(panel.backgroundInfo)
            panel.backgroundViewController.setCategorySelected(category)
            // Leaves a full editor and returns to the sub row when one is showing; otherwise
            // visibility is untouched.
            if (panel.mViewBinding.fullController.visibility == View.VISIBLE) {
                panel.setVisibleSubView(true)
            }
        }

        /**
         * These accessors expose the private lazy controllers, creating one on first call if
         * needed, to code outside the class such as listener objects that are given this panel.
         */
        @JvmStatic fun rimViewOf(panel: EditorPanelView): RimControlView = panel.rimViewController
        @JvmStatic fun patternViewOf(panel: EditorPanelView): FrameItemView = panel.backgroundPatternViewController
        @JvmStatic fun customViewOf(panel: EditorPanelView): CustomPhotoView = panel.backgroundCustomViewController
        @JvmStatic fun colorViewOf(panel: EditorPanelView): ColorPickerView = panel.backgroundColorViewController
        @JvmStatic fun gradientViewOf(panel: EditorPanelView): GradientPickerView = panel.backgroundGradientViewController
    }
}
