/*
 * Moves each row sideways by a sine of its height, scaled by shake. onInit finds the uniform's
 * location, and onInitialized uploads the value given to the constructor.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Waves the rows sideways; shake is how far, in thousandths of the width.
 */
public class ShakeFilter extends GPUImageFilter {
    public float shake;
    public int shakeLocation;

    public ShakeFilter(float shake) {
        // sin(y * 60) repeats every 2π/60 ≈ 0.105 of the height, about 9.5 waves from top to
        // bottom. Shake 10 gives a peak offset of 10 × 0.002 = 0.02 of the width.
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float shake;\n"
                + "void main() {\n"
                + "    highp vec2 uv = textureCoordinate;\n"
                + "    uv.x += sin(uv.y * 60.0) * shake * 0.002;\n"
                + "    gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}");
        this.shake = shake;
    }

    @Override
    public void onInit() {
        super.onInit();
        shakeLocation = GLES20.glGetUniformLocation(getProgram(), "shake");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(shakeLocation, shake);
    }
}
