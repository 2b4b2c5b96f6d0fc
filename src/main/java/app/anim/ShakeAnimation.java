package app.anim;

import progress.ProgressTarget;

/**
 * ShakeAnimation: изменяет значение "тряски" между max и min.
 *
 * In english comments:
 * Interpolates the shake value between 10 (maximum) and -10 (minimum).
 */
public final class ShakeAnimation extends filters.ShakeFilter implements ProgressTarget {
    /**
     * The range runs from -10 to 10, so negative shake values are within bounds.
     */
    public final float maxShake = 10, minShake = -10;           // Максимальное и минимальное значение.
    public float currentShake = maxShake;           // Текущее значение

    public ShakeAnimation() {
        // currentShake starts at 10, so the first finish() replaces whatever this 0 set up.
        super(0.0F);
    }

    @Override
    public final void finish() {
        // Применяем текущее значение к фильтру
        shake = currentShake;
        // The shake field is set first, so it matches what setFloat sends.
        setFloat(shakeLocation, shake);
    }

    @Override
    public final void setMixture(float values) {
        currentShake = values;
    }

    @Override
    public final float getMinValue() {
        return minShake;
    }

    @Override
    public final float getMaxValue() {
        return maxShake;
    }

    @Override
    public final void setProgress(float progressPercent) {
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
