/*
 * Base of a screen on the game's stack: GameBase calls its init, update, render, pause, resume and
 * dispose, and as an InputProcessor its touch handlers turn window pixels into field coordinates
 * and pass them to its GuiManager. Key, mouse, scroll and cancel events are left unhandled by
 * returning false.
 */
package rfi2d.engine;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;

/**
 * One screen on the game's stack. It takes the input while it is on top; its default touch
 * handlers pass touches, in field coordinates, to its controls.
 */
public abstract class ScreenBase implements InputProcessor
{
    protected final GameBase m_Game;
    protected final GuiManager m_guimanager;
    /**
     * Set by GameBase just before dispose when the screen leaves the stack.
     */
    protected boolean m_Dying = false;
    protected boolean m_Paused = false;
    public boolean AcceptInput = true;

    /**
     * One vector reused for every touch, so toField's result is overwritten by the next call.
     */
    private final Vector3 m_Touch = new Vector3();

    public ScreenBase(GameBase game)
    {
        m_Game = game;
        m_guimanager = new GuiManager();
    }

    public abstract void init();
    public abstract void update(float deltaTime);
    public abstract void render(float deltaTime);
    public abstract void pause();
    public abstract void resume();
    public abstract void dispose();

    private Vector3 toField(int x, int y)
    {
        m_Game.Camera.unproject(m_Touch.set(x, y, 0));
        // unproject gives camera coordinates with y up; subtracting ScreenX and flipping against
        // ScreenY gives field y down, e.g. with ScreenX 0 and ScreenY 480 camera point 100, 380
        // becomes 100, 100.
        return m_Touch.set(m_Touch.x - m_Game.ScreenX, m_Game.ScreenY - m_Touch.y, 0);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button)
    {
        Vector3 pos = toField(x, y);
        // With AcceptInput false the touch is reported as unhandled and no control sees it.
        return AcceptInput && m_guimanager.touchDown(pos.x, pos.y);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button)
    {
        Vector3 pos = toField(x, y);
        return AcceptInput && m_guimanager.touchUp(pos.x, pos.y);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer)
    {
        Vector3 pos = toField(x, y);
        return AcceptInput && m_guimanager.touchDragged(pos.x, pos.y);
    }

    @Override
    public boolean touchCancelled(int x, int y, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean keyDown(int keycode)
    {
        return false;
    }

    @Override
    public boolean keyUp(int keycode)
    {
        return false;
    }

    @Override
    public boolean keyTyped(char character)
    {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y)
    {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY)
    {
        return false;
    }
}
