package app.anim;

import progress.ProgressTarget;

/**
 * RotationAnimation: изменяет угол поворота между минимальным и максимальным значением.
 *
 * In english comments:
 * A rotation animation that works with the ProgressTarget interface.
 */
public final class RotationAnimation extends motion.AdSettings implements ProgressTarget {
    public final float maxDegrees = 60, minDegrees = 1;         // Максимальное и минимальное значение угла.
    /**
     * Starts at the maximum, so finish() before any update sends 60 degrees.
     */
    public float currentDegrees = maxDegrees;             // Текущее значение.

    /**
     * The angle is sent as is, without copying it into a filter field first.
     */
    @Override
    public final void finish() {
        // Передаём текущее значение в фильтр
        setFloat(angleLocation, currentDegrees);
    }

    @Override
    public final void setMixture(float values) {
        currentDegrees = values;
    }

    /**
     * Возвращает минимальное значение угла поворота.
     * In english: Returns the minimum rotation angle.
     */
    @Override
    public final float getMinValue() {
        return minDegrees;
    }

    /**
     * Возвращает максимальное значение угла поворота.
     * In english: Returns the maximum rotation angle.
     */
    @Override
    public final float getMaxValue() {
        return maxDegrees;
    }

    /**
     * Устанавливает прогресс анимации (0–100) и вызывает общую логику обработки прогресса.
     * In english: Sets the animation progress (0–100) and delegates to common progress handling.
     *
     * @param progressPercent прогресс в процентах (0–100) | progress percentage (0–100)
     */
    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() assigns currentDegrees, and
        // only finish() sends it to the filter.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
