package app.anim;

import progress.ProgressTarget;

/**
 * TripleStepAnimation: устанавливает массив из трёх значений.
 * Все значения получаются из одного текущего значения.
 *
 * In english comments:
 * Interpolates a single base value and maps it to an array of 3 values.
 */
public final class TripleStepAnimation extends filters.Lambda implements ProgressTarget {
    public final float maxStep = 1;           // Максимальная интенсивность эффекта.
    public float currentStep = 1;          // Текущее значение.

    /**
     * All three entries scale together. Halving currentStep halves each one, and at the minimum of
     * 0 all three are 0.
     */
    @Override
    public final void finish() {
        // Преобразуем одно значение в массив из 3 значений: v, v/2, v/3
        steps = new float[]{currentStep, currentStep / 2, currentStep / 3};
        // A new three-element array is built on every call, so the filter always gets exactly
        // three values. With currentStep 0.6 they are 0.6, 0.3 and 0.2.
        setFloatArray(stepsLocation, steps);
    }

    @Override
    public final void setMixture(float values) {
        currentStep = values;
    }

    /**
     * Возвращает минимальное значение (0 означает "отключено").
     * In english: Returns the minimum allowed intensity.
     */
    @Override
    public final float getMinValue() {
        return 0;
    }

    /**
     * Возвращает максимальное значение.
     * In english: Returns the maximum allowed intensity.
     */
    @Override
    public final float getMaxValue() {
        return maxStep;
    }

    /**
     * Устанавливает прогресс анимации (0–100) и вызывает общую логику обработки прогресса.
     * In english: Sets the animation progress (0–100) and delegates to common progress handling.
     *
     * @param progressPercent прогресс в процентах (0–100) | progress percentage (0–100)
     */
    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() changes currentStep.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
