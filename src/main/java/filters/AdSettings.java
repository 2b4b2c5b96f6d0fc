/*
 * GPU filter that resamples the picture around its centre, with a separate factor per axis of 1 +
 * 0.3 times scaleX or scaleY. onInit looks up the two uniform locations once the shader program
 * exists, and onInitialized then uploads the field values. The fields must therefore be set before
 * the filter is initialised.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Scales the picture about its middle; scaleX and scaleY shrink (positive) or widen (negative) each axis.
 */
public class AdSettings extends GPUImageFilter {
    /**
     * 0 gives a factor of 1, which leaves the picture unchanged. A value of 1 gives 1.3, so
     * coordinate 0.9 samples 0.5 + 0.4 * 1.3 = 1.02. A value of -1 gives 0.7, so 0.9 samples 0.78
     * and the picture is enlarged.
     */
    public float scaleX = 0f;
    public float scaleY = 0f;
    public int scaleXLocation;
    public int scaleYLocation;

    public AdSettings() {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float scaleX;\n"
                + "uniform highp float scaleY;\n"
                + "void main() {\n"
                + "    highp vec2 uv = 0.5 + (textureCoordinate - 0.5) * vec2(1.0 + 0.3 * scaleX, 1.0 + 0.3 * scaleY);\n"
                + "    gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        scaleXLocation = GLES20.glGetUniformLocation(getProgram(), "scaleX");
        scaleYLocation = GLES20.glGetUniformLocation(getProgram(), "scaleY");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(scaleXLocation, scaleX);
        setFloat(scaleYLocation, scaleY);
    }
}
