/*
 * View model base that adds one live-event field carrying resource results typed with network
 * errors.
 */
package com.valdaza.minebex.ui.base;

import ads.fragment.SingleLiveEvent;

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData;

import app.util3.NetworkError;

public abstract class ImageSaverViewModel extends BaseViewModel {
    public final SingleLiveEvent<ResourceData<NetworkError>> resourceLiveData = new SingleLiveEvent<>();
}
