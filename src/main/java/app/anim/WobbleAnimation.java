package app.anim;

import progress.ProgressTarget;

/**
 * WobbleAnimation: задаёт одно значение обоим параметрам покачивания.
 *
 * In english comments:
 * Interpolates the wobble value between 0.3 (maximum) and -0.3 (minimum)
 * and applies it to both wobble parameters.
 */
public final class WobbleAnimation extends filters.WobbleFilter implements ProgressTarget {
    public final float maxWobble = 0.3F, minWobble = -0.3F;           // Максимальное и минимальное значение.
    /**
     * Starts at the positive end, 0.3, not at 0.
     */
    public float currentWobble = maxWobble;           // Текущее значение

    /**
     * Both parameters always get the same value, so after finish() X and Y are equal. With -0.3
     * both become -0.3.
     */
    @Override
    public final void finish() {
        // Применяем текущее значение к обоим параметрам фильтра
        wobbleX = currentWobble;
        setFloat(wobbleXLocation, wobbleX);

        wobbleY = currentWobble;
        setFloat(wobbleYLocation, wobbleY);
    }

    @Override
    public final void setMixture(float values) {
        currentWobble = values;
    }

    @Override
    public final float getMinValue() {
        return minWobble;
    }

    @Override
    public final float getMaxValue() {
        return maxWobble;
    }

    @Override
    public final void setProgress(float progressPercent) {
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
