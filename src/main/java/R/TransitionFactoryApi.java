package R;

import data.DataSource;

/**
 * Provides the transition to run for a data source.
 */
public interface TransitionFactoryApi<R> {

    /**
     * Returns the Transition to run for the given dataSource
     *
     * @param dataSource The origin of the loaded image
     * @return A Transition to run
     */
    Transition2 build(DataSource dataSource);
}
