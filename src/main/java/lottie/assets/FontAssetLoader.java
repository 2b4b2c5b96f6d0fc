/*
 * Prepares font lookup for a Lottie drawable. It takes the AssetManager from the View that hosts
 * the drawable's callback, and starts with empty caches and a default ".ttf" extension.
 */
package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;

import animation.FontAssetDelegate;
import logging.Logger;
import util.Pair;

public final class FontAssetLoader {
    public final AssetManager assetManager;
    public final Pair<String> stringCache = new Pair<>();
    public final HashMap fontMap = new HashMap();
    public final HashMap imageCache = new HashMap();
    public String fontExtension = ".ttf";

    public FontAssetLoader(Drawable.Callback callback, @Nullable FontAssetDelegate delegate) {
        // A callback that is not a View, including null, only logs a warning and leaves
        // assetManager null, so later code gets no AssetManager.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assetManager = null;
            return;
        }
        this.assetManager = ((View) callback).getContext().getAssets();
    }
}
