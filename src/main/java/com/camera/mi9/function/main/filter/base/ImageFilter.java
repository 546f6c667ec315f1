/*
 * Runs one full-screen shader pass over a texture. The constructor only stores shader sources. On
 * the GL thread, init compiles and links them, looks up the shared attribute and sampler
 * locations, then calls onInit for a subclass's own. draw binds the input, uploads the quad, calls
 * onDrawArraysPre and draws. runOnDraw lets other threads queue work that draw runs first on the
 * GL thread. onOutputSizeChanged stores the target size for subclasses and groups.
 */
package com.camera.mi9.function.main.filter.base;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * One GL pass: draws a texture over the whole output through its fragment shader. The base
 * shader copies the texture unchanged; subclasses give their own shader and set its uniforms in
 * onDrawArraysPre. intensity mixes the result with the input (1 = the full effect).
 */
public class ImageFilter {
    /**
     * Passes each corner through as it is, so CUBE already holds clip-space positions, and hands
     * the texture coordinate on to the fragment shader.
     */
    public static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}\n";
    public static final String NO_FILTER_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";
    /**
     * Paired by index with TEXTURE: clip corner (-1,-1) samples texture (0,0) and (1,1) samples
     * (1,1). The order bottom-left, bottom-right, top-left, top-right forms a two-triangle strip
     * that covers the output.
     */
    static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    static final float[] TEXTURE = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    public float intensity = 1.0f;
    protected final String vertexShader;
    public final String fragmentShader;
    protected int program;
    protected int positionLocation;
    protected int textureCoordinateLocation;
    protected int inputTextureLocation;
    protected int outputWidth;
    protected int outputHeight;
    /**
     * Set by init and cleared by destroy; while it is false, draw runs only the queued tasks.
     */
    protected boolean initialized;
    protected final FloatBuffer cubeBuffer = toBuffer(CUBE);
    protected final FloatBuffer textureBuffer = toBuffer(TEXTURE);
    /**
     * Tasks queued from any thread run in order at the start of the next draw on the GL thread,
     * guarded by this list's own lock.
     */
    private final LinkedList<Runnable> pendingOnDraw = new LinkedList<>();

    public ImageFilter() {
        this(VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public ImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void init() {
        program = createProgram(vertexShader, fragmentShader);
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureCoordinateLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        // onInit runs before initialized is set, so a subclass has its uniform locations before
        // any draw uses them.
        onInit();
        initialized = true;
    }

    /** Looks up the subclass's own uniforms once the program exists. */
    protected void onInit() {
    }

    /** On the GL thread: deletes the program and the subclass's GL objects, which init makes anew. */
    public void destroy() {
        initialized = false;
        GLES20.glDeleteProgram(program);
        onDestroy();
    }

    /** Deletes what the subclass made in onInit. */
    protected void onDestroy() {
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void runOnDraw(Runnable runnable) {
        synchronized (pendingOnDraw) {
            pendingOnDraw.addLast(runnable);
        }
    }

    protected void runPendingOnDraw() {
        synchronized (pendingOnDraw) {
            while (!pendingOnDraw.isEmpty()) {
                pendingOnDraw.removeFirst().run();
            }
        }
    }

    public void draw(int textureId) {
        // The program is made current before the queued tasks run, so a task that sets a uniform
        // sets it on this pass's program.
        GLES20.glUseProgram(program);
        runPendingOnDraw();
        if (!initialized) {
            return;
        }
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordinateLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // textureTarget lets RenderFilter bind an external texture through this same code; the
        // sampler uniform is pointed at unit 0 to match glActiveTexture.
        GLES20.glBindTexture(textureTarget(), textureId);
        GLES20.glUniform1i(inputTextureLocation, 0);
        onDrawArraysPre();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordinateLocation);
        GLES20.glBindTexture(textureTarget(), 0);
    }

    /** Sets the subclass's uniforms just before each draw. */
    protected void onDrawArraysPre() {
    }

    protected int textureTarget() {
        return GLES20.GL_TEXTURE_2D;
    }

    protected static FloatBuffer toBuffer(float[] values) {
        // GL reads vertex data straight from memory, so the buffer must be direct and in the
        // platform's byte order, at 4 bytes per float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Once linked, the shaders are only flagged for deletion; GL keeps them while they are
        // attached and frees them along with the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }
}
