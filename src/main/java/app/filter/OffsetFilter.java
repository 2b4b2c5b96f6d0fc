/*
 * A GPUImage filter whose fragment shader shifts each pixel's RGB by one uniform and clamps to
 * 0..1, leaving alpha alone; onInit finds the uniform and onInitialized loads the field into it.
 */
package app.filter;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Brightness offset: offset is added to every channel, from -1 (black) through 0 (unchanged) to 1
 * (white).
 */
public class OffsetFilter extends GPUImageFilter {
    public float offset;
    public int offsetLocation;

    public OffsetFilter() {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float offset;\n"
                + "void main() {\n"
                + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(clamp(c.rgb + vec3(offset), 0.0, 1.0), c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        // The uniform's location only exists once the program is linked, which happens in onInit.
        offsetLocation = GLES20.glGetUniformLocation(getProgram(), "offset");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The field is sent to the shader here; left at Java's default 0, the picture comes
        // through unchanged.
        setFloat(offsetLocation, offset);
    }
}
