/*
 * Turns pixels black when they lie within width pixels of any edge, keeping their alpha. The texel
 * uniform holds one pixel's size in texture units and is refreshed whenever the output size
 * changes. The width uniform is uploaded by setWidth, first from onInitialized, and again on later
 * calls.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A black frame width pixels wide round the picture.
 */
public class WidthFilter extends GPUImageFilter {
    public float width;
    public int widthLocation;
    public int texelLocation;

    public WidthFilter(float width) {
        // Dividing the distance to the nearest edge by the texel size converts it to pixels, and
        // the max guards against division by zero. step yields 1 only when that distance is at
        // least width. At 200 pixels wide, x 0.02 is 4 pixels from the edge, so width 5 blacks it
        // out.
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float width;\n"
                + "uniform highp vec2 texel;\n"
                + "void main() {\n"
                + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    highp vec2 edge = min(textureCoordinate, 1.0 - textureCoordinate) / max(texel, vec2(0.000001));\n"
                + "    lowp float inside = step(width, min(edge.x, edge.y));\n"
                + "    gl_FragColor = vec4(c.rgb * inside, c.a);\n"
                + "}");
        this.width = width;
    }

    @Override
    public void onInit() {
        super.onInit();
        widthLocation = GLES20.glGetUniformLocation(getProgram(), "width");
        texelLocation = GLES20.glGetUniformLocation(getProgram(), "texel");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setWidth(width);
    }

    /**
     * Stores the value and uploads it, so calling this after initialization changes the frame.
     */
    public void setWidth(float width) {
        this.width = width;
        setFloat(widthLocation, width);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Math.max(…, 1) keeps a zero width or height from producing an infinite texel size.
        setFloatVec2(texelLocation, new float[]{1f / Math.max(width, 1), 1f / Math.max(height, 1)});
    }
}
