package app.anim;

import progress.ProgressTarget;

/**
 * SlideAnimation: изменяет значение сдвига между max и min.
 *
 * In english comments:
 * Interpolates the slide value between 60 (maximum) and 1 (minimum).
 */
public final class SlideAnimation extends motion.HandleOffset implements ProgressTarget {
    public final float maxSlide = 60, minSlide = 1;           // Максимальное и минимальное значение.
    /**
     * Starts at maxSlide, so finish() before any update sends 60.
     */
    public float currentSlide = maxSlide;           // Текущее значение

    @Override
    public final void finish() {
        // Применяем текущее значение к фильтру
        setFloat(slideLocation, currentSlide);
    }

    @Override
    public final void setMixture(float values) {
        currentSlide = values;
    }

    @Override
    public final float getMinValue() {
        return minSlide;
    }

    @Override
    public final float getMaxValue() {
        return maxSlide;
    }

    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() changes currentSlide, and
        // only finish() sends it to the filter.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
