/*
 * Samples the input at each texture coordinate plus direction times scroll, and fract wraps the
 * result back into 0..1, so whatever leaves one edge comes back in at the opposite edge. The
 * constructor only stores the three values. onInit looks up the uniform locations in the linked
 * program, and onInitialized then uploads the stored values to them.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Shifts the picture by scroll times (dx, dy) of its size, wrapping round at the edges.
 */
public class ScrollFilter extends GPUImageFilter {
    public float scroll;
    public float dx;
    public float dy;
    public int scrollLocation;
    public int directionLocation;

    public ScrollFilter(float scroll, float dx, float dy) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float scroll;\n"
                + "uniform highp vec2 direction;\n"
                + "void main() {\n"
                + "    gl_FragColor = texture2D(inputImageTexture, fract(textureCoordinate + direction * scroll));\n"
                + "}");
        this.scroll = scroll;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void onInit() {
        super.onInit();
        scrollLocation = GLES20.glGetUniformLocation(getProgram(), "scroll");
        directionLocation = GLES20.glGetUniformLocation(getProgram(), "direction");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(scrollLocation, scroll);
        // dx and dy go up as one vec2. With scroll 0.5, dx 1 and dy 0, a pixel at x 0.75 samples
        // fract(1.25) = 0.25, so the picture moves half its width.
        setFloatVec2(directionLocation, new float[]{dx, dy});
    }
}
