package R;

import android.graphics.drawable.Drawable;

import data.DataSource;

/**
 * Provides a cross fade transition, or no transition for images loaded from the memory cache.
 */
public final class TransitionFactory implements TransitionFactoryApi<Drawable> {
    public CrossFadeTransition crossFadeTransition; // lazy initialized;
    public final int duration;

    /** Holds the cross fade duration for a {@link TransitionFactory}. */
    public static final class Builder {
        public final int duration;

        /** Defaults to a cross fade duration of 300ms. */
        public Builder() {
            this(300 /* duration */);
        }

        /**
         * @param duration The duration of the cross fade animation.
         */
        public Builder(int duration) {
            this.duration = duration;
        }



    }

    public TransitionFactory(int duration) {
        this.duration = duration;
    }

    @Override
    public Transition2 build(DataSource dataSource) {
        Transition2 result;
        // Images from the memory cache show at once, without a fade.
        if (dataSource == DataSource.MEMORY_CACHE) {
            result = NoTransition.noTransition;
        } else {
            // Created on the first non-cache load and reused for every later one.
            if (crossFadeTransition == null) {
                // With cross-fade off, the old image stays drawn while the new one fades in over
                // it.
                crossFadeTransition = new CrossFadeTransition(duration, false /* isCrossFadeEnabled */);
            }
            result = crossFadeTransition;
        }
        return result;
    }

}
