/*
 * GPU filter that raises each colour channel to the power bounce and keeps alpha. The value comes
 * in through the constructor, its uniform location is found in onInit, and the value is sent in
 * onInitialized.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Gamma: bounce 1 keeps the picture, above 1 darkens the mid-tones, below 1 lightens them.
 */
public class BounceFilter extends GPUImageFilter {
    /**
     * A bounce of 2 maps a channel of 0.5 to 0.25, and a bounce of 0.5 maps 0.25 to 0.5. Channels
     * at 0 or 1 stay where they are for any positive bounce.
     */
    public float bounce;
    public int bounceLocation;

    public BounceFilter(float bounce) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float bounce;\n"
                + "void main() {\n"
                + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(pow(c.rgb, vec3(bounce)), c.a);\n"
                + "}");
        this.bounce = bounce;
    }

    @Override
    public void onInit() {
        super.onInit();
        bounceLocation = GLES20.glGetUniformLocation(getProgram(), "bounce");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(bounceLocation, bounce);
    }
}
