/*
 * Slants the picture by shifting x in proportion to y and y in proportion to x, both measured from
 * the centre line, so the middle row and column stay put. The two strengths are set in the
 * constructor, located in onInit and uploaded in onInitialized.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Slants the picture: skewX shifts rows by their height, skewY columns by their width.
 */
public class SkewFilter extends GPUImageFilter {
    public float skewX;
    public float skewY;
    public int skewXLocation;
    public int skewYLocation;

    public SkewFilter(float skewX, float skewY) {
        // The y line reads uv.x after it has already been skewed, so with both strengths set the
        // two shears compound. With skewX 1, the top row (y 1) shifts by 0.5 × 0.3 = 0.15 of the
        // width, and the row at y 0.5 does not move.
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float skewX;\n"
                + "uniform highp float skewY;\n"
                + "void main() {\n"
                + "    highp vec2 uv = textureCoordinate;\n"
                + "    uv.x += (uv.y - 0.5) * skewX * 0.3;\n"
                + "    uv.y += (uv.x - 0.5) * skewY * 0.3;\n"
                + "    gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}");
        this.skewX = skewX;
        this.skewY = skewY;
    }

    @Override
    public void onInit() {
        super.onInit();
        skewXLocation = GLES20.glGetUniformLocation(getProgram(), "skewX");
        skewYLocation = GLES20.glGetUniformLocation(getProgram(), "skewY");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(skewXLocation, skewX);
        setFloat(skewYLocation, skewY);
    }
}
