package app.editor.model;

/**
 * A filter layer that also exposes a radius value.
 */
public interface RadiusLayer extends FilterLayer {

    float getRadiusValue();
}
