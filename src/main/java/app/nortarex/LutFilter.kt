package app.nortarex

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter
import progress.ProgressTarget

/**
 * # LUT filter
 *
 * This filter can map a color correction lut (look up table) over a image.
 * It uses a texture with multiple tiles dedicated for the blue values. Each of them hold the full red and green map.
 * The texture must be set as _inputImageTexture2_.
 *
 * @param intensity The internsity of the mapped color range(0.0 - 1.0). (Values over 1.0 are possible and do intense the color differenz it's a nice effect.)
 */
class LutFilter(private var intensity: Float = 1.0f) : GPUImageTwoInputFilter(FRAGMENT_SHADER), ProgressTarget {

    private var intensityLocation = 0
    private var texResLocation = 0
    private var hTileCountLocation = 0
    private var vTileCountLocation = 0
    override fun getMinValue(): Float = 0.0f
    override fun getMaxValue(): Float = 1.0f
    var targetProgress = 1.0f

    /**
     * Intensity changes only here; setMixture just stores the target.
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
        texResLocation = GLES20.glGetUniformLocation(program, "u_texRes")
        hTileCountLocation = GLES20.glGetUniformLocation(program, "u_hTileCount")
        vTileCountLocation = GLES20.glGetUniformLocation(program, "u_vTileCount")
    }

    override fun onInitialized() {
        super.onInitialized()
        setFloat(intensityLocation, intensity)

        // Only a width of 512 selects 8 tiles per side; any other width uses 5. At 512 each tile
        // is 64 pixels wide, giving 64 red and 64 green steps and 8 * 8 = 64 blue tiles.
        var tileCount = 5f
        when (bitmap.width) {
            512 -> tileCount = 8f
        }

        setFloat(texResLocation, bitmap.width.toFloat())
        setFloat(hTileCountLocation, tileCount)
        setFloat(vTileCountLocation, tileCount)
    }

    /**
     * Sets the same intensity, resolution and tile counts as onInitialized(), so a change to the
     * tile rule must be made in both.
     */
    override fun onDrawArraysPre() {
        super.onDrawArraysPre()

        // apply the intensity and the LUT texture dimensions
        setFloat(intensityLocation, intensity)

        var tileCount = 5f
        when (bitmap.width) { // Texture width is the same as height!
            512 -> tileCount = 8f
        }

        setFloat(texResLocation, bitmap.width.toFloat())  // texture-resolution
        setFloat(hTileCountLocation, tileCount)      // blue horizontal tile count
        setFloat(vTileCountLocation, tileCount)      // blue vertical tile count
    }

    companion object {

        /**
         * lutColor adds half a texel so each lookup lands on a texel center, which with GL_NEAREST
         * returns that exact LUT entry. The blue index is split into a tile row and column: at 512
         * with 8 tiles, blue index 10 is row 1, column 2, at pixel offset (128, 64). The floor and
         * ceil blue tiles are each sampled bilinearly in red and green, then mixed by the blue
         * fraction. Intensity 0 returns the input unchanged. Values above 1 push past the LUT
         * color and are clamped to 0..1.
         */
        private const val FRAGMENT_SHADER = """precision mediump float; // highp recommended because otherwise the values can beyond the range.

// Input Image #INPUT_TYPE is replaced with the input image type. ex. sampler2D or samplerExternalOES
uniform sampler2D inputImageTexture;

// Lut-Texture with config MIN_FILTER and MAG_FILTER: GL_NEAREST, WRAP_S and WRAP_T: CLAMP_TO_EDGE, MIPMAP: NO!!!
uniform sampler2D inputImageTexture2;

uniform float u_texRes;     // Texture-Resolution, must be power of 2: 64, 128, 256, 512, 1024, 2048, 4096
uniform float u_hTileCount; // Horizontal Blue Tiles
uniform float u_vTileCount; // Vertical Blue Tiles
uniform float intensity;  // Internsity of the mapped color range(0.0 - 1.0). (Values over 1.0 are possible and do intense the color differenz it's a nice effect.)

varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;

const float EPSILON = 0.000001;

// Try to get the exact pixel of the lut map image
vec3 lutColor(int texPosX, int texPosY) {
    return texture2D(inputImageTexture2, (0.5 / u_texRes) + vec2(float(texPosX), float(texPosY)) / u_texRes).rgb;
}

vec3 bilinearInterpolate(vec3 cRfGf, vec3 cRfGc, vec3 cRcGf, vec3 cRcGc, float redFract, float greenFract) {
    return mix(mix(cRfGf, cRcGf, redFract), mix(cRfGc, cRcGc, redFract), greenFract);
}

void main() {
    vec4 inputColor = clamp(texture2D(inputImageTexture, textureCoordinate), 0.0, 1.0);

    // Revert premultiplied alpha
    vec3 sourceColor = vec3(inputColor.rgb / max(inputColor.a, EPSILON));

    //float rRange = floor(u_texRes / u_hTileCount - 1.0);
    //float gRange = floor(u_texRes / u_vTileCount - 1.0);
    //float bRange = floor(u_hTileCount * u_hTileCount - 1.0);

    vec3 ranges;
    ranges.r = floor(u_texRes / u_hTileCount - 1.0);
    ranges.g = floor(u_texRes / u_vTileCount - 1.0);
    ranges.b = floor(u_hTileCount * u_vTileCount - 1.0);

    ivec3 floorColor = ivec3(sourceColor * ranges);
    ivec3 ceilColor  = ivec3(ceil(sourceColor * ranges));

    ivec2 tileCount = ivec2(u_hTileCount, u_vTileCount);

    ivec2 tileFloor; // Blue tile index
    tileFloor.y = floorColor.b / tileCount.x;
    tileFloor.x = floorColor.b - (tileFloor.y * tileCount.x);

    ivec2 tileCeil; // Blue tile index
    tileCeil.y = ceilColor.b / tileCount.x;
    tileCeil.x = ceilColor.b - (tileCeil.y * tileCount.x);

    // Map tile index to tile pixel pos.
    tileFloor *= ivec2(u_texRes) / tileCount;
    tileCeil  *= ivec2(u_texRes) / tileCount;

    vec3 lutPrecisionFracts = fract(sourceColor * ranges);

    // Interpolate between red and green
    vec3 lutColorFB = bilinearInterpolate(
        lutColor(tileFloor.x + floorColor.r, tileFloor.y + floorColor.g),
        lutColor(tileFloor.x + floorColor.r, tileFloor.y + ceilColor.g),
        lutColor(tileFloor.x + ceilColor.r,  tileFloor.y + floorColor.g),
        lutColor(tileFloor.x + ceilColor.r,  tileFloor.y + ceilColor.g),
        lutPrecisionFracts.r,
        lutPrecisionFracts.g
    );
    vec3 lutColorCB = bilinearInterpolate(
        lutColor(tileCeil.x + floorColor.r, tileCeil.y + floorColor.g),
        lutColor(tileCeil.x + floorColor.r, tileCeil.y + ceilColor.g),
        lutColor(tileCeil.x + ceilColor.r,  tileCeil.y + floorColor.g),
        lutColor(tileCeil.x + ceilColor.r,  tileCeil.y + ceilColor.g),
        lutPrecisionFracts.r,
        lutPrecisionFracts.g
    );

    // Interpolate between the blue values
    vec3 interpolation = mix(lutColorFB, lutColorCB, lutPrecisionFracts.b);

    // Mix the intensity and do premultiplie alpha
    gl_FragColor = clamp(mix(inputColor, vec4(interpolation.rgb * inputColor.a, inputColor.a), intensity), 0.0, 1.0);
}



"""
    }
}
