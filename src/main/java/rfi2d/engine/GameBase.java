package rfi2d.engine;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import rfi2d.engine.types.DeployType;
import rfi2d.engine.types.PlatformType;

/**
 * Base of a game: owns the camera, the sprite batch and a stack of screens, of which only the top
 * one is updated and rendered. The 800x480 play field sits inside the camera at ScreenX,
 * ScreenTopY; draw() takes field coordinates measured from its top-left corner downwards.
 */
public abstract class GameBase implements ApplicationListener
{
    protected DeployType m_DeployType;
    protected boolean m_Scaled;
    protected int m_CameraWidth;
    protected int m_CameraHeight;
    protected int m_Coins;
    protected int m_DisplayCoins;
    protected int m_CoinInc = 1;
    protected PlatformType m_Platform;

    // Field origin inside the camera: left edge, bottom border height and top edge (GL y points up)
    public int ScreenX;
    public int ScreenY;
    public int ScreenTopY;
    public OrthographicCamera Camera;

    private SpriteBatch m_SpriteBatch;
    private final ArrayList<ScreenBase> m_Screens = new ArrayList<ScreenBase>();

    @Override
    public void create()
    {
        // Unscaled, the camera grows past 800x480 to the window's aspect.
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        m_CameraWidth = 800;
        m_CameraHeight = 480;
        // Example: a 1280x720 window gives 1280*480 = 614400 > 720*800 = 576000, so the camera is
        // 853x480, truncated. An 800x600 window gives 384000 < 480000, so the camera is 800x600.
        // Scaled, the camera stays 800x480 and the image stretches.
        if (!m_Scaled && width * 480 > height * 800) {
            m_CameraWidth = width * 480 / height;
        } else if (!m_Scaled && width * 480 < height * 800) {
            m_CameraHeight = height * 800 / width;
        }
        // The field keeps the camera's top-left corner; the border strips take the right and bottom.
        ScreenX = 0;
        // Example: with a camera height of 600, ScreenTopY is 120 and ScreenY is 600, so field y 0
        // maps to GL y 600 and field y 480 to GL y 120.
        ScreenTopY = m_CameraHeight - 480;
        ScreenY = m_CameraHeight;

        Camera = new OrthographicCamera(m_CameraWidth, m_CameraHeight);
        // Centring the camera puts GL (0, 0) at its bottom-left corner.
        Camera.position.set(m_CameraWidth / 2f, m_CameraHeight / 2f, 0);
        Camera.update();
        m_SpriteBatch = new SpriteBatch();

        // The start screen comes last, after the camera and batch exist, because its init may use
        // them.
        pushScreen(getStartScreen());
    }

    @Override
    public void resize(int width, int height)
    {
    }

    @Override
    public void render()
    {
        // The shown coin count walks toward the real one by m_CoinInc a frame.
        if (m_DisplayCoins < m_Coins) {
            // Example: with 10 coins, 7 shown and m_CoinInc 1, the display reads 8, 9, 10 over
            // three frames. min and max stop it from passing the real count.
            m_DisplayCoins = Math.min(m_Coins, m_DisplayCoins + m_CoinInc);
        } else if (m_DisplayCoins > m_Coins) {
            m_DisplayCoins = Math.max(m_Coins, m_DisplayCoins - m_CoinInc);
        }

        // An empty stack means the game is closing
        if (m_Screens.isEmpty()) {
            return;
        }
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Camera.update();
        m_SpriteBatch.setProjectionMatrix(Camera.combined);

        float delta = Gdx.graphics.getDeltaTime();
        // Only the top screen is updated and drawn; screens below it wait.
        getTop().update(delta);
        // update may have changed the stack
        if (!m_Screens.isEmpty()) {
            // Without this check, a screen that popped the last screen during update would make
            // getTop fail on an empty list.
            getTop().render(delta);
        }
    }

    @Override
    public void pause()
    {
        if (!m_Screens.isEmpty()) {
            getTop().pause();
        }
    }

    @Override
    public void resume()
    {
        if (!m_Screens.isEmpty()) {
            getTop().resume();
        }
    }

    @Override
    public void dispose()
    {
        // Screens are disposed top down before the batch they draw with. Nulling the batch makes a
        // second dispose harmless.
        popAll();
        if (m_SpriteBatch != null) {
            m_SpriteBatch.dispose();
            m_SpriteBatch = null;
        }
    }

    public void setPlatfrom(ApplicationType type)
    {
        // Every type other than Android counts as desktop.
        m_Platform = type == ApplicationType.Android ? PlatformType.DROID : PlatformType.DESKTOP;
    }

    /*--------------------------------------------------------------------------
     * Screen stack
     *------------------------------------------------------------------------*/
    private ScreenBase getTop()
    {
        return m_Screens.get(m_Screens.size() - 1);
    }

    private void removeTop()
    {
        ScreenBase screen = m_Screens.remove(m_Screens.size() - 1);
        // m_Dying is set before dispose, so the screen can tell it is being removed.
        screen.m_Dying = true;
        screen.dispose();
    }

    public void pushScreen(ScreenBase screen)
    {
        // The screen is on top before its init runs.
        m_Screens.add(screen);
        screen.init();
    }

    public void popScreen()
    {
        popScreens(1);
    }

    public void popScreens(int count)
    {
        // A count larger than the stack stops at empty. The screen left on top has init run again,
        // and so does the top after a count of 0.
        for (int i = 0; i < count && !m_Screens.isEmpty(); i++) {
            removeTop();
        }
        if (!m_Screens.isEmpty()) {
            getTop().init();
        }
    }

    public void popAll()
    {
        while (!m_Screens.isEmpty()) {
            removeTop();
        }
    }

    /*--------------------------------------------------------------------------
     * Drawing in field coordinates (y down from the field's top edge)
     *------------------------------------------------------------------------*/
    /** Draws the region at its own size with its top-left corner at x, y. */
    public void draw(TextureRegion region, float x, float y)
    {
        // GL y is ScreenY - y - height. Example: a 64-pixel region at y 10 with ScreenY 480 goes
        // to GL y 406, so its top edge sits at 470.
        m_SpriteBatch.draw(region, ScreenX + x, ScreenY - y - region.getRegionHeight());
    }

    /** Draws the region stretched to width by height with its bottom-left corner at x, y. */
    public void draw(TextureRegion region, float x, float y, float width, float height)
    {
        // No height is subtracted here, so callers wanting the top-left at y pass y + height, as
        // ButtonControl does.
        m_SpriteBatch.draw(region, ScreenX + x, ScreenY - y, width, height);
    }

    public SpriteBatch getSpriteBatch()
    {
        return m_SpriteBatch;
    }

    public int getCameraWidth()
    {
        return m_CameraWidth;
    }

    public int getCameraHeight()
    {
        return m_CameraHeight;
    }

    public int getCoins()
    {
        return m_Coins;
    }

    public int getDisplayCoins()
    {
        return m_DisplayCoins;
    }

    /*--------------------------------------------------------------------------
     * What the game answers for its platform
     *------------------------------------------------------------------------*/
    public abstract ScreenBase getStartScreen();
    public abstract void ExitGame();
    public abstract boolean LoadAssets();
    public abstract void LogEvent(String eventID);
    public abstract boolean rateCheck();
    public abstract void rateIt();
    public abstract void shareIt();
    public abstract boolean showHighScore();
    public abstract void ready();
    public abstract void recordAchievement(String id);
    public abstract void recordScore(int board, long score, long time);
    public abstract void showAds(boolean show);
    public abstract void addCoins(int count);
    public abstract void removeCoins(int count);
    public abstract void purchaseProduct(String sku);
    public abstract void refundProduct(String sku);
    public abstract void showFullAd();
    public abstract void openShop();
    public abstract void openFacebook();
    public abstract void openTwitter();
}
