/*
 * GPU filter that keeps each column but replaces the rows with bands, every pixel sampling the
 * middle of its band. The band's share of the texture is height divided by the output height in
 * pixels, so both uniforms are needed. height comes from the field in onInitialized, and the image
 * height is sent each time the output size changes.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Horizontal bands: rows of height pixels each show the colour of their middle row.
 */
public class HeightFilter extends GPUImageFilter {
    /**
     * Band height in pixels; values below 1 count as 1. With a height of 4 on a 400-pixel output
     * the band is 0.01, so y = 0.237 falls in band 23 and samples 0.235.
     */
    public float height = 1f;
    public int heightLocation;
    public int imageHeightLocation;

    public HeightFilter() {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float height;\n"
                + "uniform highp float imageHeight;\n"
                + "void main() {\n"
                + "    highp float band = max(height, 1.0) / max(imageHeight, 1.0);\n"
                + "    highp vec2 uv = vec2(textureCoordinate.x, (floor(textureCoordinate.y / band) + 0.5) * band);\n"
                + "    gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        heightLocation = GLES20.glGetUniformLocation(getProgram(), "height");
        imageHeightLocation = GLES20.glGetUniformLocation(getProgram(), "imageHeight");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(heightLocation, height);
    }

    /**
     * Here height is the parameter, the new output height in pixels, not the field of the same
     * name. That pixel count is what the shader divides the band height by.
     */
    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setFloat(imageHeightLocation, height);
    }
}
