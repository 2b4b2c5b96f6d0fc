package com.valdaza.minebex.ui.collageimage.viewmodel;

import ads.fragment.SingleLiveEvent;

import app.collage.template.TemplateCache;
import app.image.TemplateFrame;

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData;
import com.valdaza.minebex.ui.base.ImageSaverViewModel;

import app.export.CollageExportSupport;

public final class CollageImageViewModel extends ImageSaverViewModel {
    /**
     * This event is separate from resourceLiveData and carries a TemplateFrame instead of a
     * NetworkError result.
     */
    public final SingleLiveEvent<ResourceData<TemplateFrame>> collageLiveData = new SingleLiveEvent<>();
    public final CollageExportSupport historyManager = new CollageExportSupport();
    public long elapsedTime;

    /**
     * Posts the layout for count photos: the one named collageId when that row has it, else the
     * row's first; an error when no layout holds that many photos.
     */
    public void loadTemplate(int count, String collageId) {
        collageLiveData.setValue(ResourceData.Companion.loading(null, 0, null));
        TemplateFrame template = null;
        for (TemplateFrame frame : TemplateCache.INSTANCE.getTemplates(count)) {
            if (template == null || (collageId != null && collageId.equals(frame.getName()))) template = frame;
        }
        if (template == null) {
            collageLiveData.setValue(ResourceData.Companion.error(null, "No layout for " + count + " photos", null));
        } else {
            collageLiveData.setValue(ResourceData.Companion.success(template, null));
        }
    }
}
