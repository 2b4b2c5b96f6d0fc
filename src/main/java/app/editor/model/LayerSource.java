package app.editor.model;

/**
 * Marker type that adds no members beyond FilterLayer.
 */
public interface LayerSource extends FilterLayer {

    /**
     * Whether the layer's bitmap itself is mirrored (left-right) or flipped (upside down), which
     * an export repeats on the photo it decodes again. The frame slots keep their flips in the
     * content matrix, so their bitmap is neither.
     */
    default boolean isMirrored() {
        return false;
    }

    default boolean isFlipped() {
        return false;
    }
}
