/*
 * Image-saving view model that holds a CollageExporter and a long elapsedTime field.
 */
package com.valdaza.minebex.ui.ralsalor;

import com.valdaza.minebex.ui.base.ImageSaverViewModel;

import app.export.CollageExporter;

public final class RalsaLorViewModel extends ImageSaverViewModel {
    public final CollageExporter historyManager = new CollageExporter();
    public long elapsedTime;
}
