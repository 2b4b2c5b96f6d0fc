package background;

/**
 * An item of a background list (a picture, a colour, a gradient) that a picker shows and selects by
 * its id.
 */
public interface BackgroundData {
    String getId();

    boolean isSelected();

    void setSelected(boolean selected);
}
