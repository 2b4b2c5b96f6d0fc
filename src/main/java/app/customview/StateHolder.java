package app.customview;

/**
 * The view model of a custom view built on BaseConstraintView, BaseLinearView or
 * BaseRelativeView: the view saves getState() with its own state and hands it back through
 * restoreState() when it is recreated.
 */
public interface StateHolder {

    ViewState getState();

    /** Stores the state; holders that keep none ignore it. */
    default void setState(ViewState state) {
    }

    /** Called with the saved state when the view is restored; by default it is stored again. */
    default void restoreState(ViewState state) {
        setState(state);
    }
}
