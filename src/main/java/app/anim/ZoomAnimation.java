package app.anim;

import filters.ZoomFilter;
import progress.ProgressTarget;

/**
 * ZoomAnimation: изменяет значение между max и min.
 *
 * In english comments:
 * Interpolates the zoom value between 0.8 (maximum) and 0.2 (minimum).
 */
public final class ZoomAnimation extends ZoomFilter implements ProgressTarget {
    public final  float maxZoom = 0.8f, minZoom = 0.2f; // Максимальное и минимальное значение.
    public float currentZoom = maxZoom;         // Текущее значение.

    public ZoomAnimation() {
        // currentZoom starts at 0.8, so the first finish() replaces whatever this 0.5 set up.
        super(0.5F);
    }

    @Override
    public final void finish() {
        zoom = currentZoom;
        // The zoom field is set first, so it matches the value sent through setFloat.
        setFloat(zoomLocation, zoom);
    }

    @Override
    public final void setMixture(float values) {
        currentZoom = values;
    }

    @Override
    public final float getMinValue() {
        return minZoom;
    }

    @Override
    public final float getMaxValue() {
        return maxZoom;
    }

    @Override
    public final void setProgress(float progressPercent) {
        ProgressTarget.ProgressAnimator.animateTo(this, progressPercent);
    }
}
