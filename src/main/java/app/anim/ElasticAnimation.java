package app.anim;

import progress.ProgressTarget;

/**
 * ElasticAnimation: изменяет значение "упругости" между max и min.
 *
 * In english comments:
 * Interpolates the elasticity value between 2.0 (maximum) and 0.2 (minimum).
 */
public final class ElasticAnimation extends filters.ElasticFilter implements ProgressTarget {
    public final float maxElastic = 2, minElastic = 0.2F;           // Максимальное и минимальное значение.
    public float currentElastic = maxElastic ;           // Текущее значение

    public ElasticAnimation() {
        // currentElastic starts at 2, so the first finish() replaces whatever this constructor
        // value set.
        super(1.1F);
    }

    @Override
    public final void finish() {
        // Применяем текущее значение к фильтру
        elasticity = currentElastic;
        // The inherited elasticity field is set first, so it matches the value sent through
        // setFloat.
        setFloat(elasticityLocation, elasticity);
    }

    @Override
    public final void setMixture(float values) {
        currentElastic = values;
    }

    @Override
    public final float getMinValue() {
        return minElastic;
    }

    @Override
    public final float getMaxValue() {
        return maxElastic;
    }

    @Override
    public final void setProgress(float progressPercent) {
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
