package com.valdaza.minebex.widget.backgroundpicker2.bgfragment

import androidx.lifecycle.MutableLiveData
import background.BackgroundData
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.base.BaseViewModel

/** The colour page of the background picker: its plain colours and its gradients. */
class BgColorViewModel : BaseViewModel() {
    val colors = MutableLiveData<ResourceData<List<BackgroundData>>>()
    val gradients = MutableLiveData<ResourceData<List<BackgroundData>>>()
}
