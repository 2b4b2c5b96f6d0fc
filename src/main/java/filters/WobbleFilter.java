/*
 * Bends the picture with two sine waves: x shifts with a sine of y, and y with a sine of the
 * already shifted x. Both strengths start at 0, so the picture is unchanged unless the fields are
 * set before onInitialized uploads them. onInit must run first to find the locations.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Bends the picture in waves; wobbleX and wobbleY are the sideways and up-down strength.
 */
public class WobbleFilter extends GPUImageFilter {
    public float wobbleX = 0f;
    public float wobbleY = 0f;
    public int wobbleXLocation;
    public int wobbleYLocation;

    public WobbleFilter() {
        // sin(v * 20) repeats every 2π/20 ≈ 0.314 of the size, about 3.2 waves across. Strength 1
        // moves samples up to 0.1 of the width or height. Because the second line uses the updated
        // uv.x, wobbleX also changes the shape of the vertical wave.
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float wobbleX;\n"
                + "uniform highp float wobbleY;\n"
                + "void main() {\n"
                + "    highp vec2 uv = textureCoordinate;\n"
                + "    uv.x += sin(uv.y * 20.0) * wobbleX * 0.1;\n"
                + "    uv.y += sin(uv.x * 20.0) * wobbleY * 0.1;\n"
                + "    gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        wobbleXLocation = GLES20.glGetUniformLocation(getProgram(), "wobbleX");
        wobbleYLocation = GLES20.glGetUniformLocation(getProgram(), "wobbleY");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(wobbleXLocation, wobbleX);
        setFloat(wobbleYLocation, wobbleY);
    }
}
