/*
 * Builds a bottom editor bar for text stickers: a row of tabs (font, style, template, curve,
 * highlight) that swap one sub-panel into frameSubController, plus a text input frame that sits
 * above the keyboard. SelectionManager tracks which tab is selected, and a tab click calls
 * showSubPanel, which also expands the bar. Edits go out through optionChangeListener, keyed by
 * the shared currentViewId, while setSticker and onTextStickerChanged push a sticker's stored
 * state into the panels. setEditMode switches between tabs and input and attaches inputWatcher
 * only while editing, so text set from code must go through runWithoutWatcher. The view listens on
 * EventBus only while attached, to start font downloads.
 */
package app.sticker.ui

import ads.fragment.BaseActivity
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.ImageViewCompat
import app.binding.EditorBinding
import app.display.getScreenMetrics
import app.fonts.state.downloadNewFontTask
import app.fonts.state.FontPickerView
import app.model.TextLabelModel
import app.model.TextStickerModel
import app.textstyle.TextColorPickerView
import app.textstyle.TextStyleView
import app.template2.FontSizeView
import app.template2.TextTemplateView
import app.ui.SelectionManager
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ToggleClickListener
import app.util3.TimestampCache
import app.util3.hideKeyboard
import app.util3.launchIO
import app.util3.postOnMainDelayed
import app.util3.showKeyboard
import unnamed.setClickListener as setOnSingleClick
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.math.max

class TextStickerEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Shared by every instance through the companion object: the id of the sticker that edits
         * are sent to. It stays NO_ID until a sticker is added, set or changed.
         */
        var currentViewId: Int = View.NO_ID
        /**
         * Read only by the keyboard height listener; when true and the user is not premium, the
         * placeholder is made shorter than the keyboard.
         */
        var isHeightAdjusted = false
    }

    /**
     * Inflated straight into this layout, so every child view below comes from this binding.
     */
    val binding = EditorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The panels are built on first use and then kept, so a panel keeps its state when the user
     * switches tabs and back; each gets a generated id before it is added to a parent.
     */
    private val textFontView by lazy { FontPickerView(context).apply { id = View.generateViewId() } }
    private val textStyleView by lazy { TextStyleView(context).apply { id = View.generateViewId() } }
    private val textTemplateView by lazy { TextTemplateView(context).apply { id = View.generateViewId() } }
    private val textCurveView by lazy { FontSizeView(context).apply { id = View.generateViewId() } }
    private val textHighlightView by lazy {
        TextColorPickerView(context).apply {
            id = View.generateViewId()
        }
    }

    /**
     * Each group links a tab's clickable anchor to its icon and label, so that selecting the
     * anchor also marks those views selected.
     */
    val layerGroups = SelectionManager()

    /**
     * onExpand receives the inverse of the flag, so true means the bar is expanded.
     */
    private fun setIsCollapsed(value: Boolean) {
        isCollapsed = value
        onExpand?.invoke(!value)
    }

    var optionChangeListener: StickerChangeListener? = null
    /**
     * Starts false, but init ends with applyCollapseState(true), so a new view is collapsed.
     */
    var isCollapsed = false

    var onExpand: ((Boolean) -> Unit)? = null

    var onDone: (() -> Unit)? = null

    init {
        layerGroups.apply {
            groups.add(
                SelectionManager.SelectionGroup().apply {
                    anchorView = binding.lnFont
                    views.add(binding.tvFont)
                    views.add(binding.ivFont)
                },
            )

            groups.add(
                SelectionManager.SelectionGroup().apply {
                    anchorView = binding.lnStyle
                    views.add(binding.tvStyle)
                    views.add(binding.ivStyle)
                },
            )

            groups.add(
                SelectionManager.SelectionGroup().apply {
                    anchorView = binding.lnTemplate
                    views.add(binding.tvTemplate)
                    views.add(binding.ivTemplate)
                },
            )

            groups.add(
                SelectionManager.SelectionGroup().apply {
                    anchorView = binding.lnCurve
                    views.add(binding.ivCurve)
                    views.add(binding.tvCurve)
                },
            )

            groups.add(
                SelectionManager.SelectionGroup().apply {
                    anchorView = binding.lnHighlight
                    views.add(binding.ivHighlight)
                    views.add(binding.tvHighlight)
                },
            )
        }

        binding.lnKeyboard.setOnClickListener {
            openTextInput(context)
        }

        layerGroups.apply {
            // Routes a tab click to its panel. Every tab except highlight first clears the
            // highlight panel's selection; the highlight tab instead reloads it from the current
            // stickerInfo and schedules an update before showing it.
            setClickListener(300) { selectedView ->
                when (selectedView) {
                    binding.lnFont -> {
                        textHighlightView.clearSelection()
                        showSubPanel(textFontView)
                    }

                    binding.lnStyle -> {
                        textHighlightView.clearSelection()
                        textStyleView.apply {
                            // Set again on each open so the style panel follows whatever listener
                            // setSticker last installed.
                            onTextStyleChange = optionChangeListener
                            showSubPanel(this)
                        }
                    }

                    binding.lnTemplate -> {
                        textHighlightView.clearSelection()
                        showSubPanel(textTemplateView)
                    }

                    binding.lnCurve -> {
                        textHighlightView.clearSelection()
                        showSubPanel(textCurveView)
                    }

                    binding.lnHighlight -> {
                        textHighlightView.apply {
                            setup(this@TextStickerEditorView.stickerInfo)
                            onHighLightChange = StickerListCallback(this@TextStickerEditorView)
                            scheduleUpdate()
                            showSubPanel(this)
                        }
                    }
                }
            }
        }

        binding.lnAddText.setOnSingleClick {
            textHighlightView.clearSelection()

            // A new id is made before addSticker, so the new sticker and every later edit from
            // this bar share it.
            currentViewId = View.generateViewId()
            val fontModel = textFontView.getFontSelected()
            optionChangeListener?.let { listener ->
                SharedPrefs.getInstance().getValue(TextLabelModel::class.java, "KEY_SAVE_TEXT_TEMPLATE")
                listener.addSticker(
                    currentViewId,
                    fontModel,
                    StickerInfoCallback(
                        this@TextStickerEditorView,
                        fontModel
                    )
                )
            }
            // Clearing the field without the watcher keeps the empty string from being sent as the
            // new sticker's text.
            runWithoutWatcher {
                binding.edtInputText.setText("")
            }
        }

        // This watcher stays attached at all times and only toggles the clear button; it is
        // separate from inputWatcher, which forwards text.
        binding.edtInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(text: Editable?) {
                binding.ivDeleteInput.isVisible = (text != null && text.length != 0)
            }
        })

        (context as? BaseActivity)?.percentListeners?.add { size ->
            TimestampCache.trace()
            // A size of zero or less means the keyboard has closed, so input mode is left along
            // with it.
            if (size <= 0) {
                setEditMode(false)
            }

            // Size the keyboard placeholder to the reported keyboard height.
            binding.keyboardPopup.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Worked example: size 900, density 3 and metrics height 100 give 900 - 300 = 600;
                // with size 250 the difference is negative and max clamps it to 0.
                height = if (isHeightAdjusted && !PremiumSettings.isPremium()) {
                    val screenMetrics = (context as Activity).getScreenMetrics()
                    max(
                        0,
                        size - (MyApplication.instance.resources.displayMetrics.density * screenMetrics.height).toInt()
                    )
                } else {
                    size
                }
            }
        }

        binding.ivDeleteInput.setOnClickListener(ActionClickListener(this, 8))

        binding.ivDown.setOnClickListener {
            hideTextInput(context)
        }

        // Back from inside the field closes the input instead of going straight to the activity.
        binding.edtInputText.onBackPress = {
            hideTextInput(context)
        }

        binding.ivDone.setOnClickListener(
            ToggleClickListener(this, 6)
        )

        (context as? BaseActivity)?.resumeCallback = {
            if (binding.frameInput.visibility == View.VISIBLE) {
                binding.edtInputText.postDelayed(
                    { openTextInput(context) }, 100
                )
            }
        }

        applyCollapseState(true)
    }

    // Shows the text input with the keyboard and selects the font tab if no tab is selected.
    private fun openTextInput(context: Context) {
        // Puts the cursor at the end and expands the bar. The font tab is selected only when no
        // tab is, and setEditMode comes last so the watcher is attached only once the text is in
        // place.
        textHighlightView.clearSelection()
        context.showKeyboard(binding.edtInputText)
        binding.edtInputText.apply {
            setSelection(length())
        }
        applyCollapseState(false)
        val selectedGroup = layerGroups.groups.firstOrNull { it.anchorView?.isSelected == true }
        if (selectedGroup == null) {
            layerGroups.setSelectedView(binding.lnFont, true)
        }
        setEditMode(true)
    }

    fun hideTextInput(context: Context) {
        (context as? Activity)?.hideKeyboard()
        // Turning focusability off drops the field's focus; turning it back on lets a later tap
        // focus it again.
        binding.edtInputText.apply {
            isFocusableInTouchMode = false
            isFocusable = false
            isFocusableInTouchMode = true
            isFocusable = true
        }
        setEditMode(false)
    }

    /**
     * Loads a sticker into every panel. A null sticker becomes a fresh TextStickerModel, and a
     * null viewId registers a new sticker with the listener.
     */
    fun setSticker(
        sticker: TextStickerModel?,
        defaultFont: String?,
        viewId: Int?,
        listener: StickerChangeListener?
    ) {
        applyOptionChangeListener(listener)

        val stickerInfo = sticker ?: TextStickerModel()
        stickerInfo.also { this.stickerInfo = it }
        // A null textFont gives a null name, which is not "Default", so this branch runs and falls
        // back to the picker's current font. Only a stored name of exactly "Default" goes straight
        // to the picker.
        val fontSelected = if (stickerInfo.textFont?.fontName != "Default") {
            this.stickerInfo?.textFont ?: textFontView.getFontSelected()
        } else {
            textFontView.getFontSelected()
        }
        if (viewId == null) {
            currentViewId = View.generateViewId()
            optionChangeListener?.let { l ->
                SharedPrefs.getInstance().getValue(TextLabelModel::class.java, "KEY_SAVE_TEXT_TEMPLATE")
                l.addSticker(
                    currentViewId,
                    fontSelected
                ) {
                    // The model the listener hands back replaces the one just stored, so the
                    // panels set up below read it.
                    this@TextStickerEditorView.stickerInfo = it
                }
            }
        } else {
            currentViewId = viewId
        }
        runWithoutWatcher {
            // Checks the parameter rather than stickerInfo, so a null sticker clears the field.
            binding.edtInputText.setText(sticker?.text ?: "")
        }

        binding.edtInputText.apply {
            setSelection(length())
        }

        textFontView.apply {
            applyFont(
                this@TextStickerEditorView.stickerInfo?.label,
                fontSelected,
                fontSelected?.fontName ?: defaultFont,
                optionChangeListener
            )
        }

        textStyleView.setup(this.stickerInfo)
        textTemplateView.setup(this@TextStickerEditorView.stickerInfo)
        textHighlightView.setup(this@TextStickerEditorView.stickerInfo)
        textCurveView.apply {
            val angle = this@TextStickerEditorView.stickerInfo?.angle ?: 0
            currentValue = currentViewId
            callback = optionChangeListener
            // Maps the angle onto the seek bar: 0 gives 50%, MAX_ANGLE gives 100% and -MAX_ANGLE
            // gives 0%.
            this.binding.seekBar.setProgressPercent(angle * 50.0f / MAX_ANGLE + 50.0f)
        }
        // Alignment is enabled only while a template is chosen. A non-null template goes to the
        // sticker id current when the callback runs, not when it was set.
        textTemplateView.onTemplateChange = {
            textStyleView.setAlignEnabled(it != null)
            it?.let { t -> optionChangeListener?.onTextInfoApplied(currentViewId, t) }
        }
    }

    private fun applyOptionChangeListener(listener: StickerChangeListener?) {
        textStyleView.onTextStyleChange = listener
        optionChangeListener = listener
    }

    private var stickerInfo: TextStickerModel? = null

    /**
     * Rewraps the trimmed input into lines that fit the field's inner width and sends them joined
     * with CRLF, so the sticker breaks lines the same way the field does.
     */
    private val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(e: Editable?) {
            optionChangeListener?.let { l ->
                val viewId = currentViewId
                val editText = binding.edtInputText
                val width =
                    (editText.width - editText.paddingLeft - editText.paddingRight).toFloat()
                val input = editText.text.toString().trim()
                val length = input.length
                val out = ArrayList<String>()
                // Split the input into lines that fit the field's width, breaking at spaces where possible.
                var count = -1
                var index = 0
                // The loop ends when breakText fits zero characters, which happens once index
                // reaches the end. Example at 8 characters per line: "hello world foo" fits "hello
                // wo", backs up to the space after "hello", then "world" the same way, then "foo",
                // giving "hello\r\nworld\r\nfoo".
                while (count != 0) {
                    val paint = editText.paint
                    val start = index
                    count = paint.breakText(input, index, length, true, width, null)
                    if (start + count < length) {
                        var i = count
                        while (i > 0 && input[start + i - 1] != ' ') {
                            i--
                        }
                        // A segment with no space in it is cut at the measured width.
                        if (i > 0) {
                            count = i
                        }
                    }
                    index = start + count
                    val part = input.substring(start, index)
                    val triml = part.trim()
                    // Blank pieces, such as the empty last pass, are dropped.
                    if (!triml.isBlank()) {
                        out.add(triml)
                    }
                }
                l.onFontNameChanged(viewId, out.joinToString("\r\n"))
            }
            // Runs even with no listener, so the highlight panel always follows the latest text.
            textHighlightView.setup(stickerInfo)
        }
    }

    /**
     * Detaches inputWatcher so text set in code is not sent to optionChangeListener. The watcher
     * is attached again afterwards only while the input frame is shown.
     */
    fun runWithoutWatcher(fn: () -> Unit) {
        binding.edtInputText.removeTextChangedListener(inputWatcher)
        fn()
        if (binding.frameInput.isVisible) {
            binding.edtInputText.addTextChangedListener(inputWatcher)
        }
    }

    /**
     * Picks the named font for the text being edited, as a tap on it in the font list would: at
     * once when the list holds it, else when the list has loaded.
     */
    fun updateFont(fontName: String) {
        SharedPrefs.getInstance().putValue(fontName, "KEY_SAVE_FONT")
        textFontView.applyFont(stickerInfo?.label, null, fontName, optionChangeListener)
        // onFontChanged fires only if the picker ends up with a selected font.
        textFontView.getFontSelected()?.let { optionChangeListener?.onFontChanged(currentViewId, it) }
    }

    /** Opens the text input with the keyboard, as a tap on the keyboard tab does. */
    fun clickInToEdit() = binding.lnKeyboard.performClick()

    /**
     * Passes straight to the style panel, which owns the alignment controls.
     */
    fun updateTextSticker(textStickerInfo: TextStickerModel, textColor: Int, gravity: Int) {
        textStyleView.updateTextAlign(textStickerInfo, textColor, gravity)
    }

    /**
     * true collapses the bar: tints turn white, the separator turns gray, the sub-panel is hidden
     * and every tab is unselected. false uses the selector colour list so the selected tab stands
     * out; the !! throws if that resource cannot be loaded.
     */
    fun applyCollapseState(value: Boolean) {
        setIsCollapsed(value)
        val setter =
            if (value) {
                binding.separator.setBackgroundResource(R.color.gray_light)
                ColorStateList.valueOf(Color.WHITE)
            } else {
                binding.separator.setBackgroundResource(R.color.selector_tab)
                ContextCompat.getColorStateList(context, R.color.selector_primary_text_24)!!
            }

        ImageViewCompat.setImageTintList(binding.ivKeyboard, setter)
        binding.tvKeyboard.setTextColor(setter)

        ImageViewCompat.setImageTintList(binding.ivFont, setter)
        binding.tvFont.setTextColor(setter)

        ImageViewCompat.setImageTintList(binding.ivStyle, setter)
        binding.tvStyle.setTextColor(setter)

        ImageViewCompat.setImageTintList(binding.ivTemplate, setter)
        binding.tvTemplate.setTextColor(setter)

        ImageViewCompat.setImageTintList(binding.ivAddText, setter)
        binding.tvAddText.setTextColor(setter)

        ImageViewCompat.setImageTintList(binding.ivCurve, setter)
        binding.tvCurve.setTextColor(setter)

        ImageViewCompat.setImageTintList(binding.ivHighlight, setter)
        binding.tvHighlight.setTextColor(setter)

        // The done icon takes the opposite shade of the collapsed state: white when collapsed,
        // black when expanded.
        val color = if (!value) {
            Color.BLACK
        } else {
            Color.WHITE
        }
        binding.ivDone.setColorFilter(color)

        binding.frameSubController.isVisible = !value

        if (value) {
            layerGroups.groups.forEach { group ->
                group.views.forEach {
                    it.isSelected = false
                }
                group.anchorView?.isSelected = false
            }
        }
    }

    /**
     * Unlike setSticker, this keeps the given id and never registers a sticker. The !! on textFont
     * throws if the sticker has no font.
     */
    fun onTextStickerChanged(sticker: TextStickerModel, id: Int) {
        currentViewId = id
        stickerInfo = sticker
        runWithoutWatcher {
            binding.edtInputText.setText(sticker.text)
        }

        binding.edtInputText.apply {
            setSelection(length())
        }

        textFontView.apply {
            applyFont(
                sticker.label,
                sticker.textFont!!,
                sticker.textFont!!.fontName,
                optionChangeListener
            )
        }

        // These panels read the stored stickerInfo, which now holds the sticker passed in.
        textStyleView.setup(stickerInfo)
        textTemplateView.setup(this@TextStickerEditorView.stickerInfo)
        textHighlightView.setup(this@TextStickerEditorView.stickerInfo)
        textCurveView.apply {
            val angle = this@TextStickerEditorView.stickerInfo?.angle ?: 0
            currentValue = currentViewId
            callback = optionChangeListener
            this.binding.seekBar.setProgressPercent(angle * 50.0f / MAX_ANGLE + 50.0f)
        }
        textTemplateView.onTemplateChange = {
            textStyleView.setAlignEnabled(it != null)
            it?.let { t -> optionChangeListener?.onTextInfoApplied(currentViewId, t) }
        }
    }

    /**
     * Edit mode hides the tabs, the panel and the done button, and shows the input and the
     * keyboard placeholder. Only in edit mode does typing reach optionChangeListener.
     */
    fun setEditMode(isEdit: Boolean) {
        binding.apply {
            tab.isVisible = !isEdit
            frameSubController.isVisible = !isEdit

            frameInput.isVisible = isEdit
            keyboardPopup.isVisible = isEdit
            ivDone.isVisible = !isEdit
            if (isEdit) {
                edtInputText.addTextChangedListener(inputWatcher)
            } else {
                edtInputText.removeTextChangedListener(inputWatcher)
            }

            if (!isEdit) {
                // On leaving edit mode, the highlight panel is refreshed 100 ms later; on entering
                // it, its selection is cleared.
                postOnMainDelayed(100L) {
                    textHighlightView.scheduleUpdate()
                }
            } else {
                textHighlightView.clearSelection()
            }
        }
    }

    /**
     * Does nothing when the state already matches. Expanding selects the font tab first, so a
     * panel is marked as chosen.
     */
    fun setCollage(isOn: Boolean) {
        if (isOn != isCollapsed) {
            setIsCollapsed(isOn)
            if (!isOn) {
                layerGroups.setSelectedView(binding.lnFont, true)
            }
            applyCollapseState(isOn)
        }
    }

    private fun showSubPanel(panel: LinearLayoutCompat) {
        binding.frameSubController.apply {
            // The panel is swapped in only if it is not already the child, so tapping the open tab
            // again keeps it as it is; -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            if (indexOfChild(panel) == -1) {
                removeAllViews()
                addView(panel, ConstraintLayout.LayoutParams(-1, -2))
            }
        }
        applyCollapseState(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reports the current state to onExpand again, so a callback set after init still gets it.
        setIsCollapsed(isCollapsed)
        // Registration is paired with unregistering in onDetachedFromWindow, so the bus never
        // holds a detached view.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    class DownloadTemplateEvent(val id: String)

    /**
     * Runs the font download for the event's id on the IO helper, using the font picker's view
     * model.
     */
    @Subscribe
    fun onDownloadTemplate(event: DownloadTemplateEvent) {
        launchIO {
            downloadNewFontTask(textFontView.viewModel, event.id)
        }
    }
}
