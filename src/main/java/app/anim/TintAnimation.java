package app.anim;

import filters.TintFilter;
import progress.ProgressTarget;

/**
 * TintAnimation: изменяет значение тона в TintFilter.
 * <p>
 * In english comments:
 * TintAnimation animates the tint value inside the TintFilter
 * and applies the value using `finish()`.
 */
public final class TintAnimation extends TintFilter implements ProgressTarget {
    public final float maxTint = 1;                // Максимальное значение тона.
    public float currentTint = maxTint;            // Текущее значение тона.

    public TintAnimation() {
        // Constructed with 1.0, and currentTint also starts at 1, so the first finish() sends 1
        // either way.
        super(1.0F);
    }

    @Override
    public final void finish() {
        tint = currentTint;
        // The tint field is set first, so it matches the value sent through setFloat.
        setFloat(tintLocation, tint);
    }

    @Override
    public final void setMixture(float values) {
        currentTint = values;
    }

    /**
     * Возвращает минимальное значение тона (0 = без окрашивания).
     * In english: Returns the minimum allowed tint value (0 = no tinting).
     */
    @Override
    public final float getMinValue() {
        return 0f;
    }

    /**
     * Возвращает максимальное значение тона (1 = полное окрашивание).
     * In english: Returns the maximum allowed tint value (1 = full tinting).
     */
    @Override
    public final float getMaxValue() {
        return maxTint;
    }

    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() changes currentTint.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
