/*
 * Pairs a font model with its download flag and progress; createDefault builds an idle entry of
 * native font type.
 */
package app.download

import app.model.TextFontModel

data class FontWrap(
  var isDownloading: Boolean? = false,
  var downloadProgress: Int = 0,
  val font: TextFontModel
) {
  companion object {
    fun createDefault(): FontWrap {
      return FontWrap(false, 0, TextFontModel(fontType = TextFontModel.FontType.NATIVE))
    }
  }
}
