package progress;

public interface ProgressTarget {
    float getMaxValue();
    float getMinValue();
    void setMixture(float value);
    void finish();
    /**
     * Takes a 0..100 percent of the min..max range and applies it at once.
     */
    default void setProgress(float value) {
        ProgressAnimator.animateTo(this, value);
    }

    public final class ProgressAnimator {
        /**
         * Maps a 0..100 percent onto the min..max range; with 0..1, 25 gives 0.25.
         */
        public static void animateTo(ProgressTarget target, float percent) {
            float range = target.getMaxValue() - target.getMinValue();
            target.setMixture((range * (percent / 100)) + target.getMinValue());
            target.finish();
        }
    }
}
