package app.anim;

import filters.WidthFilter;
import progress.ProgressTarget;

/**
 * WidthAnimation — анимирует ширину границы в WidthFilter.
 *
 * In english comments:
 * WidthAnimation — interpolates the border width from 0 to maxWidth (300.0f).
 */
public final class WidthAnimation extends WidthFilter implements ProgressTarget {
    public final float maxWidth = 300.0F;          // Максимальное значение ширины границы.
    public float currentWidth = maxWidth;          // Текущее значение ширины границы.

    public WidthAnimation() {
        // currentWidth starts at 300, so finish() before any setMixture() call applies 300
        // whatever this argument set up.
        super(0.0F);
    }

    @Override
    public final void finish() {
        // Width goes through setWidth rather than a direct setFloat call, unlike most siblings.
        setWidth(currentWidth);
    }

    @Override
    public final void setMixture(float values) {
        currentWidth = values;
    }

    /**
     * Возвращает минимальное значение ширины (всегда 0.0f).
     * In english: Returns the minimum border width (always 0.0f for WidthAnimation).
     */
    @Override
    public final float getMinValue() {
        return 0.0F;
    }

    /**
     * Возвращает максимальное значение ширины (maxWidth, 300.0f).
     * In english: Returns the maximum border width (maxWidth, 300.0f).
     */
    @Override
    public final float getMaxValue() {
        return maxWidth;
    }

    /**
     * Устанавливает прогресс анимации (0–100) и вызывает общую логику обработки прогресса.
     * In english: Sets the animation progress (0–100) and delegates to common progress handling.
     *
     * @param progressPercent процент прогресса (0–100%) | progress percent (0–100%)
     */
    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() changes currentWidth, and
        // nothing here clamps it to 0–300.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
