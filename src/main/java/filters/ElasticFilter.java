/*
 * GPU filter that stretches each colour channel away from mid-grey by elasticity and keeps alpha.
 * The value comes in through the constructor and reaches the shader in onInitialized, at the
 * location found in onInit.
 */
package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Contrast: elasticity 1 keeps the picture, 0 makes it flat grey, 2 doubles the contrast.
 */
public class ElasticFilter extends GPUImageFilter {
    /**
     * A channel of 0.8 becomes 0.5 + 0.3 * elasticity. That gives 0.5 at 0, 0.8 at 1, and 1.1 at
     * 2, which is above 1.
     */
    public float elasticity;
    public int elasticityLocation;

    public ElasticFilter(float elasticity) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float elasticity;\n"
                + "void main() {\n"
                + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4((c.rgb - vec3(0.5)) * elasticity + vec3(0.5), c.a);\n"
                + "}");
        this.elasticity = elasticity;
    }

    @Override
    public void onInit() {
        super.onInit();
        elasticityLocation = GLES20.glGetUniformLocation(getProgram(), "elasticity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(elasticityLocation, elasticity);
    }
}
