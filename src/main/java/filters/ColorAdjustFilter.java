/*
 * GPU filter that tints the picture. It takes each pixel's luminance, builds an overlay-style tone
 * from that luminance and filterColor, and mixes the tone over the original by intensity. The
 * constructor stores both values, and onInitialized uploads them to the locations found in onInit.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Monochrome in a colour: the picture's luminance in color, blended by the intensity at colorLocation.
 */
public class ColorAdjustFilter extends GPUImageFilter {
    /**
     * An intensity of 0 keeps the picture, and 1 shows only the tone. With a red colour of (1, 0,
     * 0, 1), a pixel of luminance 0.25 gets the tone (0.5, 0, 0), and one of luminance 0.75 gets
     * (1, 0.5, 0.5).
     */
    public float intensity;
    /**
     * Sent with setFloatVec4, so it needs four floats; the shader reads only the first three. The
     * array is kept by reference, not copied.
     */
    public float[] color;
    public int colorLocation;
    public int filterColorLocation;

    public ColorAdjustFilter(float intensity, float[] color) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float color;\n"
                + "uniform lowp vec4 filterColor;\n"
                + "void main() {\n"
                + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "    lowp vec3 tone = l < 0.5 ? 2.0 * l * filterColor.rgb : 1.0 - 2.0 * (1.0 - l) * (1.0 - filterColor.rgb);\n"
                + "    gl_FragColor = vec4(mix(c.rgb, tone, color), c.a);\n"
                + "}");
        this.intensity = intensity;
        this.color = color;
    }

    @Override
    public void onInit() {
        super.onInit();
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "color");
        filterColorLocation = GLES20.glGetUniformLocation(getProgram(), "filterColor");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(colorLocation, intensity);
        setFloatVec4(filterColorLocation, color);
    }
}
