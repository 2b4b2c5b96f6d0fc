package mimevio

import app.collage.model.MineBexTemplate
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.background.MimeVioViewModel

suspend fun MimeVioViewModel.retryLoadData() {
    val categories = fetchCategories()
    // Nothing is published when fetchCategories returns null.
    categories?.let {
        val allCategories = mutableListOf<MineBexTemplate>().apply {
            addAll(it)
            // Non-premium users get an extra item at position 2 (or at the end of shorter lists)
            if (!PremiumSettings.isPremium()) {
                // minOf keeps the index within 0..size, so add never throws; a single category
                // puts the item at index 1.
                add(minOf(2, it.size), MineBexTemplate.createDefault())
            }
        }
        publishResourceData(ResourceData.success(allCategories))
    }
}
