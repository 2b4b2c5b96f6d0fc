/*
 * Refreshes the font shop's data. It first indexes the font files found under the external font
 * directory into fontsByName, then posts a loading state. Next it posts the local fonts, if there
 * are any, and after that the list from loadFonts. Each posted list gets a default font entry
 * added for non-premium users.
 */
package app.download

import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.font.FontShopViewModel
import app.model.TextFontModel
import app.util3.StoragePaths
import java.io.File
import kotlin.math.min

internal suspend fun FontShopViewModel.reloadData() {
  val tempFilePath =
      MyApplication.appContext.getExternalFilesDir(StoragePaths.fontDir)?.path ?: ""
  val rootFile = File(tempFilePath)
  val fontMap = HashMap<String, TextFontModel>()
  FontShopViewModel.findFontFiles(rootFile, FontMapBuilder(fontMap))
  fontsByName = fontMap
  postFonts(ResourceData.loading())
  var localFonts: List<FontWrap>? = loadLocalFonts()
  // An empty local list is treated like no list, so nothing is posted before the loaded fonts.
  if (localFonts!!.isEmpty()) {
    localFonts = null
  }
  if (localFonts != null) {
    val items = ArrayList<FontWrap>()
    items.addAll(localFonts)
    if (!PremiumSettings.isPremium()) {
      // The default entry goes at index 2, or at the end when there are fewer than two fonts: with
      // one font, min(2, 1) places it at index 1.
      val index = min(2, localFonts.size)
      val item = FontWrap.createDefault()
      items.add(index, item)
    }
    postFonts(ResourceData.success(items))
  }

  // This second post replaces the local list shown above; if loadFonts returns null, the local
  // list stays.
  val fontList = loadFonts()
  fontList?.let {
    val items = ArrayList<FontWrap>()
    items.addAll(it)
    if (!PremiumSettings.isPremium()) {
      val index = min(2, it.size)
      val item = FontWrap.createDefault()
      items.add(index, item)
    }
    postFonts(ResourceData.success(items))
  }
}
