package app.editor.model;

/**
 * Marker type that adds no members beyond FilterLayer.
 */
public interface LayerSource extends FilterLayer {
}
