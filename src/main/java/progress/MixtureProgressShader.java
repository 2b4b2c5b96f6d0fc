/*
 * A GPUImage filter that feeds progressValue into the shader uniform mixturePercent, and serves as
 * a ProgressTarget over the range 0 to 1. onInit finds the uniform's location. onDrawArraysPre and
 * onDraw upload progressValue before drawing, so a value stored by setMixture shows on the next
 * draw. setProgress stores and uploads at once.
 */
package progress;

import app.view.ViewInflater;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.nio.FloatBuffer;

public class MixtureProgressShader extends GPUImageFilter implements ProgressTarget {
    public int mixtureLocation;
    /**
     * Starts equal to maxValue, so before any call the shader receives 1.
     */
    public float progressValue = 1.0F;
    public final float maxValue = 1.0F;

    public MixtureProgressShader() {
    }

    public MixtureProgressShader(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override // progress.ProgressTarget
    public final float getMaxValue() {
        return this.maxValue;
    }

    @Override // progress.ProgressTarget
    public final float getMinValue() {
        return 0.0F;
    }

    @Override // progress.ProgressTarget
    public final void setMixture(float f) {
        // Only stores the value; unlike setProgress, nothing is uploaded until the next draw.
        this.progressValue = f;
    }

    @Override // progress.ProgressTarget
    public final void finish() {
    }

    @Override
    public void onDrawArraysPre() {
        setFloat(this.mixtureLocation, this.progressValue);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Looked up after super.onInit() has run; the location is needed before onDrawArraysPre or
        // onDraw upload the value.
        this.mixtureLocation = GLES20.glGetUniformLocation(getProgram(), "mixturePercent");
        GLES20.glGetUniformLocation(getProgram(), "transformMatrix");
    }

    @Override
    public final void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        setFloat(this.mixtureLocation, this.progressValue);
        super.onDraw(textureId, vertexBuffer, textureBuffer);
    }

    @Override // progress.ProgressTarget
    public final void setProgress(float percent) {
        // Overrides the interface default, so ProgressAnimator and finish are not used here. The
        // percent is divided by 100 first, e.g. 50 becomes 0.5, before ViewInflater.interpolate
        // combines it with maxValue and 0.
        float value = ViewInflater.interpolate(this.maxValue, 0.0F, percent / 100, 0.0F);
        this.progressValue = value;
        setFloat(this.mixtureLocation, value);
    }
}
