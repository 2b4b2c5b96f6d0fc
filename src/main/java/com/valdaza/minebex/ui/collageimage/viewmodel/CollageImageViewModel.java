package com.valdaza.minebex.ui.collageimage.viewmodel;

import ads.fragment.SingleLiveEvent;

import app.image.TemplateFrame;

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData;
import com.valdaza.minebex.ui.base.ImageSaverViewModel;

import app.export.FrameExportSupport;

public final class CollageImageViewModel extends ImageSaverViewModel {
    /**
     * This event is separate from resourceLiveData and carries a TemplateFrame instead of a
     * NetworkError result.
     */
    public final SingleLiveEvent<ResourceData<TemplateFrame>> collageLiveData = new SingleLiveEvent<>();
    public final FrameExportSupport historyManager = new FrameExportSupport();
    public long elapsedTime;
}
