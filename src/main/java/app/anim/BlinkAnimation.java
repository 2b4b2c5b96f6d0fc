package app.anim;

import progress.ProgressTarget;

/**
 * BlinkAnimation: изменяет интенсивность для BlinkFilter.
 *
 * In english comments:
 * BlinkAnimation sets the blink intensity inside the BlinkFilter
 * and applies the value using `finish()`.
 */
public final class BlinkAnimation extends filters.BlinkFilter implements ProgressTarget {
    public final float maxBlink = 1;            // Максимальное значение интенсивности.
    /**
     * Starts at full intensity, so finish() before any update sends 1.
     */
    public float currentBlink = maxBlink;        // Текущее значение интенсивности.

    /**
     * Применяет текущее значение к фильтру.
     * In english: Applies the current value to the filter.
     */
    @Override
    public final void finish() {
        blink = currentBlink;
        // The inherited blink field is set first, so it matches the value sent through setFloat.
        setFloat(blinkLocation, blink);
    }

    /**
     * Устанавливает интенсивность на основе входного значения.
     * In english: Sets the current value. Called when the value is being updated.
     */
    @Override
    public final void setMixture(float values) {
        currentBlink = values;
    }

    /**
     * Возвращает минимальное значение интенсивности.
     * In english: Returns the minimum allowed value.
     */
    @Override
    public final float getMinValue() {
        return 0f;  // Минимальная интенсивность — 0
    }

    /**
     * Возвращает максимальное значение интенсивности.
     * In english: Returns the maximum allowed value.
     */
    @Override
    public final float getMaxValue() {
        return maxBlink; // Максимальная интенсивность — 1
    }

    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() changes currentBlink, and
        // nothing here clamps it to 0–1.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
