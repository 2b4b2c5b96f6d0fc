/*
 * Magnifies around the centre by shrinking texture coordinates toward 0.5. zoom is taken in the
 * constructor, its location is found in onInit and it is uploaded in onInitialized.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Zooms into the middle: zoom 0 shows the whole picture, 1 the middle quarter.
 */
public class ZoomFilter extends GPUImageFilter {
    public float zoom;
    public int zoomLocation;

    public ZoomFilter(float zoom) {
        // The scale is 1 − 0.5 × zoom. At zoom 1, coordinates span 0.25..0.75, half of each side
        // and a quarter of the area. At zoom 2 the scale is 0 and every pixel samples the centre.
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float zoom;\n"
                + "void main() {\n"
                + "    highp vec2 uv = 0.5 + (textureCoordinate - 0.5) * (1.0 - 0.5 * zoom);\n"
                + "    gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}");
        this.zoom = zoom;
    }

    @Override
    public void onInit() {
        super.onInit();
        zoomLocation = GLES20.glGetUniformLocation(getProgram(), "zoom");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(zoomLocation, zoom);
    }
}
