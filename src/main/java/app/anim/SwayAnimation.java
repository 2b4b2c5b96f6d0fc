package app.anim;

import progress.ProgressTarget;

/**
 * SwayAnimation: изменяет значение покачивания между max и min.
 *
 * In english comments:
 * Interpolates the sway value between 60 (maximum) and 1 (minimum).
 */
public final class SwayAnimation extends motion.LayoutEditorListener implements ProgressTarget {
    public final float maxSway = 60, minSway = 1;           // Максимальное и минимальное значение.
    /**
     * Starts at maxSway, so finish() before any update sends 60.
     */
    public float currentSway = maxSway;           // Текущее значение

    @Override
    public final void finish() {
        // Применяем текущее значение к фильтру
        setFloat(swayLocation, currentSway);
    }

    @Override
    public final void setMixture(float values) {
        currentSway = values;
    }

    @Override
    public final float getMinValue() {
        return minSway;
    }

    @Override
    public final float getMaxValue() {
        return maxSway;
    }

    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() changes currentSway, and only
        // finish() sends it to the filter.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
