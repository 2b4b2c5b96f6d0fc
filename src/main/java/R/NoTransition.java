/*
 * Does nothing to the target. One static instance is shared, and the factory hands out that same
 * instance for every data source.
 */
package R;

import data.DataSource;

/** A no-op transition. */
public final class NoTransition<R> implements Transition2<R> {
    public static final NoTransition<?> noTransition = new NoTransition<>();
    public static final Factory noTransitionFactory = new Factory<>();

    /** A factory for building {@link NoTransition}. */
    public static final class Factory<R> implements TransitionFactoryApi<R> {

        @Override
        public Transition2 build(DataSource dataSource) {
            return NoTransition.noTransition;
        }
    }

    @Override
    public boolean transition(R view, Adapter adapter) {
        // False reports that the target was not updated.
        return false;
    }
}
