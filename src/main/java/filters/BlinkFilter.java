/*
 * GPU filter that scales the red, green and blue of each pixel by one uniform and keeps alpha. The
 * uniform is looked up in onInit and filled from the field in onInitialized.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Light level: blink 1 shows the picture as it is, 0 turns it black.
 */
public class BlinkFilter extends GPUImageFilter {
    /**
     * Read only in onInitialized, so set it before the filter is initialised. A value of 0.5 turns
     * (0.8, 0.4, 0.2) into (0.4, 0.2, 0.1).
     */
    public float blink = 1f;
    public int blinkLocation;

    public BlinkFilter() {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float blink;\n"
                + "void main() {\n"
                + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(c.rgb * blink, c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        blinkLocation = GLES20.glGetUniformLocation(getProgram(), "blink");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(blinkLocation, blink);
    }
}
