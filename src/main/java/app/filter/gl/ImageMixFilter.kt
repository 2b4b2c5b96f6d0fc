/*
 * A two-input GPUImage filter that blends each pixel with a colour sampled from an overlay bitmap
 * loaded from assets. The blend strength is held in progress and sent to the shader's
 * mixturePercent uniform. onInit hands the overlay to the second texture and looks up the
 * uniform's location. onDrawArraysPre then sends the current strength before each draw, so a value
 * set before init still takes effect on the next frame.
 */
package app.filter.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import app.bitmap.loadAssetBitmap
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter
import progress.ProgressTarget
import app.view.ViewInflater

class ImageMixFilter(assetPath: String) : GPUImageTwoInputFilter(fs), ProgressTarget {
    private var mixturePercentLocation = 0
    /**
     * Together with getMaxValue, these bounds match mixturePercent's 0 to 1 range in the shader.
     */
    override fun getMinValue(): Float {
        return 0.0f
    }

    override fun getMaxValue(): Float {
        return 1.0f
    }

    override fun finish() {}
    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        setFloat(mixturePercentLocation, progress)
    }

    override fun onInit() {
        super.onInit()
        setBitmap(overlayBitmap)
        // Until onInit runs, this location stays 0.
        mixturePercentLocation = GLES20.glGetUniformLocation(program, "mixturePercent")
        GLES20.glGetUniformLocation(program, "transformMatrix")
    }

    /**
     * Stores the value as given, with no scaling; it reaches the shader at the next draw.
     */
    override fun setMixture(v: Float) {
        progress = v
    }

    /**
     * Starts at 1, so mix returns the overlay colour alone until a setter changes the value.
     */
    private var progress = 1f
    override fun setProgress(v: Float) {
        // v is divided by 100 before going through ViewInflater.interpolate with the max value and
        // 0 as bounds. The result is also sent to the uniform right away.
        progress = ViewInflater.interpolate(getMaxValue(), 0f, v / 100, 0f)
        setFloat(mixturePercentLocation, progress)
    }

    /**
     * Loaded during construction. The !! throws if loadAssetBitmap returns null, so construction
     * fails then.
     */
    private val overlayBitmap: Bitmap = loadAssetBitmap(assetPath, null, null)!!

    companion object {
        // Mixes the base image with a colour looked up in the second texture by the pixel's luminance.
        private const val fs = " varying highp vec2 textureCoordinate;\n" +
                " varying highp vec2 textureCoordinate2;\n" +
                " \n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform sampler2D inputImageTexture2;\n" +
                " uniform lowp float mixturePercent;\n" +
                "   void main()\n" +
                "{\n" +
                "           highp vec4 baseColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "       highp float h=(baseColor.x*0.3+baseColor.y*0.59+baseColor.z*0.11);" +
                "       highp vec4 cuse=texture2D(inputImageTexture2,vec2(h,textureCoordinate.y));" +
                "       gl_FragColor=mix(baseColor,cuse,mixturePercent);}"
    }
}
