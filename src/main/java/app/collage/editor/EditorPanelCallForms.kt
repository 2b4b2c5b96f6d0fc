/*
 * Lets the layout editor panel call get and set functions on BackgroundInfo and ColorModel, and
 * listener setters on its sub-panels. Most of them only read or write a single property, with no
 * checks or side effects. A listener setter replaces whatever listener the view held before.
 */
package app.collage.editor

import app.background.picker.BackgroundPickerView2 as BackgroundItemView
import app.background3.BackgroundInfo
import app.background3.ColorModel
import app.background3.GradientModel
import app.collage.picker.MediaItem
import app.collage.rim.RimControlView
import app.colorpicker.ColorPickerView
import app.frame.picker.FrameItemView
import app.picture.model.PictureUi
import app.ratio.RatioInfo
import app.ui.gradient.GradientPickerView
import background.BackgroundPickerView2
import background.CustomPhotoView
import minebex.editor.ConfigFrameInfo
import minebex.editor.ConfigOption
import ui.ratio.RatioPickerView

// The call forms the layout editor panel uses on its background model and sub-panels: their
// accessors and listener setters under the names it calls.

fun BackgroundInfo.getBackgroundColor(): ColorModel? = backgroundColor
/**
 * Assigns the value as is, so null clears the colour.
 */
fun BackgroundInfo.setBackgroundColor(color: ColorModel?) { backgroundColor = color }
fun BackgroundInfo.getBackgroundGradient(): GradientModel? = backgroundGradient
fun BackgroundInfo.getBackgroundPatternModel(): PictureUi? = backgroundPatternModel
fun BackgroundInfo.getBackgroundPhoto(): PictureUi? = backgroundPhoto
fun BackgroundInfo.setBackgroundPhoto(photo: PictureUi?) { backgroundPhoto = photo }
fun BackgroundInfo.setBlur(value: Float) { blur = value }
fun BackgroundInfo.getCategoryBgId(): String = categoryBgId
fun BackgroundInfo.setCategoryBgId(id: String) { categoryBgId = id }
fun ColorModel.getPrimaryColor(): Int = primaryColor

/** The session's own photos, offered as custom backgrounds. */
val ConfigFrameInfo.ConfigCustomImages.paths: List<String>? get() = getCollageImagePaths()

/** With no colour set, the picker keeps its current selection. */
fun ColorPickerView.setColor(color: ColorModel?) { if (color != null) setColor(color) }

/**
 * Targets background.BackgroundPickerView2, not the aliased class. The import alias renames
 * app.background.picker.BackgroundPickerView2 to BackgroundItemView so both same-named classes can
 * be used in this file.
 */
fun BackgroundPickerView2.setOnBackgroundSelected(listener: (MediaItem) -> Unit) { onBackgroundSelected = listener }
/**
 * The parameter is nullable, so passing null removes the listener.
 */
fun BackgroundItemView.setOnChangeBackgroundItem(listener: BackgroundItemView.BackgroundSelectionListener?) { onChangeBackgroundItem = listener }
fun ColorPickerView.setOnChangeBgColor(listener: ColorPickerView.ColorChangeListener?) { onChangeBgColor = listener }
fun GradientPickerView.setOnChangeGradient(listener: GradientPickerView.GradientSelectionListener?) { onChangeGradient = listener }
fun FrameItemView.setOnChangeBgPattern(listener: FrameItemView.OnBgPatternChangeListener?) { onChangeBgPattern = listener }
/**
 * Named after the property onOnChangeCustomPhoto it writes.
 */
fun CustomPhotoView.setOnOnChangeCustomPhoto(listener: CustomPhotoView.CustomPhotoListener?) { onOnChangeCustomPhoto = listener }
/**
 * Unlike the nullable interface setters above, this one and the next take a non-null lambda, so
 * they cannot clear the listener.
 */
fun RatioPickerView.setOnChangeRatioOption(listener: (RatioInfo, ConfigOption) -> Unit) { onChangeRatioOption = listener }
fun RimControlView.setOnChangeRim(listener: (Float, Float, Float) -> Unit) { onChangeRim = listener }
