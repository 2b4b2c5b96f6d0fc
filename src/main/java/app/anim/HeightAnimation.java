package app.anim;

import filters.HeightFilter;
import progress.ProgressTarget;

/**
 * HeightAnimation: изменяет значение высоты между max и min.
 *
 * In english comments:
 * Interpolates the height value between 100 (maximum) and 1 (minimum).
 */
public final class HeightAnimation extends HeightFilter implements ProgressTarget {
    public final float maxHeight = 100, minHeight = 1;           // Максимальное и минимальное значение.
    /**
     * Starts at maxHeight, so finish() before any update sends 100.
     */
    public float currentHeight = maxHeight;           // Текущее значение

    @Override
    public final void finish() {
        // Применяем текущее значение к фильтру
        height = currentHeight;
        // The height field is set first, so it matches the value sent through setFloat.
        setFloat(heightLocation, height);
    }

    @Override
    public final void setMixture(float values) {
        currentHeight = values;
    }

    @Override
    public final float getMinValue() {
        return minHeight;
    }

    @Override
    public final float getMaxValue() {
        return maxHeight;
    }

    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() changes currentHeight.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
