/*
 * Builds GPUImage filters for the glitter strip's effects at a given strength. create passes seven
 * effects to GPUImage's own filters and maps the strength onto each filter's main parameter. Every
 * other type is looked up in a table of fragment shaders. The shader is prefixed with a shared
 * header and wrapped in a MixtureProgressShader that is given the strength. A type found in
 * neither place gets null, so callers must handle no filter.
 */
package app.gpu

import android.graphics.PointF
import app.filter.AdjustmentType
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter
import progress.MixtureProgressShader

/**
 * The effects of the glitter strip. strength runs from 0 to 1; the shader effects blend from the
 * picture (0) to the full effect (1), the geometric ones bend the picture that much further.
 */
internal object GlitterFilters {

    /**
     * Prepended to every fragment in the table. It declares the texture and the mixturePercent
     * uniform that the fragments read. It also defines lum, a weighted sum of the channels, and
     * rand, a value in [0,1) fixed for each coordinate, so grain and glitches stay put from one
     * render to the next.
     */
    private const val HEAD = """precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform lowp float mixturePercent;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
float rand(vec2 co) { return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453); }
"""

    /** Maps the picture through a colour ramp by its luminance, then blends by strength. */
    private fun ramp(dark: String, mid: String, light: String) = """
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    float l = lum(base.rgb);
    vec3 c = l < 0.5 ? mix($dark, $mid, l * 2.0) : mix($mid, $light, l * 2.0 - 1.0);
    gl_FragColor = vec4(mix(base.rgb, c, mixturePercent), base.a);
}"""

    /**
     * Fragment bodies keyed by effect; each holds only main and relies on HEAD. All but the four
     * mirrors and LOW_QUALITY give back the picture unchanged when mixturePercent is 0. The
     * mirrors ignore it. LOW_QUALITY still samples a 400-cell grid and rounds colours to nine
     * levels at 0. The ramp effects choose their colour by luminance: l 0.25 lands halfway between
     * dark and mid, and l 0.75 halfway between mid and light. DROSTE at full strength maps a pixel
     * 0.1 from the centre to level 2, so it samples four times farther out.
     */
    private val shaders = mapOf(
        AdjustmentType.ANAGLYPH to """
void main() {
    vec2 d = vec2(0.015 * mixturePercent, 0.0);
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    float r = texture2D(inputImageTexture, textureCoordinate - d).r;
    vec2 gb = texture2D(inputImageTexture, textureCoordinate + d).gb;
    gl_FragColor = vec4(r, gb, base.a);
}""",
        AdjustmentType.WISP to """
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    float h = textureCoordinate.y * 6.0 + textureCoordinate.x * 2.0;
    vec3 rainbow = clamp(abs(mod(h + vec3(0.0, 4.0, 2.0), 6.0) - 3.0) - 1.0, 0.0, 1.0);
    gl_FragColor = vec4(mix(base.rgb, base.rgb * 0.5 + rainbow * 0.5, mixturePercent), base.a);
}""",
        AdjustmentType.WAVY to """
void main() {
    vec2 uv = textureCoordinate;
    uv.x += sin(uv.y * 40.0) * 0.012 * mixturePercent;
    vec4 c = texture2D(inputImageTexture, uv);
    float b = texture2D(inputImageTexture, uv + vec2(0.008 * mixturePercent, 0.0)).b;
    gl_FragColor = vec4(c.r, c.g, b, c.a);
}""",
        AdjustmentType.DISPERSION to """
void main() {
    vec2 fromCenter = textureCoordinate - 0.5;
    float d = 0.04 * mixturePercent;
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    float r = texture2D(inputImageTexture, 0.5 + fromCenter * (1.0 + d)).r;
    float b = texture2D(inputImageTexture, 0.5 + fromCenter * (1.0 - d)).b;
    gl_FragColor = vec4(r, base.g, b, base.a);
}""",
        AdjustmentType.DROSTE to """
void main() {
    vec2 p = textureCoordinate - 0.5;
    float m = max(abs(p.x), abs(p.y));
    float level = floor(-log2(max(m * 2.0, 0.0001)) * mixturePercent);
    vec2 uv = 0.5 + p * pow(2.0, level);
    gl_FragColor = texture2D(inputImageTexture, uv);
}""",
        AdjustmentType.FIRE to ramp("vec3(0.1, 0.0, 0.0)", "vec3(0.9, 0.2, 0.0)", "vec3(1.0, 0.9, 0.3)"),
        AdjustmentType.MOLTEN_GOLD to ramp("vec3(0.15, 0.08, 0.0)", "vec3(0.8, 0.55, 0.1)", "vec3(1.0, 0.95, 0.6)"),
        AdjustmentType.FROSTED to """
void main() {
    vec2 jitter = (vec2(rand(textureCoordinate), rand(textureCoordinate.yx)) - 0.5) * 0.03 * mixturePercent;
    gl_FragColor = texture2D(inputImageTexture, textureCoordinate + jitter);
}""",
        AdjustmentType.GLITCH to """
void main() {
    float band = floor(textureCoordinate.y * 24.0);
    float shift = (rand(vec2(band, 1.0)) > 0.7 ? rand(vec2(band, 2.0)) - 0.5 : 0.0) * 0.1 * mixturePercent;
    vec2 uv = textureCoordinate + vec2(shift, 0.0);
    vec4 c = texture2D(inputImageTexture, uv);
    float r = texture2D(inputImageTexture, uv + vec2(0.01 * mixturePercent, 0.0)).r;
    gl_FragColor = vec4(r, c.g, c.b, c.a);
}""",
        AdjustmentType.LOW_QUALITY to """
void main() {
    float cells = mix(400.0, 40.0, mixturePercent);
    vec2 uv = (floor(textureCoordinate * cells) + 0.5) / cells;
    vec4 c = texture2D(inputImageTexture, uv);
    gl_FragColor = vec4(floor(c.rgb * 8.0 + 0.5) / 8.0, c.a);
}""",
        AdjustmentType.MIRROR_1 to "void main() { vec2 uv = textureCoordinate; uv.x = uv.x > 0.5 ? 1.0 - uv.x : uv.x; gl_FragColor = texture2D(inputImageTexture, uv); }",
        AdjustmentType.MIRROR_2 to "void main() { vec2 uv = textureCoordinate; uv.x = uv.x < 0.5 ? 1.0 - uv.x : uv.x; gl_FragColor = texture2D(inputImageTexture, uv); }",
        AdjustmentType.MIRROR_3 to "void main() { vec2 uv = textureCoordinate; uv.y = uv.y > 0.5 ? 1.0 - uv.y : uv.y; gl_FragColor = texture2D(inputImageTexture, uv); }",
        AdjustmentType.MIRROR_4 to "void main() { vec2 uv = textureCoordinate; uv.y = uv.y < 0.5 ? 1.0 - uv.y : uv.y; gl_FragColor = texture2D(inputImageTexture, uv); }",
        AdjustmentType.NIGHT_VISION to """
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    float l = lum(base.rgb) * (0.85 + 0.15 * sin(textureCoordinate.y * 600.0));
    vec3 c = vec3(0.1, 1.0, 0.2) * (l * 1.3 + rand(textureCoordinate) * 0.1);
    gl_FragColor = vec4(mix(base.rgb, c, mixturePercent), base.a);
}""",
        AdjustmentType.OLD_MOVIE to """
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    float l = lum(base.rgb);
    vec3 sepia = vec3(l * 1.07, l * 0.74, l * 0.43);
    float vignette = 1.0 - dot(textureCoordinate - 0.5, textureCoordinate - 0.5) * 1.6;
    float scratch = step(0.995, rand(vec2(floor(textureCoordinate.x * 300.0), 3.0))) * 0.3;
    vec3 c = sepia * vignette + scratch + (rand(textureCoordinate) - 0.5) * 0.08;
    gl_FragColor = vec4(mix(base.rgb, c, mixturePercent), base.a);
}""",
        AdjustmentType.ORANGE_TEAL to """
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    float l = lum(base.rgb);
    vec3 tone = mix(vec3(0.0, 0.5, 0.55), vec3(1.0, 0.6, 0.25), l);
    gl_FragColor = vec4(mix(base.rgb, base.rgb * 0.6 + tone * 0.4, mixturePercent), base.a);
}""",
        AdjustmentType.SEVENTY to """
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec3 faded = base.rgb * 0.8 + vec3(0.12, 0.08, 0.0);
    faded = mix(vec3(lum(faded)), faded, 0.7) * vec3(1.08, 1.0, 0.82);
    gl_FragColor = vec4(mix(base.rgb, faded, mixturePercent), base.a);
}""",
        AdjustmentType.SPLIT_COLOR to """
void main() {
    float d = 0.02 * mixturePercent;
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    float r = texture2D(inputImageTexture, textureCoordinate + vec2(0.0, d)).r;
    float b = texture2D(inputImageTexture, textureCoordinate - vec2(0.0, d)).b;
    gl_FragColor = vec4(r, base.g, b, base.a);
}""",
        AdjustmentType.TITLES to """
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    float bar = 0.12 * mixturePercent;
    float inside = step(bar, textureCoordinate.y) * step(textureCoordinate.y, 1.0 - bar);
    gl_FragColor = vec4(base.rgb * inside, base.a);
}""",
        AdjustmentType.CROSS_STITCHING to """
void main() {
    float cells = mix(160.0, 50.0, mixturePercent);
    vec2 cell = floor(textureCoordinate * cells);
    vec2 local = fract(textureCoordinate * cells);
    vec4 c = texture2D(inputImageTexture, (cell + 0.5) / cells);
    float stitch = step(abs(local.x - local.y), 0.2) + step(abs(local.x + local.y - 1.0), 0.2);
    vec3 stitched = c.rgb * min(stitch, 1.0);
    gl_FragColor = vec4(mix(texture2D(inputImageTexture, textureCoordinate).rgb, stitched, mixturePercent), c.a);
}""",
        AdjustmentType.BACK_BODY to """
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    gl_FragColor = vec4(mix(base.rgb, 1.0 - base.rgb, mixturePercent), base.a);
}""",
        AdjustmentType.BLEACH to """
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    float l = lum(base.rgb);
    vec3 overlay = l < 0.5 ? 2.0 * base.rgb * l : 1.0 - 2.0 * (1.0 - base.rgb) * (1.0 - l);
    gl_FragColor = vec4(mix(base.rgb, overlay, mixturePercent), base.a);
}""",
        AdjustmentType.BLUE to """
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec3 blue = vec3(base.r * 0.7, base.g * 0.85, min(1.0, base.b * 1.2 + 0.1));
    gl_FragColor = vec4(mix(base.rgb, blue, mixturePercent), base.a);
}""",
    )

    /**
     * Strength isn't clamped here, so a value outside 0..1 drives the parameters below past the
     * ranges given for them.
     */
    fun create(type: AdjustmentType, strength: Float): GPUImageFilter? = when (type) {
        // Pixel size grows from 1 at strength 0, which gives no blocks, to 31 at strength 1;
        // strength 0.5 gives 16.
        AdjustmentType.POLYGONS -> GPUImagePixelationFilter().apply { setPixel(1f + 30f * strength) }
        // Blur size from 0 to 3, centred on the picture's middle.
        AdjustmentType.RADIAL_BLUR -> GPUImageZoomBlurFilter(PointF(0.5f, 0.5f), 3f * strength)
        // Swirl of radius 0.5 round the centre, its angle from 0 to 1.5.
        AdjustmentType.SPIRALS -> GPUImageSwirlFilter(0.5f, 1.5f * strength, PointF(0.5f, 0.5f))
        // Pixels darker than a threshold of 0.3 to 0.7 turn black and the rest white, so a higher
        // strength blackens more of the picture.
        AdjustmentType.BW_STROBE -> GPUImageLuminanceThresholdFilter(0.3f + 0.4f * strength)
        // Line spacing from 0.01 to 0.04 with a fixed line width, so the hatching grows sparser as
        // strength rises.
        AdjustmentType.CROSS_HATCHING -> GPUImageCrosshatchFilter(0.01f + 0.03f * strength, 0.003f)
        // Dot size from 0.005 to 0.025.
        AdjustmentType.ASCIART -> GPUImageHalftoneFilter(0.005f + 0.02f * strength)
        // Emboss intensity from 0.5 to 2.5, so the picture is embossed even at strength 0.
        AdjustmentType.BEVELED -> GPUImageEmbossFilter(0.5f + 2f * strength)
        else -> shaders[type]?.let { fragment ->
            MixtureProgressShader(GPUImageFilter.NO_FILTER_VERTEX_SHADER, HEAD + fragment).apply {
                // The table's fragments read their 0-to-1 amount from mixturePercent; the strength
                // reaches the shader through setMixture.
                setMixture(strength)
            }
        }
    }
}
