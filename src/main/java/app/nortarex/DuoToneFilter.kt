/*
 * Recolors an image on the GPU: the fragment shader un-premultiplies each pixel, bends its RGB by
 * intensity, takes its luminance and blends from the dark tone to the light tone by that
 * luminance, then premultiplies again. Uniform locations are fetched in onInit and the intensity
 * and both colors are uploaded in onInitialized. setMixture only records a target value, and
 * finish later copies it into intensity and sends it to the shader.
 */
package app.nortarex

import android.graphics.Color
import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import progress.ProgressTarget

class DuoToneFilter(
    private var intensity: Float = 1.0f
) : GPUImageFilter(
    VERTEX_SHADER,
    FRAGMENT_SHADER
), ProgressTarget {

    private var lightLocation: Int = 0
    private var darkLocation: Int = 0
    private var intensityLocation: Int = 0

    /**
     * Stay empty unless the secondary constructor runs; each then holds RGBA in 0..1 with alpha
     * fixed at 1.
     */
    private var lightColor = FloatArray(0)
    private var darkColor = FloatArray(0)

    override fun getMinValue(): Float = 0.0f
    override fun getMaxValue(): Float = 1.0f
    var targetProgress = 1.0f

    constructor(lightColor: Int, darkColor: Int, intensity: Float) : this(intensity) {
        // Each 0..255 channel is scaled to 0..1, e.g. 0xFF8040 gives red 1.0, green about 0.502
        // and blue about 0.251.
        this.lightColor = floatArrayOf(
            Color.red(lightColor) / 255.0f,
            Color.green(lightColor) / 255.0f,
            Color.blue(lightColor) / 255.0f,
            1.0f,
        )

        this.darkColor = floatArrayOf(
            Color.red(darkColor) / 255.0f,
            Color.green(darkColor) / 255.0f,
            Color.blue(darkColor) / 255.0f,
            1.0f,
        )
    }

    /**
     * A value passed to setMixture reaches the shader only here, not when it is set.
     */
    override fun finish() {
        intensity = targetProgress
        setFloat(intensityLocation, intensity)
    }

    override fun setMixture(mixture: Float) {
        targetProgress = mixture
    }

    // looks up the shader's uniform locations
    override fun onInit() {
        super.onInit()
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity")
        lightLocation = GLES20.glGetUniformLocation(program, "u_light")
        darkLocation = GLES20.glGetUniformLocation(program, "u_dark")

    }

    // uploads the intensity and the two tone colors
    override fun onInitialized() {
        // Relies on the locations found in onInit, so it must run after that.
        setFloat(intensityLocation, intensity)

        setFloatVec4(lightLocation, lightColor)
        setFloatVec4(darkLocation, darkColor)
    }

    companion object {
        private const val VERTEX_SHADER = """attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""

        /**
         * Positive intensity brightens with 1-(1-c)^(i+1), so intensity 1 turns a channel of 0.5
         * into 0.75; negative intensity darkens with c^(1-i), and zero leaves the color unchanged.
         */
        private const val FRAGMENT_SHADER =
            """precision mediump float; // highp recommended because otherwise the values can beyond the range.

// Input Image #INPUT_TYPE is replaced with the input image type. ex. sampler2D or samplerExternalOES
uniform sampler2D inputImageTexture;

uniform float intensity;

uniform vec4 u_light;
uniform vec4 u_dark;

varying vec2 textureCoordinate;

const float EPSILON = 0.000001;
const vec3 GRAYSCALE_WEIGHTS = vec3(0.2126, 0.7152, 0.0722);

vec4 mapColor(vec4 color) {
    if (intensity > 0.0) {
        color.rgb = 1.0 - pow(1.0 - color.rgb, vec3(max(intensity + 1.0, EPSILON)));
    } else {
        color.rgb = pow(color.rgb, vec3(max(-intensity + 1.0, EPSILON)));
    }

    // Colorimetric (perceptual luminance-preserving) RGB to grayscale conversion
    // https://en.wikipedia.org/wiki/Grayscale#Colorimetric_(perceptual_luminance-preserving)_conversion_to_grayscale
    float luminance = dot(GRAYSCALE_WEIGHTS, color.rgb);

    // Apply DuoTone
    vec4 duotone = mix(u_dark, u_light, clamp(luminance, 0.0, 1.0));
    duotone.a *= color.a;

    return duotone;
}

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    color.rgb /= max(color.a, EPSILON);       // Revert premultiplied alpha
    color = mapColor(color);
    color.rgb *= color.a;
    gl_FragColor = color;
}



"""
    }
}
