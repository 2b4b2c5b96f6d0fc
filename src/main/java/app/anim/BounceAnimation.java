package app.anim;

import progress.ProgressTarget;

/**
 * BounceAnimation: изменяет значение между max и min.
 *
 * In english comments:
 * Interpolates the bounce value between 3.2 (maximum) and 0.2 (minimum).
 */
public final class BounceAnimation extends filters.BounceFilter implements ProgressTarget {
    public final float maxBounce = 3.2F, minBounce = 0.2F;           // Максимальное и минимальное значение.
    public float currentBounce = maxBounce;           // Текущее значение

    public BounceAnimation() {
        // currentBounce starts at 3.2, so the first finish() replaces whatever this 2.0 set up.
        super(2.0F);
    }

    @Override
    public final void finish() {
        // Применяем текущее значение к фильтру
        bounce = currentBounce;
        // The inherited bounce field is set first, so it matches the value sent through setFloat.
        setFloat(bounceLocation, bounce);
    }

    @Override
    public final void setMixture(float values) {
        currentBounce = values;
    }

    @Override
    public final float getMinValue() {
        return minBounce;
    }

    @Override
    public final float getMaxValue() {
        return maxBounce;
    }

    @Override
    public final void setProgress(float progressPercent) {
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
