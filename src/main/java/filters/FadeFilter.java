package filters;

import android.opengl.GLES20;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Saturation: fade 1 keeps the colours, 0 greys them out, 2 doubles them. A new fade reaches the shader
 * through FadeUpdateTask, queued with enqueue.
 */
public class FadeFilter extends GPUImageFilter {
    public float fade = 1f;
    public int fadeLocation;

    public FadeFilter() {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float fade;\n"
                + "void main() {\n"
                + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp vec3 grey = vec3(dot(c.rgb, vec3(0.2125, 0.7154, 0.0721)));\n"
                + "    gl_FragColor = vec4(mix(grey, c.rgb, fade), c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        fadeLocation = GLES20.glGetUniformLocation(getProgram(), "fade");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(fadeLocation, fade);
    }

    /** Sends the current fade to the shader. */
    void sendFade() {
        setFloat(fadeLocation, fade);
    }

    /** Runs the task on the GL thread before the next draw. */
    protected void enqueue(Runnable task) {
        runOnDraw(task);
    }
}
