package app.anim;

import filters.ColorAdjustFilter;
import progress.ProgressTarget;

/**
 * ColorAnimation — изменяет интенсивность цвета в ColorAdjustFilter.
 *
 * In english comments:
 * ColorAnimation — interpolates the color intensity between 0 and 1.0.
 */
public final class ColorAnimation extends ColorAdjustFilter implements ProgressTarget {
    public final float maxColor = 1.0f;     // Максимальная интенсивность цвета (1.0 = 100%).
    /**
     * Starts at 1, so finish() before any update sends full intensity.
     */
    public float currentColor = maxColor;   // Текущее значение коэффициента цвета.

    public ColorAnimation() {
        // finish() sends only the single color value and never touches this four-value array.
        super(1.0F, new float[]{0.6F, 0.45F, 0.3F, 1.0F});
    }

    @Override
    public final void finish() {
        // Sent directly without storing it in a filter field.
        setFloat(colorLocation, currentColor);
    }

    @Override
    public final void setMixture(float values) {
        currentColor = values;
    }

    /**
     * Возвращает минимальное значение интенсивности цвета.
     * In english: Returns the minimum allowed color intensity.
     */
    @Override
    public final float getMinValue() {
        return 0;
    }

    /**
     * Возвращает максимальное значение интенсивности цвета.
     * In english: Returns the maximum allowed color intensity.
     */
    @Override
    public final float getMaxValue() {
        return maxColor;
    }

    /**
     * Устанавливает прогресс анимации (0–100) и вызывает общую логику обработки прогресса.
     * In english: Sets the animation progress (0–100) and delegates to common progress handling.
     *
     * @param progressPercent прогресс в процентах (0–100) | progress percentage (0–100)
     */
    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() changes currentColor.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
