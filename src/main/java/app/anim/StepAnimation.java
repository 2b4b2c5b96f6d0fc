package app.anim;

import filters.StepFilter;
import progress.ProgressTarget;

/**
 * StepAnimation — анимирует количество шагов.
 * Значение передаётся в фильтр как целое число.
 *
 * In english comments:
 * StepAnimation — animates the step count; the value is passed to the filter as an integer.
 */
public final class StepAnimation extends StepFilter implements ProgressTarget {
    public final float maxStepCount = 50, minStepCount = 1;      // Максимальное и минимальное количество шагов.
    /**
     * Starts at 50, so finish() before any update sends 50 steps.
     */
    public float currentStepCount = maxStepCount;            // Текущее количество шагов.

    /**
     * Because of truncation only a value of exactly 50 reaches the top count. 49.99 gives 49.
     */
    @Override
    public final void finish() {
        // Устанавливаем значение шага в фильтр (дробная часть отбрасывается)
        stepCount = (int) currentStepCount;
        // The int cast above truncates toward zero, so 12.9 becomes 12, and the whole number is
        // then sent through setFloat as 12.0.
        setFloat(stepCountLocation, stepCount);
    }

    @Override
    public final void setMixture(float values) {
        currentStepCount = values;
    }

    /**
     * Возвращает минимальное значение количества шагов.
     * In english: Returns the minimum allowed number of steps.
     */
    @Override
    public final float getMinValue() {
        return minStepCount;
    }

    /**
     * Возвращает максимальное значение количества шагов.
     * In english: Returns the maximum allowed number of steps.
     */
    @Override
    public final float getMaxValue() {
        return maxStepCount;
    }

    /**
     * Устанавливает прогресс анимации (0–100) и вызывает общую логику обработки прогресса.
     * In english: Sets the animation progress (0–100) and delegates to common progress handling.
     *
     * @param progressPercent прогресс в процентах (0–100) | progress percentage (0–100)
     */
    @Override
    public final void setProgress(float progressPercent) {
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
