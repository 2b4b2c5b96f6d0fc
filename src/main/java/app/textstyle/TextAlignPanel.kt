/*
 * Shows a panel of case and alignment icons plus three seek bars, and turns user input into calls
 * on a TextAlignListener, each tagged with the id of the sticker currently being edited. The
 * constructor inflates the layout, binds its views, puts each icon into one of two
 * SelectionManager groups with its TextFormat stored as the view tag, and wires the listeners.
 * setup pushes a sticker model's values into the widgets, and updateAlignProgress and applyEnabled
 * adjust the third seek bar afterwards. Because the bar listeners ignore changes not made by the
 * user, these calls send nothing back to the listener.
 */
package app.textstyle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.binding.SeekBarPanelBinding2
import app.model.TextStickerModel
import com.valdaza.minebex.R
import app.sticker.ui.TextAlignListener
import app.sticker.ui.TextStickerEditorView
import app.ui.SelectionManager
import unnamed.setOnSeekBarListener
import app.model.Alignment as TextFormat

class TextAlignPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    // State
    var onTextAlignChange: TextAlignListener? = null
    private val binding: SeekBarPanelBinding2

    // Groups for Text Case and Text Alignment
    private val caseGroup = SelectionManager()
    private val alignGroup = SelectionManager()

    init {
        // The layout is inflated without attaching, then added explicitly, so its root becomes a
        // child of this panel.
        val root = LayoutInflater.from(context).inflate(R.layout.seek_bar_panel, this, false)
        addView(root)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Initialize binding with view references
        binding = SeekBarPanelBinding2(
            root as LinearLayoutCompat,
            requireView<AppCompatImageView>(R.id.iconImage),
            requireView<AppCompatImageView>(R.id.iconImage2),
            requireView<AppCompatImageView>(R.id.iconImage3),
            requireView<AppCompatImageView>(R.id.iconImage4),
            requireView<AppCompatImageView>(R.id.iconImage5),
            requireView<AppCompatImageView>(R.id.iconImage6),
            requireView<AppCompatImageView>(R.id.iconImage7),
            requireView<AppCompatImageView>(R.id.iconImage8).also {
                // These two views are only checked for presence
                requireView<AppCompatImageView>(R.id.iconImage9)
                requireView<AppCompatImageView>(R.id.iconImage10)
            },
            requireView<AppCompatSeekBar>(R.id.seekBar1),
            requireView<AppCompatSeekBar>(R.id.seekBar2),
            requireView<AppCompatSeekBar>(R.id.seekBar3),
            requireView<TextView>(R.id.label1),
            requireView<TextView>(R.id.label2),
            requireView<TextView>(R.id.label3)
        )

        // Set up the text case group (one of None, Upper, Lower, Capital is selected)
        binding.iconImage8.isSelected = true // Default
        // The tag stored on each anchor is cast back to TextFormat when the icon is clicked, so
        // every anchor in both groups must carry a TextFormat tag.
        with(SelectionManager.SelectionGroup()) {
            anchorView = binding.iconImage7
            anchorView!!.tag = TextFormat.NONE
            caseGroup.groups.add(this)
        }
        with(SelectionManager.SelectionGroup()) {
            anchorView = binding.iconImage4
            anchorView!!.tag = TextFormat.UPPER_CASE
            caseGroup.groups.add(this)
        }
        with(SelectionManager.SelectionGroup()) {
            anchorView = binding.iconImage5
            anchorView!!.tag = TextFormat.LOWER_CASE
            caseGroup.groups.add(this)
        }
        with(SelectionManager.SelectionGroup()) {
            anchorView = binding.iconImage6
            anchorView!!.tag = TextFormat.CAPITAL_FIRST_LETTER
            caseGroup.groups.add(this)
        }

        // Set up the text alignment group (one of Alignment is selected)
        with(SelectionManager.SelectionGroup()) {
            anchorView = binding.iconImage
            anchorView!!.tag = TextFormat.ALIGN_CENTER
            alignGroup.groups.add(this)
        }

        with(SelectionManager.SelectionGroup()) {
            anchorView = binding.iconImage2
            anchorView!!.tag = TextFormat.ALIGN_LEFT
            alignGroup.groups.add(this)
        }
        with(SelectionManager.SelectionGroup()) {
            anchorView = binding.iconImage3
            anchorView!!.tag = TextFormat.ALIGN_RIGHT
            alignGroup.groups.add(this)
        }

        // Set up click listeners for the groups.
        caseGroup.setClickListener(300) {
            onTextAlignChange?.onTextFormatChanged(currentStickerId,it.tag as TextFormat)
        }
        alignGroup.setClickListener(300) {
            onTextAlignChange?.onStrokeChanged(currentStickerId,it.tag as TextFormat)
        }

        // Setup seekbars / labels
        binding.seekBarThree.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set from code, as in setup or updateAlignProgress, arrives with
                // fromUser false and is not echoed to the listener.
                if (!fromUser) return
                onTextAlignChange?.onTextColorChanged(currentStickerId, progress)
                binding.labelThree.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.seekBarOne.setOnSeekBarListener { _, progress, fromUser ->
            if (fromUser) {
                // Progress is sent as a fraction, so 150 becomes 1.5f; this is the inverse of
                // setup, which multiplies the model's percent by 100.
                onTextAlignChange?.onLetterSpacingChanged(progress / 100f, currentStickerId)
                binding.labelOne.text = progress.toString()
            }
        }
        binding.seekBarTwo.setOnSeekBarListener { _, progress, fromUser ->
            if (fromUser) {
                onTextAlignChange?.onCurvatureChanged(progress / 100f, currentStickerId)
                binding.labelTwo.text = progress.toString()
            }
        }

    }

    /**
     * This is read from the editor's shared current id on every access, so each event names
     * whichever sticker is current at that moment.
     */
    private val currentStickerId get(): Int =  TextStickerEditorView.currentViewId

    // Public API: set current values
    fun updateAlignProgress(textStickerInfo: TextStickerModel, stickerId: Int, progress: Int) {
        // Updates for a sticker other than the current one, or for a sticker with a template,
        // leave the bar untouched.
        if (currentStickerId != stickerId || textStickerInfo.hasTemplate())
            return
        // Use maxOf to ensure a non-negative progress value
        binding.seekBarThree.progress = maxOf(0, progress)
        binding.labelThree.text = maxOf(0, progress).toString()
    }

    /**
     * A true argument resets the third bar to 0, disables it and deselects the first alignment
     * icon. False re-enables the bar and selects that icon without changing its value.
     */
    fun applyEnabled(applyEnabled: Boolean) {
        if (applyEnabled) {
            binding.seekBarThree.progress = 0
            binding.labelThree.text = "0"
        }

        binding.seekBarThree.isEnabled = !applyEnabled
        binding.iconImage.isSelected = !applyEnabled
    }

    fun setup(textStickerInfo: TextStickerModel?) {
        // A null model leaves every widget value as it was; only the enabled state below is still
        // applied.
        if (textStickerInfo != null) with(textStickerInfo) {
            SelectionManager.applySelectedTag(caseGroup, textFormat)
            SelectionManager.applySelectedTag(alignGroup, textAlignment)
            // Percent values are scaled and truncated, so 0.257 becomes 25.
            binding.seekBarTwo.progress= (lineSpacingPercent * 100).toInt()
            binding.seekBarOne.progress= (letterSpacingPercent * 100).toInt()
            // This falls back to 15 when the model has no listener or priority, and clamps a
            // negative value to 0.
            binding.seekBarThree.progress = maxOf(0, listener?.priority?:15)
            // Labels are read back from the bars after assignment, so they show the value each bar
            // actually holds.
            binding.labelOne.text = binding.seekBarOne.progress.toString()
            binding.labelTwo.text = binding.seekBarTwo.progress.toString()
            binding.labelThree.text = binding.seekBarThree.progress.toString()
        }
        binding.iconImage.isSelected = textStickerInfo?.hasTemplate() != true
        // A null model counts as having no template, so the third bar ends up enabled.
        applyEnabled(textStickerInfo?.hasTemplate() == true)
    }

    companion object
}
