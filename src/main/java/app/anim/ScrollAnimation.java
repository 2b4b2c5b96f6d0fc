/*
 * Keeps a pending scroll value within the 0 to 1 range given by getMinValue and getMaxValue;
 * setMixture only stores it, and nothing reaches the filter until finish copies it, so finish must
 * follow setMixture.
 */
package app.anim;

import filters.ScrollFilter;
import progress.ProgressTarget;

/**
 * ScrollAnimation — анимация значения scroll эффекта.
 * <p>
 * In english comments:
 * ScrollAnimation — interpolates the scroll value between 0 and 1.
 */
public final class ScrollAnimation extends ScrollFilter implements ProgressTarget {
    public final float maxScroll = 1;
    public float currentScroll = maxScroll;

    public ScrollAnimation() {
        super(1, 1, 1);
    }

    @Override
    public final void finish() {
        // Setting the inherited field before the uniform keeps both holding the same value.
        scroll = currentScroll;
        setFloat(scrollLocation, scroll);
    }

    @Override
    public final void setMixture(float values) {
        currentScroll = values;
    }

    @Override
    public final float getMinValue() {
        return 0;
    }

    @Override
    public final float getMaxValue() {
        return maxScroll;
    }

    @Override
    public final void setProgress(float progressPercent) {
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
