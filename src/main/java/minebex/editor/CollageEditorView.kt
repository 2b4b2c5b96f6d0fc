/*
 * Hosts one editing panel at a time along the bottom of a collage editor. The panels are the main
 * menu, text editor, sticker picker, brush, filter/adjust, crop, flip/rotate, mirror templates,
 * frame selector and a layout editor supplied by subclasses. Panels are created lazily, reused,
 * and swapped in through addLayoutView, which constrains each one to the parent's sides and
 * bottom. A menu tap goes through selectController. Each panel's done or cancel callback clears
 * the panels and calls refreshAllViewController to put the menu back. The removeView and
 * removeAllViews overrides dismiss DrabeNiaContract children and report each closed panel to
 * AddRemoveListener, and every layout pass reports the tallest panel's height through
 * onRequestHideActionBar.
 */
package minebex.editor

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.adjust.AdjustPanel
import app.background3.BackgroundInfo
import app.brush5.BrushToolView
import app.collage.editor.EditorPanelView
import app.collage.editor.LayoutEditorListener
import app.collage.editor.RecentRatioEditorView
import app.collage2.CollageToolbar
import app.util3.launchIO
import crop.CropImageTask
import app.editor.model.BitmapSource
import app.editor.model.StorageSource
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.di2.RefreshEvent
import app.filter.AdjustmentType
import app.filter.FilterSample
import app.adjust2.FilterPanelView
import app.frame4.FrameItem
import app.frame3.FrameSelectorView
import app.image.TemplateFrame
import app.mirror.tabs.TemplateTabView
import app.mirror2.MirrorSession
import app.model.TextStickerModel
import app.ratio.RatioInfo
import app.sticker.ui.StickerChangeListener
import app.sticker.ui.TextStickerEditorView
import drabenia.BrushChangeListener
import app.brush.BrushType
import drabenia.DrabeNiaView
import collage.editor.menu.EditorMenuView
import collage.editor.menu.MenuItem
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.widget.controlleredit.controllerstep2.editimagecontroller.crop.CropViewController
import frame.FrameModel
import sticker.StickerControllerView
import sticker.eraser.EraserStickerView
import app.sticker.text.AbstractStickerView as StickerResponse
import ui.fliprotate.FlipRotateType
import ui.fliprotate.FlipRotateView
import unnamed.areAllChildrenAttached
import unnamed.containsView
import unnamed.findTallestChild
import unnamed.removeViewsExcept

/**
 * Subclasses supply the layout editor panel through getViewControllerLayoutEditor. The host
 * assigns the many callback properties below, and each panel forwards its events through them at
 * the moment the event fires.
 */
abstract class CollageEditorView : ConstraintLayout {

    /**
     * Read when stickerViewController and ralsaLorViewController are first created, so a change
     * after their first access does not reach them. refreshAllViewController also reads it each
     * time it runs.
     */
    var mTypeController = EditorMenuView.MenuType.COLLAGE

    /**
     * Fades children in and out when they are added or removed. showCropImage detaches it while
     * swapping panels and then reattaches it.
     */
    private val itemLayoutTransition = LayoutTransition()

    /**
     * The main menu panel. It has a generated id so that ConstraintSet connections can refer to
     * it, and onViewAdded and onViewRemoved compare children against this instance.
     */
    val allViewController by lazy {
        EditorMenuView(context).also {
            it.id = View.generateViewId()
        }
    }

    /**
     * No id is set here, so addLayoutView assigns one the first time this panel is shown.
     */
    val mTextEditorParentController by lazy {
        TextStickerEditorView(context = context)
    }

    /**
     * The first argument is true unless the menu type is FREE_STYLE at the moment of first access.
     */
    val stickerViewController by lazy {
        StickerControllerView(mTypeController != EditorMenuView.MenuType.FREE_STYLE, context)
    }


    val simpleBrushViewController: DrabeNiaView by lazy {
        DrabeNiaView(context)
    }

    val mFilterAndAdjust by lazy {
        FilterPanelView(context).also {
            it.id = View.generateViewId()
        }
    }


    /**
     * The swap-image action is shown only for COLLAGE and FRAME, and MIN_IMAGE is lowered to 1
     * only for COLLAGE. Both are fixed when the toolbar is first created.
     */
    val ralsaLorViewController by lazy {
        CollageToolbar(context).also {
            it.id = View.generateViewId()
            it.setShowSwapImage(mTypeController == EditorMenuView.MenuType.COLLAGE ||
                mTypeController == EditorMenuView.MenuType.FRAME)
            if (mTypeController == EditorMenuView.MenuType.COLLAGE) {
                it.MIN_IMAGE = 1
            }
        }
    }
    /**
     * Must be assigned before refreshAllViewController runs in COLLAGE or FREE_STYLE mode and
     * before showLayoutEditor. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var configFrameInfo: ConfigFrameInfo

    val flipRotateViewController by lazy {
        FlipRotateView(context).also {
            it.id = View.generateViewId()
        }
    }
    val cropViewController by lazy {
        CropViewController(context).also {
            it.id = View.generateViewId()
        }
    }
    val adjustFilterViewController by lazy {
        AdjustPanel(context).also {
            it.id = View.generateViewId()
        }
    }

    /**
     * Reached only through showEraserSticker and the eraser branch of handleBackPressed.
     */
    private val mEraserStickerViewController by lazy {
        EraserStickerView(context)
    }

    /**
     * Shown by the MIRROR menu item and closed through its template listener or through
     * handleBackPressed.
     */
    private val mMirrorTemplateController by lazy {
        TemplateTabView(context)
    }

    /**
     * Inflates the base layout as the first child, installs the fade transition and starts height
     * reporting. The panels themselves are added later on demand.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = DEFAULT_VALUE,
    ) : super(context, attrs, defStyle) {
        // Passing this as the root with attachToRoot false gives the inflated view layout params
        // from this layout, and addView then attaches it.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_collage_editor, this, false)
        addView(rootView)

        // The animators have no target. LayoutTransition sets each one's target to the child being
        // animated, fading alpha from 1 to 0 on removal and from 0 to 1 on addition.
        val mHideAnimator =
            ObjectAnimator.ofPropertyValuesHolder(null as Any?, PropertyValuesHolder.ofFloat(
                View.ALPHA, 1f, 0f))
        val mShowAnimator = ObjectAnimator.ofPropertyValuesHolder(null as Any?, PropertyValuesHolder.ofFloat(
            View.ALPHA, 0f, 1f))
        itemLayoutTransition.setAnimator(LayoutTransition.APPEARING, mShowAnimator)
        itemLayoutTransition.setAnimator(LayoutTransition.DISAPPEARING,
            mHideAnimator)
        // The 500 ms duration applies to every transition type, including the changes of the
        // children that are not added or removed.
        itemLayoutTransition.setDuration(500L)
        layoutTransition = itemLayoutTransition
        (rootView as ConstraintLayout).viewTreeObserver.addOnGlobalLayoutListener {
            dispatchHeightChange()
        }
    }

    var mViewControllerLayoutEditor: EditorPanelView? = null

    /**
     * A null result makes showLayoutEditor do nothing, and ralsaLor's listOfNotNull drops it from
     * the views it keeps.
     */
    abstract fun getViewControllerLayoutEditor(): EditorPanelView?
    val panelHeight get() = getBrushViewControllerHeight()
    private fun getBrushViewControllerHeight(): Float {
        return resources.getDimension(R.dimen.brush_controller_height)
    }

    private fun getEraserStickerHeight(): Float {
        return resources.getDimension(R.dimen.eraser_sticker_controller_height)
    }


    /**
     * Receives true, the height in pixels and the panel that produced it. In the shown code the
     * first argument is always true.
     */
    var onRequestHideActionBar: ((Boolean, Int, View) -> Unit)? = null

    /**
     * The last height sent to onRequestHideActionBar. It starts at 0, so a first computed height
     * of 0 is not reported.
     */
    private var lastHeight: Int = 0

    /**
     * Turns the tallest child into a height. Brush and eraser panels report fixed dimensions. An
     * expanded text editor reports at least the adjust-filter height, and a collapsed one reports
     * its own height. With no children the result is -1, which is never reported because the
     * tallest child is then null.
     */
    fun dispatchHeightChange() {
        val tallestChild = this.findTallestChild()
        val currentHeight = when (tallestChild) {
            is BrushToolView -> {
                getBrushViewControllerHeight().toInt()
            }
            is EraserStickerView -> {
                getEraserStickerHeight().toInt()
            }
            is TextStickerEditorView -> {
                if (!tallestChild.collapsed) {
                    maxOf(
                        resources.getDimensionPixelSize(R.dimen.adjust_filter_controller_height),
                        tallestChild.height
                    )
                } else {
                    tallestChild.height
                }
            }
            is CollageToolbar -> {
                // With the toolbar on top, the height comes from the tallest other child. The scan
                // runs from the last child down and uses a strict greater-than, so on a tie the
                // child with the higher index wins. Starting at -1 lets a child of height 0 still
                // be chosen.
                var maxHeight = -1
                var viewMax: View? = null
                for (index in childCount - 1 downTo 0) {
                    val childView = getChildAt(index)
                    if (childView.height > maxHeight && childView !is CollageToolbar) {
                        maxHeight = childView.height
                        viewMax = childView
                    }
                }
                // The top menu height is the floor. If it were 120 px, a 90 px child gives 120 and
                // a 200 px child gives 200. With no other child, 0 loses to the floor.
                val currentHeight = viewMax?.height ?: 0
                if (currentHeight > resources.getDimensionPixelSize(R.dimen.photo_collage_top_menu_height)) {
                    viewMax?.height!!
                } else {
                    resources.getDimensionPixelSize(R.dimen.photo_collage_top_menu_height)
                }
            }
            else -> tallestChild?.height ?: -1
        }
        // The full-screen crop panel never triggers a report. A height that equals the last
        // reported one is skipped, so the callback fires only on change.
        if (lastHeight != currentHeight && tallestChild !is CropViewController) {
            if (tallestChild != null) {
                lastHeight = currentHeight
                onRequestHideActionBar?.invoke(true, currentHeight, tallestChild)
            }
        }
    }

    /**
     * Resets to the menu first, then adds the eraser with isRefresh true so it is re-added even if
     * already attached. It then posts a RefreshEvent on the default EventBus.
     */
    fun showEraserSticker(index: Int) {
        resetToAllView()
        mEraserStickerViewController.setStickerId(index)
        mEraserStickerViewController.setOnEraserStickerListener(onEraserStickerListener)
        addLayoutView(mEraserStickerViewController, ControllerSize.NORMAL, true)
        EventDispatcher.getDefault()
            .post(RefreshEvent())
    }

    /**
     * Opens the filter panel for a sticker image. Position -1, ignoreEdit true and no automatic
     * adjust panel are fixed here. isFilter becomes isApply, which picks onFilterConfirmed or
     * onFilterPreview and decides how the done action clears the panels.
     */
    fun applyFilterBitmap(stickerImage: String?, originBitmap: Bitmap?, stickerFilter: FilterSample?, hueMap: HashMap<AdjustmentType, Float>?, isFilter: Boolean) {
        removeAllViewController()
        showFilterAndAdjust(
            imagePath = stickerImage,
            originBitmap = originBitmap,
            currentFilterPosition = -1,
            currentFilter = stickerFilter,
            hueMap = hueMap,
            ignoreEdit = true,
            autoShowAdjust = false,
            isApply = isFilter
        )
    }

    /**
     * Configures the menu and then adds it without a refresh, so a menu that is already attached
     * keeps its place. The click handler is reassigned on every call.
     */
    fun refreshAllViewController() {
        allViewController.setType(mTypeController)
        when (mTypeController) {
            // The add-photo item is shown only while fewer than 15 photos are in use: 14 shows it,
            // 15 hides it. The other menu types leave it unchanged.
            EditorMenuView.MenuType.COLLAGE -> {
                allViewController.setItemAddPhoto(configFrameInfo.photoCount < 15)
            }
            EditorMenuView.MenuType.FREE_STYLE -> {
                allViewController.setItemAddPhoto(configFrameInfo.photoCount < 15)
            }
            else -> {
                null
            }
        }
        allViewController.onControllerClick = { controllerID ->
            selectController(controllerID)
        }
        addLayoutView(allViewController, ControllerSize.NORMAL, false)
    }


    /**
     * Opens the text editor for a new sticker with the keyboard up. A null stickerId makes
     * bindTextEditor fall back to the saved font preference.
     */
    fun showTextEditor(stickerId: String? = null) {
        bindTextEditor(
            null,
            stickerId,
            null,
            true
        )
    }

    /**
     * A null category becomes an empty string. The layout-editor-closed callback fires before the
     * picker is added. The close handler removes the picker and restores the menu.
     */
    fun showStickerCategory(categoryId: String?) {
        stickerViewController.setCategoryId(categoryId.orEmpty())
        onAddOrRemoveView?.onLayoutEditorClosed()
        this.addLayoutView(
            stickerViewController,
            ControllerSize.NORMAL,
            false
        )
        stickerViewController.onAddSticker = this.onAddImageSticker
        stickerViewController.onClose = {
            onAddOrRemoveView?.onStickerClosed()
            removeView(stickerViewController)
            refreshAllViewController()
        }
    }

    /**
     * The size callback fires and an id is assigned on every call. The rest runs only when
     * isRefresh is true or the view is not yet a child, so a shown panel is otherwise left in
     * place.
     */
    fun addLayoutView(view: ViewGroup, typeSize: ControllerSize, isRefresh: Boolean) {
        onRequestChangeSizeView?.invoke(typeSize)
        if (view.id == View.NO_ID) {
            view.id = View.generateViewId()
        }
        if (isRefresh || indexOfChild(view) == -1) {
            // This goes through the removeView override, so every DrabeNiaContract child is
            // dismissed even when the view was not attached.
            removeView(view)

            view.layoutParams = when (view) {
                // The toolbar's height is the larger of the current tallest child and
                // adjust_fragment_controller_size, measured before the toolbar is added. A width
                // of 0 means it stretches between the constraints.
                ralsaLorViewController -> {
                    val child = this.findTallestChild()
                    LayoutParams(
                        0,
                        maxOf(
                            child?.height ?: -1,
                            resources.getDimensionPixelSize(
                                R.dimen.adjust_fragment_controller_size
                            )
                        )
                    )
                }
                mTextEditorParentController -> {
                    LayoutParams(0, LayoutParams.WRAP_CONTENT).also {
                        // Update minimum height
                        val tallestChild = this.findTallestChild()
                        // This sets the minimum height of the editor layout, not of the panel. It
                        // uses the tallest existing child, or -1 when there are none.
                        minimumHeight = tallestChild?.height ?: -1
                    }
                }
                else -> {
                    // Full-screen panels get 0×0 params and later gain a top constraint, so they
                    // fill the parent. The others wrap their content and sit at the bottom.
                    if (typeSize == ControllerSize.FULL_SCREEN) {
                        LayoutParams(0, 0)
                    } else {
                        LayoutParams(0, LayoutParams.WRAP_CONTENT)
                    }
                }
            }
            addView(view)

            // Cloning after addView captures the constraints of every current child, so applyTo
            // keeps the other panels as they are and only adds this view's connections.
            val constraintSet = ConstraintSet()
            constraintSet.clone(this@CollageEditorView)
            constraintSet.connect(
                view.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.connect(
                view.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            if (typeSize == ControllerSize.FULL_SCREEN) {
                constraintSet.connect(
                    view.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
            }
            constraintSet.connect(
                view.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(this@CollageEditorView)
        }
    }

    var onChangeForegroundFrame: ((FrameModel) -> Unit)? = null
    /**
     * Adds the subclass's layout editor, binds the frame config and wraps its listener. onReset
     * closes the panel and restores the menu itself instead of forwarding. Color and template
     * events are forwarded only when the host listener is also a RecentRatioListener. A null tab
     * leaves the current tab selected.
     */
    open fun showLayoutEditor(tab: EditorTab?) {
        getViewControllerLayoutEditor()?.let { listEditorView ->
            addLayoutView(listEditorView, ControllerSize.NORMAL, false)
            listEditorView.bindConfigFrame(configFrameInfo)
            listEditorView.onLayoutEditorListener = object :
                RecentRatioEditorView.RecentRatioListener {
                override fun onChanged() {
                    onLayoutEditorListener?.onChanged()
                }

                override fun onElementAttached(ratio: RatioInfo, configOption: ConfigOption) {
                    onLayoutEditorListener?.onElementAttached(ratio, configOption)
                }

                override fun onReset() {
                    removeView(this@CollageEditorView.getViewControllerLayoutEditor())
                    refreshAllViewController()
                }

                override fun onColorChanged(red: Float, green: Float, blue: Float) {
                    (onLayoutEditorListener as? RecentRatioEditorView.RecentRatioListener)?.onColorChanged(
                        red,
                        green,
                        blue
                    )
                }

                override fun onFinished() {
                    onLayoutEditorListener?.onFinished()
                }

                override fun onTemplateFrameSelected(templateFrame: TemplateFrame) {
                    (onLayoutEditorListener as? RecentRatioEditorView.RecentRatioListener)?.onTemplateFrameSelected(
                        templateFrame
                    )
                }

                override fun onItemUpdated(backgroundInfo: BackgroundInfo) {
                    onLayoutEditorListener?.onItemUpdated(backgroundInfo)
                }

                override fun onIndexChanged(viewCollageId: Int) {
                    onLayoutEditorListener?.onIndexChanged(viewCollageId)
                }
            }

            tab?.let { listEditorView.selectTab(it) }
        }
    }

    /**
     * Leaves the text editor as the only child, binds the sticker and installs the done handler.
     * The expand callback reports only expansion, never collapse.
     */
    fun bindTextEditor(
        sticker: TextStickerModel?,
        stickerId: String?,
        defaultTextColor: Int?,
        showSoftKeyboard: Boolean
    ) {
        mTextEditorParentController.setOnExpand { isExpand ->
            if (isExpand) {
                onAddOrRemoveView?.onTextEditorExpanded()
            }
        }
        // isCollage becomes true only when an existing sticker is opened while the editor is
        // detached. A null sticker sets it to false, and an existing sticker opened while the
        // editor is attached keeps the previous value.
        if (indexOfChild(mTextEditorParentController) == -1 && sticker != null) {
            mTextEditorParentController.isCollage = true
        } else if (sticker == null) {
            mTextEditorParentController.isCollage = false
        }

        this.removeViewsExcept(
            currentProcessView = mTextEditorParentController
        )

        this@CollageEditorView.addLayoutView(
            mTextEditorParentController,
            ControllerSize.NORMAL,
            isRefresh = false
        )
        // A given stickerId wins. Otherwise the stored KEY_SAVE_FONT preference is passed to
        // setSticker.
        val text = stickerId ?: SharedPrefs.getInstance()
            .getValueOrDefault("", String::class.java, "KEY_SAVE_FONT")

        mTextEditorParentController.setSticker(
            sticker,
            text,
            defaultTextColor,
            this@CollageEditorView.onOptionTextStickerChange
        )
        if (showSoftKeyboard) {
            // Posting to the input field's queue delays the keyboard request until after the field
            // has been laid out.
            mTextEditorParentController.binding.editTextInput.post {
                mTextEditorParentController.showSoftKeyboard()
            }
        }

        // Clears every child, which notifies onTextEditorClosed through notifyViewRemoved. It then
        // restores the menu and calls onTextEditorClosed again directly.
        mTextEditorParentController.onDone = {
            removeAllViews()
            refreshAllViewController()
            onAddOrRemoveView?.onTextEditorClosed()
        }
    }

    /**
     * Both removal overrides call this, so removing any single view dismisses all DrabeNiaContract
     * children, not only the removed one.
     */
    fun dismissChildPanels() {
        for (index in 0 until childCount) {
            val viewController = getChildAt(index)
            // Every child implementing DrabeNiaContract is dismissed before any removal.
            if (viewController is DrabeNiaContract) {
                viewController.dismiss()
            }
        }
    }

    /**
     * Fires only for a view that is still attached, so a repeated removal or a view that was never
     * added reports nothing. Types not listed here report nothing. For a filter panel,
     * onFilterDetached is sent before onFilterAttached.
     */
    fun notifyViewRemoved(viewController: View?) {
        if (viewController != null && indexOfChild(viewController) != -1) {
            when (viewController) {
                is StickerControllerView -> onAddOrRemoveView?.onStickerClosed()
                is TextStickerEditorView -> onAddOrRemoveView?.onTextEditorClosed()
                is EditorPanelView -> onLayoutEditorListener?.onFinished()
                is FilterPanelView -> {
                    onAddOrRemoveView?.onFilterDetached()
                    onAddOrRemoveView?.onFilterAttached()
                }
            }
        }
    }

    /**
     * Receives panel open and close events from notifyViewRemoved, showFilterAndAdjust, the child
     * add and remove overrides and several panel callbacks.
     */
    var onAddOrRemoveView: AddRemoveListener? = null

    interface AddRemoveListener {
        fun onChildAttachedChanged(hasAnyChild: Boolean)
        fun onFilterDetached()
        fun onFilterPreview()
        fun onFilterConfirmed()
        fun onTextEditorClosed()
        fun onLayoutEditorClosed()
        fun onFilterAttached()
        fun onTextEditorExpanded()
        fun onStickerClosed()
    }


    /**
     * Shows the per-image toolbar for a collage cell. If the filter panel is already open, it
     * switches that panel to the new image instead, with the cell id as the filter position.
     */
    fun ralsaLor(viewCollageId: Int, collageImageView: BitmapSource, filterPosition: Int, isTransparent: Boolean) {

        if (indexOfChild(mFilterAndAdjust) == -1) {
            // Only the toolbar, the menu and the layout editor survive. If neither the menu nor
            // the layout editor remains, the menu is restored.
            this@CollageEditorView.removeViewsExcept(
                views = ArrayList(listOfNotNull(
                    ralsaLorViewController,
                    allViewController,
                    getViewControllerLayoutEditor()
                ))
            )
            if (listOf<View?>(allViewController, getViewControllerLayoutEditor()).none { view ->
                    this@CollageEditorView.containsView(view)
                }) {
                refreshAllViewController()
            }
            // The toolbar scrolls back to its start only when it is bound to a different cell than
            // before.
            if (viewCollageId != ralsaLorViewController.getViewCollageId()) {
                ralsaLorViewController.binding.scrollView.fullScroll(View.FOCUS_LEFT)
            }
            this@CollageEditorView.addLayoutView(
                ralsaLorViewController,
                ControllerSize.NORMAL,
                isRefresh = false
            )
            ralsaLorViewController.setCollageState(
                viewCollageId,
                filterPosition,
                isTransparent
            )
            ralsaLorViewController.onSwapImage = this@CollageEditorView.onSwapImage
            // Listeners are rebuilt on each call so they capture this image and its transparency
            // flag.
            ralsaLorViewController.onRalsaLor =
                RalsaLorListener(this, collageImageView, isTransparent)
            adjustFilterViewController.onApplyPendingAction = AdjustIntensityHandler(this)
            // Moves the toolbar to the end of the child list so it draws above the menu or layout
            // editor kept beside it.
            ralsaLorViewController.bringToFront()

        } else {
            showFilterAndAdjust(
                imagePath = collageImageView.imagePath,
                originBitmap = collageImageView.bitmapOrigin,
                currentFilterPosition = viewCollageId,
                currentFilter = collageImageView.gpuManager.filterSample,
                hueMap = collageImageView.gpuManager.adjustParams.hueMap,
                ignoreEdit = false,
                autoShowAdjust = false,
                isApply = isTransparent
            )
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Reports true only when the added child is the menu. Any other addition reports false.
        onAddOrRemoveView?.onChildAttachedChanged(child == allViewController)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Reports false only when the removed child is the menu. Any other removal reports true.
        onAddOrRemoveView?.onChildAttachedChanged(child != allViewController)
    }

    /**
     * Removes every child except the menu, then configures the menu and adds it if it is missing.
     */
    fun resetToAllView() {
        this.removeViewsExcept(currentProcessView = allViewController)
        refreshAllViewController()
    }

    /**
     * Called at the start of every addLayoutView with the size that panel requested.
     */
    var onRequestChangeSizeView: ((ControllerSize) -> Unit)? = null
    var onUnselectedAllView: (() -> Unit)? = null
    /**
     * Sticker selection is cleared before any branch runs. Most branches remove the menu first and
     * then add their panel. FILTER and ADD_PHOTO only ask the host, and unknown items are ignored.
     */
    open fun selectController(controllerID: MenuItem.ItemType) {
        onUnselectedStickerViews?.invoke()
        when (controllerID) {
            MenuItem.ItemType.BACKGROUND -> {
                removeAllViewController()
                showLayoutEditor(EditorTab.BACKGROUND)
            }
            MenuItem.ItemType.LAYOUT -> {
                removeAllViewController()
                showLayoutEditor(EditorTab.GRID)
            }
            MenuItem.ItemType.FRAME -> {
                removeAllViewController()
                // The frame selector is created once and kept. It is re-added with a refresh and
                // its callbacks are reassigned each time it is selected.
                if (frameNewController == null) {
                    frameNewController = FrameSelectorView(context)
                }
                addLayoutView(frameNewController!!, ControllerSize.NORMAL, true)
                frameNewController!!.onChangeForegroundFrame = onChangeForegroundFrame
                frameNewController!!.onDone = {
                    onAddOrRemoveView?.onFilterConfirmed()
                }
            }
            MenuItem.ItemType.STICKER -> {
                removeAllViewController()
                showStickerCategory(
                    SharedPrefs.getInstance()
                        .getValueOrDefault("", String::class.java, "KEY_SAVE_STICKER_CATEGORY")
                )
            }
            MenuItem.ItemType.TEXT -> {
                // bindTextEditor already removes everything but the editor, so the later
                // removeAllViewController finds no menu to report. It still dismisses
                // DrabeNiaContract children.
                removeView(allViewController)
                showTextEditor()
                removeAllViewController()
            }
            MenuItem.ItemType.BRUSH -> {
                removeAllViewController()
                // The brush listeners are installed before the panel is added. Drawing is then
                // enabled, and host selection is cleared after the preview starts.
                simpleBrushViewController.onBrushChangeListener = BrushChangeForwarder(
                    this@CollageEditorView
                )
                simpleBrushViewController.onApplyPendingAction = BrushHistoryHandler(this@CollageEditorView)
                addLayoutView(simpleBrushViewController, ControllerSize.NORMAL, true)
                onStartPreviewBrush?.invoke()
                onEnableDrawing?.invoke(true)
                onUnselectedAllView?.invoke()
            }
            MenuItem.ItemType.FILTER -> {
                onRequestAllFilter?.invoke()
            }
            MenuItem.ItemType.FRAME_OF_FRAME -> {
                removeAllViewController()
                onRequestFrame?.invoke()
            }
            MenuItem.ItemType.ADD_PHOTO -> {
                onRequestAddMineBex?.invoke()
            }
            MenuItem.ItemType.MIRROR -> {
                removeAllViewController()
                addLayoutView(mMirrorTemplateController, ControllerSize.NORMAL, false)
                mMirrorTemplateController.onChangeMirrorTemplate = MirrorChangeListener(this)
            }
            else -> {
            }
        }
    }

    /**
     * Handles back by closing or delegating to the first panel that matches, in this order. It
     * returns true only when none of the earlier panels matched and the menu is shown. Every other
     * branch returns false.
     */
    fun handleBackPressed(): Boolean {
        return when {
            areAllChildrenAttached(listOf(mMirrorTemplateController)) -> {
                removeView(mMirrorTemplateController)
                mMirrorTemplateController.onChangeMirrorTemplate?.onCancel()
                false
            }

            areAllChildrenAttached(listOf(ralsaLorViewController)) -> {
                removeView(ralsaLorViewController)
                onUnselectedAllView?.invoke()
                false
            }
            containsView(getViewControllerLayoutEditor()) -> {
                getViewControllerLayoutEditor()?.let {
                    // When the layout editor's full controller is visible, back is passed to the
                    // editor as an inner step. Otherwise the editor closes and the menu returns.
                    if (it.binding.fullController.isVisible) {
                        it.handleBack()
                    } else {
                        removeView(getViewControllerLayoutEditor())
                        refreshAllViewController()
                    }
                }
                false
            }

            containsView(cropViewController) -> {
                // Runs the cancel handler installed by showCropImage, which either calls the
                // caller's handler or clears and shows the toolbar.
                cropViewController.onCancel?.invoke()
                false
            }

            containsView(ralsaLorViewController) -> {
                removeView(ralsaLorViewController)
                onUnselectedAllView?.invoke()
                refreshAllViewController()
                false
            }

            containsView(mFilterAndAdjust) -> {
                onAddOrRemoveView?.onFilterDetached()
                onAddOrRemoveView?.onFilterAttached()
                removeView(mFilterAndAdjust)
                onUnselectedAllView?.invoke()
                refreshAllViewController()
                false
            }


            containsView(stickerViewController) -> {
                removeView(stickerViewController)
                onAddOrRemoveView?.onStickerClosed()
                removeAllViews()
                refreshAllViewController()
                false
            }

            containsView(simpleBrushViewController) -> {
                if (indexOfChild(simpleBrushViewController) != -1) {
                    // Calls onClose on the brush panel's listener. When that listener is
                    // BrushChangeForwarder, this closes the panel and restores the menu.
                    simpleBrushViewController.onBrushChangeListener?.onClose()
                }
                false
            }

            containsView(mTextEditorParentController) -> {
                onAddOrRemoveView?.onTextEditorClosed()
                onUnselectedAllView?.invoke()
                removeAllViews()
                refreshAllViewController()
                false
            }

            containsView(mEraserStickerViewController) -> {
                // Leaves closing the eraser panel to its listener and passes it the sticker id set
                // in showEraserSticker.
                mEraserStickerViewController.eraserListener?.onClose(mEraserStickerViewController.stickerId)
                false
            }

            containsView(allViewController) -> {
                true
            }

            else -> {
                // Reached when no listed panel is attached, for example while the frame selector
                // or flip/rotate panel is showing. It disables drawing, clears every child and
                // restores the menu.
                onEnableDrawing?.invoke(false)
                onUnselectedAllView?.invoke()

                removeAllViews()
                refreshAllViewController()
                false
            }
        }
    }

    /**
     * Dismisses DrabeNiaContract children, reports each child from last to first while they are
     * still attached, and only then removes them. Reporting after super would find nothing
     * attached.
     */
    override fun removeAllViews() {
        this.dismissChildPanels()
        for (index in this.childCount - 1 downTo 0) {
            this.notifyViewRemoved(this.getChildAt(index))
        }
        super.removeAllViews()
    }

    /**
     * The report happens before super.removeView, because notifyViewRemoved checks that the view
     * is still a child.
     */
    override fun removeView(view: View?) {
        this.dismissChildPanels()
        notifyViewRemoved(view)
        super.removeView(view)
    }

    /**
     * Leaves the filter panel as the only child, tells the host whether this is a preview or a
     * confirmed filter, and binds the image. The done action and filter listener are reassigned on
     * every call.
     */
    fun showFilterAndAdjust(
        imagePath: String?,
        originBitmap: Bitmap?,
        currentFilterPosition: Int,
        currentFilter: FilterSample?,
        hueMap: HashMap<AdjustmentType, Float>?,
        ignoreEdit: Boolean,
        autoShowAdjust: Boolean,
        isApply: Boolean
    ) {
        removeViewsExcept(currentProcessView = mFilterAndAdjust)

        if (isApply) {
            onAddOrRemoveView?.onFilterConfirmed()
        } else {
            onAddOrRemoveView?.onFilterPreview()
        }

        addLayoutView(mFilterAndAdjust, ControllerSize.NORMAL, false)

        mFilterAndAdjust.applyFilter(imagePath, originBitmap, currentFilterPosition, currentFilter, hueMap, ignoreEdit)

        // The isApply flag decides whether done clears every panel or keeps the menu, as
        // ClearAllViewsAction shows.
        mFilterAndAdjust.onDone = ClearAllViewsAction(this, isApply)

        if (autoShowAdjust) {
            mFilterAndAdjust.showAdjustPanel()
        }
        mFilterAndAdjust.onFilterChange = this@CollageEditorView.onFilterChange
    }

    var onRequestAllFilter: (() -> Unit)? = null

    var onOptionTextStickerChange: StickerChangeListener? = null
    /**
     * Setting this also pushes the value into the sticker panel. That forces the panel's lazy
     * creation, which reads mTypeController at that moment.
     */
    var onAddImageSticker: ((
        sticker: StickerResponse.FirebaseStickerInfo?, categoryId: String, type: StorageSource
    ) -> Unit)? = null
        set(value) {
            field = value
            stickerViewController.onAddSticker = value
        }

    var onBrushChangeListener: BrushChangeListener? = null
    var onChangeMirrorTemplate: TemplateTabView.TemplateChangeListener? = null

    var onStartPreviewBrush: (() -> Unit)? = null
    var onEnableDrawing: ((Boolean) -> Unit)? = null
    var onRequestFrame: (() -> Unit)? = null
    var onChangeFrameOfFrame: ((frameOfFrameModel: FrameItem?) -> Unit)? = null
    /**
     * Removes only the menu panel, through the removeView override.
     */
    fun removeAllViewController() {
        removeView(allViewController)
    }

    var onFilterChange: FilterPanelView.FilterChangeListener? = null

    /**
     * Shows the full-screen crop panel for one image. The crop task starts only when the image has
     * an origin path. When the caller passes no handler, cancel and apply both clear the panels,
     * restore the menu and add the toolbar.
     */
    fun showCropImage(collageImageView: BitmapSource, index: Int, onCancel: (() -> Unit)?, onApply: (() -> Unit)?) {
        // With the transition detached, removing the old panels and adding the crop panel happen
        // without fades. The transition is reattached once setup returns, before any crop callback
        // runs.
        this@CollageEditorView.setLayoutTransition(null)
        removeViewsExcept(currentProcessView = cropViewController)
        addLayoutView(cropViewController, ControllerSize.FULL_SCREEN, false)
        val originPath = collageImageView.originPath
        if (originPath != null) {
            launchIO(CropImageTask(originPath, cropViewController, index, false))
        }

        cropViewController.onCancel = {
            if (onCancel == null) {
                removeAllViews()
                resetToAllView()
                addLayoutView(ralsaLorViewController, ControllerSize.NORMAL, false)
            } else {
                onCancel()
            }
        }

        // The crop result always goes to onCropImageResult before the caller's handler or the
        // default close.
        cropViewController.onApply = { id, uri ->
            onCropImageResult?.invoke(id, uri)
            if (onApply == null) {
                removeAllViews()
                resetToAllView()
                addLayoutView(ralsaLorViewController, ControllerSize.NORMAL, false)
            } else {
                onApply()
            }
        }
        this@CollageEditorView.setLayoutTransition(itemLayoutTransition)
    }

    var onReplaceCollageImage: ((id: Int) -> Unit)? = null
    var onCropImageResult: ((id: Int, uri: Uri) -> Unit)? = null

    var flipRotateChange: FlipRotateView.FlipRotateListener? = null
    /**
     * Shows flip/rotate for one cell. First and second actions either run the caller's handler or
     * clear and show the toolbar, and then they always reach flipRotateChange. Transform and third
     * actions are only forwarded.
     */
    fun showFlipRotate(viewCollageId: Int, onFirstAction: (() -> Unit)?, onSecondAction: (() -> Unit)?) {
        removeViewsExcept(currentProcessView = flipRotateViewController)
        this@CollageEditorView.addLayoutView(
            flipRotateViewController,
            ControllerSize.NORMAL,
            isRefresh = false
        )
        flipRotateViewController.viewId = viewCollageId
        flipRotateViewController.flipRotateChange = object : FlipRotateView.FlipRotateListener {
            override fun onSecondAction(idView: Int) {
                if (onSecondAction == null) {
                    removeAllViews()
                    this@CollageEditorView.addLayoutView(
                        ralsaLorViewController,
                        ControllerSize.NORMAL,
                        isRefresh = false
                    )
                } else {
                    onSecondAction()
                }
                flipRotateChange?.onSecondAction(idView)
            }

            override fun onFirstAction(idView: Int) {
                if (onFirstAction == null) {
                    removeAllViews()
                    this@CollageEditorView.addLayoutView(
                        ralsaLorViewController,
                        ControllerSize.NORMAL,
                        isRefresh = false
                    )
                } else {
                    onFirstAction()
                }
                flipRotateChange?.onFirstAction(idView)
            }

            override fun onTransform(idView: Int, flipRotateType: FlipRotateType) {
                flipRotateChange?.onTransform(idView, flipRotateType)
            }

            override fun onThirdAction(idView: Int) {
                flipRotateChange?.onThirdAction(idView)
            }
        }
        // Sends onThirdAction for the cell as soon as the panel opens, through the wrapper and on
        // to the host.
        flipRotateViewController.flipRotateChange?.onThirdAction(viewCollageId)
        // An Int pending action is treated as the first action for that id. Any other value is
        // ignored.
        flipRotateViewController.onApplyPendingAction = {
            if (it is Int) {
                flipRotateViewController.flipRotateChange?.onFirstAction(it)
            }
        }
    }

    var onFlipImage: FlipImageListener? = null

    interface FlipImageListener {
        fun onFlipHorizontal(id: Int)
        fun onFlipVertical(id: Int)
    }

    var onSwapImage: CollageToolbar.SwapListener? = null

    var onRequestEraserSticker: ((stickerId: Int) -> Unit)? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The toolbar is closed first if it is attached. Otherwise an open filter panel leads to a
     * request to the host. With neither attached, nothing happens.
     */
    fun closeActiveController() {
        when {
            indexOfChild(ralsaLorViewController) != -1 -> {
                removeView(ralsaLorViewController)
            }
            indexOfChild(mFilterAndAdjust) != -1 -> {
                onRequestAllFilter?.invoke()
            }
        }
    }

    fun setItemAddPhoto(show: Boolean) {
        allViewController.setItemAddPhoto(show)
    }

    var onRequestAddMineBex: (() -> Unit)? = null
    var onLayoutEditorListener: LayoutEditorListener? = null
    var onRequestBackground: (() -> Unit)? = null
    var onRequestDeleteMineBex: ((viewCollageId: Int) -> Unit)? = null
    /**
     * Created on the first FRAME selection and kept for later ones.
     */
    var frameNewController: FrameSelectorView? = null
    var onAdjustFilterChange: AdjustPanel.AdjustChangeListener? = null
    var onEraserStickerListener: EraserStickerView.EraserStickerListener? = null
    var onUnselectedStickerViews: (() -> Unit)? = null

    /**
     * Wraps the host's mirror listener. A selection restores the menu before forwarding, and
     * onStart is forwarded without touching the panels.
     */
    private class MirrorChangeListener(private val editor: CollageEditorView) :
        TemplateTabView.TemplateChangeListener {
        /**
         * Cancel closes the mirror panel and brings the menu back, as a selection does.
         */
        override fun onCancel() {
            editor.resetToAllView()
            editor.onChangeMirrorTemplate?.onCancel()
        }

        override fun onSelected(template: MirrorSession?) {
            editor.resetToAllView()
            editor.onChangeMirrorTemplate?.onSelected(template)
        }

        override fun onStart() {
            editor.onChangeMirrorTemplate?.onStart()
        }
    }
}

/**
 * Handles the toolbar's actions for one image. Only FILTER is acted on, opening the filter panel
 * for that image at position -1. The stored transparency flag becomes isApply.
 */
private class RalsaLorListener(
    private val editor: CollageEditorView,
    private val collageImageView: BitmapSource,
    private val buildOnBackdrop: Boolean,
) : (CollageToolbar.RalsaLorAction) -> Unit {
    override fun invoke(it: CollageToolbar.RalsaLorAction) {
        when (it) {
            CollageToolbar.RalsaLorAction.FILTER -> {
                editor.showFilterAndAdjust(
                    imagePath = collageImageView.imagePath,
                    originBitmap = collageImageView.bitmapOrigin,
                    currentFilterPosition = -1,
                    currentFilter = collageImageView.gpuManager.filterSample,
                    hueMap = collageImageView.gpuManager.adjustParams.hueMap,
                    ignoreEdit = false,
                    autoShowAdjust = false,
                    isApply = buildOnBackdrop
                )
            }
        }
    }
}

/**
 * A non-null intensity closes the active toolbar or asks the host to handle the filter panel. A
 * null value does nothing.
 */
private class AdjustIntensityHandler(private val editor: CollageEditorView) :
    (Int?) -> Unit {
    override fun invoke(filterIntensityPercent: Int?) {
        if (filterIntensityPercent != null) {
            editor.closeActiveController()
        }
    }
}

/**
 * Forwards brush events to the editor's listener, reading the property on each call so a later
 * reassignment takes effect. A dismiss is forwarded as onHideColorPicker.
 */
private class BrushChangeForwarder(private val editor: CollageEditorView) : BrushChangeListener {
    override fun onBrushChanged(isNormalPen: Boolean, brushType: BrushType, brushColor: Int, sizeBrush: Float, drawable: List<String>?) {
        editor.onBrushChangeListener?.onBrushChanged(isNormalPen, brushType, brushColor, sizeBrush, drawable)
    }

    override fun onColorPicked(id: Int) {
        editor.onBrushChangeListener?.onColorPicked(id)
    }

    override fun onDismiss() {
        editor.onBrushChangeListener?.onHideColorPicker()
    }

    /** Apply commits the strokes, cancel drops those since the panel opened; both close it. */
    override fun onApply() {
        editor.onBrushChangeListener?.onFinish()
        closePanel()
    }

    override fun onCancel() {
        editor.onBrushChangeListener?.onCancel()
        closePanel()
    }

    /** Back closes the panel as cancel does. */
    override fun onClose() {
        // The host receives onClose and then onCancel, and the panel is closed by the cancel path.
        editor.onUnselectedStickerViews?.invoke()
        editor.onBrushChangeListener?.onClose()
        onCancel()
    }

    /**
     * The order is to remove the brush panel, restore the menu and then disable drawing.
     */
    private fun closePanel() {
        editor.removeView(editor.simpleBrushViewController)
        editor.refreshAllViewController()
        editor.onEnableDrawing?.invoke(false)
    }
}

/** The brush panel's history icons: seventh_icon (enabled while a redo exists) redoes, the other undoes. */
private class BrushHistoryHandler(private val editor: CollageEditorView) : (Any) -> Unit {
    /**
     * The icon is cast to View, so a non-View argument throws ClassCastException. Any id other
     * than the one checked is treated as undo.
     */
    override fun invoke(icon: Any) {
        if ((icon as View).id == R.id.seventh_icon) editor.onBrushChangeListener?.onRedo()
        else editor.onBrushChangeListener?.onUndo()
    }
}

/**
 * With the flag set, every panel is removed and reported, and then the menu is restored. Without
 * it, resetToAllView keeps the menu attached and clears the rest.
 */
private class ClearAllViewsAction(
    private val editor: CollageEditorView,
    private val buildOnBackdrop: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (buildOnBackdrop) {
            editor.removeAllViews()
            editor.refreshAllViewController()
        } else {
            editor.resetToAllView()
        }
    }
}
