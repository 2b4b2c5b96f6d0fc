/*
 * GPU filter that pixelates. Each pixel samples the centre of the square of texture space it falls
 * in, of side range on both axes, and mixes that sample with its own colour by mixLevel. onInit
 * finds both uniforms, and onInitialized sends the fields, the range through setRange.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Blocks of range (a share of the picture's width) blended over the picture by mixLevel.
 */
public class DualRangeFilter extends GPUImageFilter {
    /**
     * With a range of 0.1, coordinate 0.23 falls in block 2 and is sampled at (2 + 0.5) * 0.1 =
     * 0.25. A mixLevel of 0 leaves the picture as it is.
     */
    public float range = 0.01f;
    public float mixLevel = 1f;
    public int rangeLocation;
    public int mixLevelLocation;

    public DualRangeFilter() {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float range;\n"
                + "uniform lowp float mixLevel;\n"
                + "void main() {\n"
                + "    highp vec2 cell = (floor(textureCoordinate / range) + 0.5) * range;\n"
                + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = mix(c, texture2D(inputImageTexture, cell), mixLevel);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        rangeLocation = GLES20.glGetUniformLocation(getProgram(), "range");
        mixLevelLocation = GLES20.glGetUniformLocation(getProgram(), "mixLevel");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setRange(range);
        setFloat(mixLevelLocation, mixLevel);
    }

    /**
     * Clamps the range to at least 0.0001 so the shader never divides by zero or by a negative
     * size; a range of 0 is stored and sent as 0.0001.
     */
    public void setRange(float range) {
        this.range = Math.max(range, 0.0001f);
        setFloat(rangeLocation, this.range);
    }
}
