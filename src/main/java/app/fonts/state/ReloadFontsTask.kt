/*
 * Rebuilds the full font list from asset fonts plus freshly fetched remote fonts, carries the
 * current selection over by fontId, and posts the result to allFontsLiveData.
 */
package app.fonts.state

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import app.download.FontWrap

internal suspend fun reloadFontsTask(viewModel: TextFontViewModel) {
        // A null fetch returns early and leaves the posted list unchanged.
        val networkFonts = viewModel.fetchRemoteFonts() ?: return
        val mergedFonts = arrayListOf<FontWrap>()
        mergedFonts.addAll(viewModel.assetFonts)
        mergedFonts.addAll(viewModel.cachedFonts)
        val currentSelectedFont = mergedFonts.find { it.font.selected == true }
        val remoteFonts = arrayListOf<FontWrap>()
        remoteFonts.addAll(viewModel.assetFonts)
        remoteFonts.addAll(networkFonts)
        // A selected cached font that is missing from the fetched list loses its selection here.
        remoteFonts.find { it.font.fontId == currentSelectedFont?.font?.fontId }?.apply { font.selected = true }
        // map to live data
        val resources = ResourceData.success(remoteFonts)
        viewModel.allFontsLiveData.postValue(resources)
    }
