package progress;

import app.view.ViewInflater;

import android.opengl.GLES20;

import g6.C_2;

import java.nio.FloatBuffer;

public class MixtureProgressShader extends C_2 implements ProgressTarget {
    public int mixtureLocation;
    /**
     * Starts at full mixture, the same as maxValue.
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
        this.progressValue = f;
    }

    @Override // progress.ProgressTarget
    public final void finish() {
    }

    @Override
    public void i() {
        // Sends the stored value to the mixturePercent uniform.
        o(this.mixtureLocation, this.progressValue);
    }

    @Override
    public void j() {
        super.j();
        // Looked up after super.j() has run; the location is needed before i or h upload the
        // value.
        this.mixtureLocation = GLES20.glGetUniformLocation(this.d_3, "mixturePercent");
        GLES20.glGetUniformLocation(this.d_3, "transformMatrix");
    }

    @Override
    public final void h(int primitiveType, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // Re-sends the value before every draw, so a setMixture stored earlier takes effect here.
        o(this.mixtureLocation, this.progressValue);
        super.h(primitiveType, vertexBuffer, textureBuffer);
    }

    @Override // progress.ProgressTarget
    public final void setProgress(float percent) {
        // Percent is turned into a fraction first, 40 becomes 0.4; unlike setMixture, the result
        // is sent to the shader immediately.
        float value = ViewInflater.interpolate(this.maxValue, 0.0F, percent / 100, 0.0F);
        this.progressValue = value;
        o(this.mixtureLocation, value);
    }
}
