package rfi2d.engine;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.nio.IntBuffer;

/**
 * libGDX without a window for tests: real files (the assets from the classpath, external files
 * under user.home), a GL whose shaders always compile, a frame time the
 * test sets, an 800 wide display as high as the test sets, and an input that keeps the processor a
 * screen hands it.
 */
public final class Headless
{
    public static float delta = 1 / 60f;
    /**
     * The field is 480 high; a test that changes this must put it back.
     */
    public static int height = 480;

    public static void start()
    {
        // libGDX native code must be loaded before any class that uses it.
        GdxNativesLoader.load();
        Gdx.app = mock(Application.class);
        when(Gdx.app.getType()).thenReturn(Application.ApplicationType.HeadlessDesktop);
        Gdx.files = new HeadlessFiles();
        Gdx.audio = new MockAudio();
        Gdx.gl = Gdx.gl20 = mock(GL20.class);
        // A nonzero handle counts as created.
        when(Gdx.gl20.glCreateShader(anyInt())).thenReturn(1);
        when(Gdx.gl20.glCreateProgram()).thenReturn(1);
        // Sets compile and link status to GL_TRUE, so every shader program builds.
        doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(Gdx.gl20).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(Gdx.gl20).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(800);
        // Read on each call, so a test may change height or delta after start.
        when(Gdx.graphics.getHeight()).thenAnswer(inv -> height);
        when(Gdx.graphics.getDeltaTime()).thenAnswer(inv -> delta);
        // MockInput forgets the processor it is given, so these two keep it for tap.
        Gdx.input = new MockInput() {
            private InputProcessor m_Processor;

            @Override
            public void setInputProcessor(InputProcessor processor) { m_Processor = processor; }

            @Override
            public InputProcessor getInputProcessor() { return m_Processor; }
        };
    }

    /** Taps the field point x, y (from its top-left corner) through the current input processor. */
    public static void tap(float x, float y)
    {
        // Throws NullPointerException when no screen has set itself as processor.
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) x, (int) y - 1, 0, 0);
        input.touchUp((int) x, (int) y - 1, 0, 0);
    }
}
