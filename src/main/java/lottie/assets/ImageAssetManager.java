/*
 * Records where Lottie image assets are found: a folder path ending in a slash, the asset map as
 * given, and an application Context taken from the hosting View.
 */
package lottie.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import animation.ImageAsset;
import animation.ImageAssetDelegate;

import java.util.Map;

public final class ImageAssetManager {
    public static final Object lock = new Object();

    @Nullable
    public final Context context;
    public final String imageFolder;
    public final Map<String, ImageAsset> imageAssets;

    public ImageAssetManager(Drawable.Callback callback, String folder, ImageAssetDelegate delegate, Map<String, ImageAsset> map) {
        // A non-empty folder gains a trailing slash, e.g. "images" becomes "images/", so file
        // names can be appended directly; a null or empty folder is kept as it is.
        if (!TextUtils.isEmpty(folder) && folder.charAt(folder.length() - 1) != '/') {
            folder = folder.concat("/");
        }
        this.imageFolder = folder;
        this.imageAssets = map;
        // A callback that is not a View leaves context null.
        if (!(callback instanceof View)) {
            this.context = null;
            return;
        }
        // Taking the application context keeps this object from holding on to the View's own
        // Context.
        this.context = ((View) callback).getContext().getApplicationContext();
    }
}
