package app.anim;

import progress.ProgressTarget;

/**
 * FadeAnimation: динамически изменяет силу эффекта затухания в FadeFilter.
 *
 * In english comments:
 * Animation for adjusting the fade strength in FadeFilter.
 */
public final class FadeAnimation extends filters.FadeFilter implements ProgressTarget {
    public final float maxFade = 2;           // Максимальное значение эффекта fade.
    public float currentFade = maxFade;       // Текущее значение эффекта fade.

    /**
     * fade is assigned before the FadeUpdateTask is created and queued. Unlike the siblings,
     * setFloat is not called here.
     */
    @Override
    public final void finish() {
        // Установка значения fade
        fade = currentFade;

        // Обновление фильтра выполняется через FadeUpdateTask
        enqueue(new filters.FadeUpdateTask(this));
    }

    @Override
    public final void setMixture(float values) {
        currentFade = values;
    }

    @Override
    public final float getMinValue() {
        // The range runs from 0 to 2.
        return 0;
    } // Минимальное значение fade == 0

    @Override
    public final float getMaxValue() {
        return maxFade;
    }

    @Override
    public final void setProgress(float percent) {
        ProgressTarget.ProgressAnimator.animateTo(this, percent);
    }
}
