/*
 * Base view model for shop screens that download a category as a zip file. It exposes the
 * repository's live data and one-shot events directly, so every view model built on the same
 * repository sees the same state. downloadCategory marks the category as downloading, posts a
 * loading-start action through launchMain, then runs HasInternetAccessCheck through launchIO with
 * the download task and a no-internet action.
 */
package com.valdaza.minebex.ui.shop

import androidx.lifecycle.MutableLiveData
import ads.fragment.SingleLiveEvent
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.base.BaseViewModel
import app.shop.DownloadZipTask
import app.util3.HasInternetAccessCheck
import app.util3.launchIO
import app.util3.launchMain

abstract class BaseDownloadShopViewModel(
	mDownloadShopRepository: DownloadShopRepository
) : BaseViewModel() {

	val repository: DownloadShopRepository = mDownloadShopRepository

	val results: MutableLiveData<ResourceData<DownloadShopRepository.ShopItemState>> =
		mDownloadShopRepository.categoriesLiveData

	val resultFlow: SingleLiveEvent<ResourceData<DownloadShopRepository.ShopItemState>> =
		mDownloadShopRepository.categoryEvents

	fun downloadCategory(categoryId: String, linkZip: String, dirZip: String, dirFile: String, list: List<String>?) {
		repository.run {

			// A category that is already downloading is not started again
			if (downloadingStates[categoryId] == true) {
				return
			}
			// The flag is set before anything is launched, so a second call made right away is
			// stopped by the check above.
			downloadingStates[categoryId] = true
			launchMain(LoadingStartAction(repository, categoryId))
			val task = DownloadZipTask(list, linkZip, dirZip, categoryId, repository, dirFile)
			val noInternet = NoInternetAction(repository, categoryId)

			launchIO(HasInternetAccessCheck(task,  noInternet))
		}
	}

}
