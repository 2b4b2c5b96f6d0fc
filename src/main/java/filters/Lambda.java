/*
 * GPU filter that multiplies red, green and blue by their own factors and keeps alpha. The array's
 * location is found in onInit, and the three factors are uploaded together in onInitialized.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Per-channel gain: steps holds the factors for red, green and blue.
 */
public class Lambda extends GPUImageFilter {
    /**
     * Must hold three factors, in red, green, blue order, to fill the shader's steps[3]. For
     * example, {1.2, 1, 0.8} turns (0.5, 0.5, 0.5) into (0.6, 0.5, 0.4).
     */
    public float[] steps = new float[]{1f, 1f, 1f};
    public int stepsLocation;

    public Lambda() {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float steps[3];\n"
                + "void main() {\n"
                + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(c.r * steps[0], c.g * steps[1], c.b * steps[2], c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        stepsLocation = GLES20.glGetUniformLocation(getProgram(), "steps");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloatArray(stepsLocation, steps);
    }
}
