package app.anim;

import app.filter.OffsetFilter;
import progress.ProgressTarget;

/**
 * OffsetAnimation: изменяет смещение в диапазоне от minOffset до maxOffset.
 *
 * In english comments:
 * Animation that adjusts the offset parameter of the filter.
 */
public final class OffsetAnimation extends OffsetFilter implements ProgressTarget {
    public final float maxOffset = 1;        // Максимальное смещение (положительное значение).
    public final float minOffset = -1;        // Минимальное смещение (отрицательное значение).
    /**
     * Starts at the positive end, 1, not at the neutral 0.
     */
    public float currentOffset = maxOffset; // Текущее значение смещения.

    @Override
    public final void finish() {
        offset = currentOffset;
        // The inherited offset field is set first, so it matches the value sent through setFloat.
        setFloat(offsetLocation, offset);
    }

    @Override
    public final void setMixture(float values) {
        this.currentOffset = values;
    }

    /**
     * Возвращает минимальное значение смещения (отрицательное).
     * In english: Returns the minimum allowed offset (negative).
     */
    @Override
    public final float getMinValue() {
        return minOffset;
    }

    /**
     * Возвращает максимальное значение смещения (положительное).
     * In english: Returns the maximum allowed offset (positive).
     */
    @Override
    public final float getMaxValue() {
        return maxOffset;
    }

    /**
     * Устанавливает прогресс анимации (0–100) и вызывает общую логику обработки прогресса.
     * In english: Sets the animation progress (0–100) and delegates to common progress handling.
     *
     * @param progressPercent прогресс в процентах (0–100) | progress percentage (0–100)
     */
    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() changes currentOffset, and
        // nothing here clamps it to -1 to 1.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
