package app.anim;

import progress.ProgressTarget;

/**
 * Animates a "skew" value for SkewFilter using intensity from 0–100.
 * <p> анимация для параметра "искривление" в фильтре SkewFilter</p>
 */
public final class SkewAnimation extends filters.SkewFilter implements ProgressTarget {
    public final float maxSkew = 1.0F;           // Максимальное значение искривления.
    /**
     * Starts at the maximum of 1, so finish() before any update applies 1 to both axes.
     */
    public float currentSkew = maxSkew;          // Текущее значение искривления.

    public SkewAnimation() {
        // Whatever these arguments configure, finish() always writes currentSkew into both skewX
        // and skewY.
        super(0.0F, 1.0F);
    }

    @Override
    public final void finish() {
        // Both axes share one value, so after finish() skewX always equals skewY.
        skewX = currentSkew;
        setFloat(skewXLocation, skewX);

        skewY = currentSkew;
        setFloat(skewYLocation, skewY);
    }

    @Override
    public final void setMixture(float values) {
        currentSkew = values;
    }

    /**
     * Возвращает минимальное значение искривления (0 означает "без искажения").
     * In english: Returns the minimum allowed shear intensity.
     */
    @Override
    public final float getMinValue() {
        return 0.0F;
    }

    /**
     * Возвращает максимальное значение искривления.
     * In english: Returns the maximum allowed shear intensity.
     */
    @Override
    public final float getMaxValue() {
        return maxSkew;
    }

    /**
     * Устанавливает прогресс анимации (0–100) и вызывает общую логику обработки прогресса.
     * In english: Sets the animation progress (0–100) and delegates to common progress handling.
     *
     * @param progressPercent прогресс в процентах (0–100) | progress percentage (0–100)
     */
    @Override
    public final void setProgress(float progressPercent) {
        // Stores nothing itself. Within this class only setMixture() changes currentSkew.
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
