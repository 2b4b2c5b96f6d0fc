/*
 * An immutable set of native ad settings built from a mutable Builder. Callers assign the
 * Builder's public fields, then pass the Builder to the constructor, which copies each value into
 * a matching final field.
 */
package ads.nativead;

import media.MediaOptions;

public final class NativeAdOptions {
    public final boolean returnUrls;
    public final int adChoicesPlacement;
    public final boolean requestMultipleImages;
    public final int mediaAspectRatio;
    public final MediaOptions videoOptions;
    public final boolean startMuted;
    public final boolean customControlsRequested;
    public final int imageScaleMode;
    public final int mediaScaleMode;

    /**
     * Each field is read once here, so later edits to the Builder do not reach this instance.
     * videoOptions copies only the reference, so the same MediaOptions object is shared with the
     * Builder.
     */
    public NativeAdOptions(Builder builder) {
        this.returnUrls = builder.returnUrls;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.videoOptions = builder.videoOptions;
        this.startMuted = builder.startMuted;
        this.customControlsRequested = builder.customControlsRequested;
        this.imageScaleMode = builder.imageScaleMode;
        this.mediaScaleMode = builder.mediaScaleMode;
    }

    /**
     * These are the defaults for any field left untouched: all flags false, adChoicesPlacement and
     * imageScaleMode 0, mediaAspectRatio and mediaScaleMode 1, and videoOptions null.
     */
    public static final class Builder {
        public boolean returnUrls = false;
        public int adChoicesPlacement = 0;
        public boolean requestMultipleImages = false;
        public int mediaAspectRatio = 1;
        public MediaOptions videoOptions;
        public boolean startMuted = false;
        public boolean customControlsRequested = false;
        public int imageScaleMode = 0;
        public int mediaScaleMode = 1;
    }
}
