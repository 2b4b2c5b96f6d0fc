/*
 * Blends each pixel toward its sepia colour by tint and leaves alpha unchanged. tint is passed to
 * the constructor, its location is found in onInit, and the value is uploaded in onInitialized.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Sepia: tint 0 keeps the picture, 1 gives full sepia.
 */
public class TintFilter extends GPUImageFilter {
    public float tint;
    public int tintLocation;

    public TintFilter(float tint) {
        // Each sepia channel is a weighted sum of r, g and b. Because the weights can add up to
        // more than 1, min clamps the result. White (1,1,1) gives 1.351, 1.203 and 0.937, which
        // clamps to (1, 1, 0.937). mix is linear, so tint 0.5 lands halfway between the two.
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float tint;\n"
                + "void main() {\n"
                + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp vec3 sepia = vec3(dot(c.rgb, vec3(0.393, 0.769, 0.189)), dot(c.rgb, vec3(0.349, 0.686, 0.168)), dot(c.rgb, vec3(0.272, 0.534, 0.131)));\n"
                + "    gl_FragColor = vec4(mix(c.rgb, min(sepia, 1.0), tint), c.a);\n"
                + "}");
        this.tint = tint;
    }

    @Override
    public void onInit() {
        super.onInit();
        tintLocation = GLES20.glGetUniformLocation(getProgram(), "tint");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(tintLocation, tint);
    }
}
