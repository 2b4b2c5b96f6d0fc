package app.editor.model;

/**
 * A filter layer that also exposes a radius value.
 */
public interface RadiusLayer extends FilterLayer {

    float getRadiusValue();

    /**
     * Whether the layer's bitmap itself is flipped, which an export repeats on the photo it
     * decodes again. The collage cells keep their flips in the content matrix, so their bitmap is
     * not.
     */
    default boolean isFlipHorizontal() {
        return false;
    }

    default boolean isFlipVertical() {
        return false;
    }
}
