/*
 * Exposes two SingleLiveEvent channels, one for a list of CollageResource and one for a list of
 * Integer ids, each wrapped in ResourceData.
 */
package com.valdaza.minebex.ui.shop.collage;

import ads.fragment.SingleLiveEvent;

import app.image.CollageResource;

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData;
import com.valdaza.minebex.ui.base.BaseViewModel;

import java.util.List;

public final class ShopCollageViewModel extends BaseViewModel {
    public final SingleLiveEvent<ResourceData<List<CollageResource>>> collageResources = new SingleLiveEvent<>();
    public final SingleLiveEvent<ResourceData<List<Integer>>> collageIds = new SingleLiveEvent<>();
}
