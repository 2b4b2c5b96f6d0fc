/*
 * Loads the fonts again only while fontsLoaded is false. It posts them as success and, for
 * non-premium users, inserts a default entry at index min(2, size).
 */
package app.download

import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.font.FontShopViewModel
import kotlin.math.min

internal suspend fun FontShopViewModel.retryLoadData() {
  if (fontsLoaded) {
    return
  }
  loadFonts()?.let {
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
