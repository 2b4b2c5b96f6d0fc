package com.valdaza.minebex.ui.shop

import ads.fragment.SingleLiveEvent
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import app.shop.CheckValidBackgroundCoroutine
import app.collage.model.MineBexTemplate
import app.util3.launchIO
abstract class BaseShopViewModel(
	mDownloadShopRepository: DownloadShopRepository
) : BaseDownloadShopViewModel(mDownloadShopRepository) {

	val items = SingleLiveEvent<ResourceData<MineBexTemplate>>()

	fun downloadItem(item: MineBexTemplate) {
		// The check runs through launchIO and gets this view model passed along with the item.
		launchIO { CheckValidBackgroundCoroutine(item, this@BaseShopViewModel).run() }
	}

}
