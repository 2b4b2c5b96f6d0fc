/*
 * A callback that accepts one breadcrumb, which may be null.
 */
package app.breadcrumbs;

import androidx.annotation.Nullable;

public interface BreadcrumbCallback {
    void register(@Nullable Breadcrumb breadcrumb);
}
