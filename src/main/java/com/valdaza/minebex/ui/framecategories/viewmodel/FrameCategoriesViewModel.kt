/*
 * Passes the repository's category resource LiveData straight to the UI without transforming it.
 */
package com.valdaza.minebex.ui.framecategories.viewmodel

import com.valdaza.minebex.ui.base.BaseViewModel
import app.evvoza.EvvoZaRepository

class FrameCategoriesViewModel(val repository: EvvoZaRepository) : BaseViewModel() {
    val categoriesLiveData = repository.resourceLiveData
}
