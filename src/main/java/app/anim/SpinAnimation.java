package app.anim;

import progress.ProgressTarget;

/**
 * SpinAnimation: изменяет значение вращения между max и min.
 *
 * In english comments:
 * Interpolates the spin value between 60 (maximum) and 1 (minimum).
 */
public final class SpinAnimation extends motion.Lambda implements ProgressTarget {
    public final float maxSpin = 60, minSpin = 1;           // Максимальное и минимальное значение.
    /**
     * Starts at maxSpin, so finish() before any update sends 60.
     */
    public float currentSpin = maxSpin;           // Текущее значение

    @Override
    public final void finish() {
        // Применяем текущее значение к фильтру
        setFloat(spinLocation, currentSpin);
    }

    @Override
    public final void setMixture(float values) {
        currentSpin = values;
    }

    @Override
    public final float getMinValue() {
        return minSpin;
    }

    @Override
    public final float getMaxValue() {
        return maxSpin;
    }

    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() changes currentSpin, and only
        // finish() sends it.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
