/*
 * Posterizes by rounding each colour channel to the nearest multiple of 1/stepCount and keeping
 * alpha. stepCount starts at 10, has no constructor argument and is uploaded once in
 * onInitialized, after onInit has found its location.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Posterize: each channel keeps stepCount levels.
 */
public class StepFilter extends GPUImageFilter {
    public int stepCount = 10;
    public int stepCountLocation;

    public StepFilter() {
        // max(stepCount, 1.0) keeps zero or negative counts from dividing by zero. With stepCount
        // 4, a channel of 0.3 gives floor(1.2 + 0.5) = 1, which is 0.25.
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float stepCount;\n"
                + "void main() {\n"
                + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    highp float levels = max(stepCount, 1.0);\n"
                + "    gl_FragColor = vec4(floor(c.rgb * levels + 0.5) / levels, c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        stepCountLocation = GLES20.glGetUniformLocation(getProgram(), "stepCount");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The int field is uploaded through setFloat because the shader declares the uniform as a
        // float.
        setFloat(stepCountLocation, stepCount);
    }
}
