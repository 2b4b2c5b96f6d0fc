package R;

/**
 * Binds a loaded resource onto the target given by the adapter.
 *
 */
public interface Transition2<R> {

    /**
     * Marker type; implementations cast it to their concrete target.
     */
    public interface Adapter {}

    /**
     * Transition a given resource.
     *
     * @param current Resource containing the new state of the view.
     * @param adapter The target to update.
     * @return True if the target was updated, false otherwise.
     */
    boolean transition(R current, Adapter adapter);
}
