package app.anim;

import filters.AlphaFilter;
import progress.ProgressTarget;

/**
 * AlphaAnimation — adjusts the alpha (opacity) of the AlphaFilter.
 * Progress-based control of alpha value.
 *
 * In english comments:
 * AlphaAnimation — animates the alpha (opacity) value between 0 and maxAlpha (1).
 */
public final class AlphaAnimation2 extends AlphaFilter implements ProgressTarget {
    public final float maxAlpha = 1;       // Максимальное значение alpha (1 = полностью видимый).
    /**
     * Starts at 1, so finish() before any update leaves the filter fully opaque.
     */
    public float currentAlpha = maxAlpha;        // Текущее значение alpha (0–1).

    @Override
    public final void finish() {
        // Alpha is applied through setAlpha rather than a direct setFloat call.
        setAlpha(currentAlpha);
    }

    @Override
    public final void setMixture(float values) {
        currentAlpha = values;
    }

    /**
     * Возвращает минимальное значение alpha (0 = полностью прозрачный).
     * In english: Returns the minimum allowed alpha (0 = fully transparent).
     */
    @Override
    public final float getMinValue() {
        return 0.0F;
    }

    /**
     * Возвращает максимальное значение alpha (1 = полностью видимый).
     * In english: Returns the maximum allowed alpha (1 = fully opaque).
     */
    @Override
    public final float getMaxValue() {
        return maxAlpha;
    }

    /**
     * Устанавливает прогресс анимации (0–100) и вызывает общую логику обработки прогресса.
     * In english: Sets the animation progress (0–100) and delegates to common progress handling.
     *
     * @param progressPercent прогресс в процентах (0–100) | progress percentage (0–100)
     */
    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() changes currentAlpha, and
        // nothing here clamps it to 0–1.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
