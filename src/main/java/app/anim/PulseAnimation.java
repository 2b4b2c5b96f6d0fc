package app.anim;

import progress.ProgressTarget;
import app.view.ViewInflater;

/**
 * PulseAnimation: два значения (X и Y), которые setProgress() вычисляет по проценту,
 * а finish() передаёт в фильтр.
 *
 * In english comments:
 * PulseAnimation — setProgress() maps the percentage to the X and Y values and applies them via finish().
 */
public final class PulseAnimation extends filters.AdSettings implements ProgressTarget {
    public final float maxScale = 1, minScale = -1;       // максимальное и минимальное значение масштабирования
    public float currentScaleX = 1, currentScaleY = 1;             // текущие значения по X и по Y

    @Override
    public final void finish() {
        scaleY = currentScaleY;
        setFloat(scaleYLocation, scaleY);

        scaleX = currentScaleX;
        setFloat(scaleXLocation, scaleX);
    }

    @Override
    public final void setMixture(float values) {
        // Only the Y value is stored here. X keeps whatever setProgress last computed.
        this.currentScaleY = values; // установка значения по Y
    }

    @Override
    public final float getMinValue() {
        return 0;
    }

    @Override
    public final float getMaxValue() {
        return maxScale;
    }

    @Override
    public final void setProgress(float progressPercent) {
        // Converts the percentage to a fraction, so 50 gives 0.5. Nothing clamps it, so input
        // outside 0–100 gives a fraction outside 0–1.
        float factorX = progressPercent / 100;
        currentScaleY = ViewInflater.interpolate(maxScale, 0, factorX, 0);
        currentScaleX = ViewInflater.interpolate(maxScale, minScale, factorX, minScale);

        // Applies the new X and Y at once, instead of handing the value to ProgressAnimator as the
        // other animations do.
        finish(); // Применяем значение
    }
}
