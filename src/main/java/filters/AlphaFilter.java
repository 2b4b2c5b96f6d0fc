/*
 * GPU filter that multiplies each pixel's alpha by a uniform and leaves its colour channels as
 * sampled. The uniform's location is looked up in onInit, and the stored alpha is sent in
 * onInitialized.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Opacity: alpha 1 shows the picture as it is, 0 makes it transparent.
 */
public class AlphaFilter extends GPUImageFilter {
    /**
     * An alpha of 0.5 turns a pixel with alpha 0.8 into 0.4, with its rgb unchanged.
     */
    public float alpha = 1f;
    public int alphaLocation;

    public AlphaFilter() {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float alpha;\n"
                + "void main() {\n"
                + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(c.rgb, c.a * alpha);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        alphaLocation = GLES20.glGetUniformLocation(getProgram(), "alpha");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setAlpha(alpha);
    }

    /**
     * Keeps the value in the field as well as sending it, so that onInitialized can send it again
     * once the program and its location exist.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        setFloat(alphaLocation, alpha);
    }
}
