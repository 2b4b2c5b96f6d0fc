package com.valdaza.minebex.ui.shop

import ads.fragment.SingleLiveEvent
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import app.shop.CheckValidBackgroundCoroutine
import app.collage.model.MineBexTemplate
import util.launchIo

abstract class BaseShopViewModel(
	mDownloadShopRepository: DownloadShopRepository
) : BaseDownloadShopViewModel(mDownloadShopRepository) {

	val items = SingleLiveEvent<ResourceData<MineBexTemplate>>()

	fun downloadItem(item: MineBexTemplate) {
		// The check runs through launchIo and gets this view model passed along with the item.
		launchIo (CheckValidBackgroundCoroutine(item, this))
	}

}
