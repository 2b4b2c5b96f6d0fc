/*
 * Implements the breadcrumb callback by ignoring the breadcrumb, null or not. Every call writes
 * one fixed message to the default AppLogger.
 */
package app.breadcrumbs;

import logging.AppLogger;

import androidx.annotation.Nullable;

public final class LoggingBreadcrumbCallback implements BreadcrumbCallback{
    @Override
    public final void register(@Nullable Breadcrumb breadcrumb) {
        AppLogger.defaultLogger.log("Could not register handler for breadcrumbs events.", null);
    }
}
