package app.anim;

import progress.ProgressTarget;
import app.view.ViewInflater;

/**
 * DualRangeAnimation: управляет двумя параметрами фильтра —
 * значением диапазона A и уровнем смешивания.
 *
 * In english comments:
 * Animation that interpolates two separate values: range A and the mix level.
 */
public final class DualRangeAnimation extends filters.DualRangeFilter implements ProgressTarget {
    public final float maxRangeA = 0.06f, minRangeA = 0.006f, baseRangeA = 0.01F;     // Границы значений.
    public float currentRangeA = maxRangeA;        // Текущее значение диапазона A.

    public final float minRangeB = 0.01F;       // Минимальный уровень смешивания.
    public float currentRangeB = 1;        // Текущее значение уровня смешивания.

    /**
     * This is the only place either value reaches the filter. setProgress only computes them, so
     * call finish() after it.
     */
    @Override
    public final void finish() {
        // Параметр A
        setRange(currentRangeA);

        // Уровень смешивания
        mixLevel = currentRangeB;
        setFloat(mixLevelLocation, mixLevel);
    }

    @Override
    public final void setMixture(float values) {
        // Only range A follows setMixture(). The mix level keeps the value setProgress last gave
        // it.
        currentRangeA = values;
    }

    @Override
    public final float getMinValue() {
        // Reports baseRangeA (0.01), not minRangeA (0.006). This is the same base setProgress
        // passes when interpolating range A.
        return baseRangeA;
    }

    @Override
    public final float getMaxValue() {
        return maxRangeA;
    }

    /**
     * Устанавливает прогресс анимации (0–100%) и вычисляет соответствующие значения
     * для двух параметров: диапазона A и уровня смешивания. Значения в фильтр не передаются.
     *
     * In english: Sets the animation progress (0–100%) and interpolates values for two parameters:
     * range A and the mix level. The values are not applied to the filter here.
     *
     * @param progressPercent прогресс анимации в процентах (0–100) | progress percentage (0–100)
     */
    @Override
    public final void setProgress(float progressPercent) {
        // Fraction of progress, so 25 gives 0.25. Nothing here clamps it to 0–1.
        float factorA = progressPercent / 100;

        // Параметр A: если прогресс 0 → baseRangeA, если 100 → maxRangeA
        currentRangeA = ViewInflater.interpolate(maxRangeA, baseRangeA, factorA, baseRangeA);

        // Параметр B: если прогресс 0 → minRangeB, если 100 → minRangeA
        currentRangeB = ViewInflater.interpolate(minRangeA, minRangeB, factorA, minRangeB);
    }
}
