package core.xmas;

import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.xmas.assets.Artwork;
import core.xmas.mahjong.MahJongBoard;
import core.xmas.mahjong.Tile;
import core.xmas.utilities.HighScore;
import core.xmas.utilities.Levels;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import rfi2d.engine.GameBase;
import rfi2d.engine.Headless;
import rfi2d.engine.PlatformListener;
import rfi2d.engine.ScreenBase;
import rfi2d.engine.types.DeployType;

/**
 * Plays the game as the desktop start joins it, without a window: Xmas with a mock
 * PlatformListener, fresh settings in the test home, taps in field coordinates, and the digits
 * the last frame drew read back from the sprite batch.
 */
public class GamePlayer
{
    public final PlatformListener listener = mock(PlatformListener.class);
    public final Xmas game = new Xmas(listener, DeployType.FREE);
    /**
     * Keys are zero-padded "yyyy xxxx", so the TreeMap orders glyphs by row, then left to right.
     * For example, y 12 and x 305 give "0012 0305", and text(y) relies on this order.
     */
    private final Map<String, Character> m_Drawn = new TreeMap<String, Character>();

    /** A clean install: no settings files and the static state of a new process. */
    public static void newInstall()
    {
        // Both settings files live in user.home. Deleting a file that is missing is harmless.
        new File(System.getProperty("user.home"), Settings.file_new).delete();
        new File(System.getProperty("user.home"), Settings.file_old).delete();
        newProcess();
    }

    /** The static state of a new process; the settings files stay. */
    public static void newProcess()
    {
        Settings.m_HighscoreList = new ArrayList<HighScore>();
        Settings.SoundEnabled = Settings.MusicEnabled = true;
        Settings.FBBonus = Settings.TwitBonus = false;
        Settings.SfxVolume = 0.3f;
        Settings.MusicVolume = 0.6f;
        Settings.coins = 0;
        GameLevels.LevelList = new ArrayList<Levels>();
    }

    /** Starts the game and waits out the splash, which loads the assets. */
    public GamePlayer start() throws Exception
    {
        Headless.start();
        game.create();
        // Replaced after create(), so from here on render draws through this recording batch.
        Field batch = GameBase.class.getDeclaredField("m_SpriteBatch");
        batch.setAccessible(true);
        batch.set(game, new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y)
            {
                // glyphs of the digit strip of mainmenu.png
                if (region.getTexture() == Artwork.MenuTextTexture && region.getRegionY() == 456 && region.getRegionHeight() == 20) {
                    // y counts up from the bottom, so the top edge of a 20-high glyph is ScreenY -
                    // 20 - y. Glyphs sit 18 apart from x 4: a regionX of 40 gives index 2, '2',
                    // and 202 gives 11, '+'.
                    m_Drawn.put(String.format("%04d %04d", game.ScreenY - 20 - (int) y, (int) x), "0123456789:+".charAt((region.getRegionX() - 4) / 18));
                }
                super.draw(region, x, y);
            }
        });
        // Two frames, 0.6 s then 5 s, carry the game past the splash.
        frame(0.6f);
        frame(5f);
        return this;
    }

    public void frame(float delta)
    {
        // Cleared each frame, so text() only reports the last frame.
        m_Drawn.clear();
        Headless.delta = delta;
        game.render();
    }

    public ScreenBase top()
    {
        return (ScreenBase) Gdx.input.getInputProcessor();
    }

    /** Taps the field point and lets a frame pass. */
    public void tap(float x, float y)
    {
        Headless.tap(x, y);
        // A short frame lets the game handle the tap.
        frame(0.01f);
    }

    /** The digits the last frame drew with their top edge at field y, left to right. */
    public String text(int y)
    {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Character> glyph : m_Drawn.entrySet()) {
            if (glyph.getKey().startsWith(String.format("%04d ", y))) {
                text.append(glyph.getValue());
            }
        }
        return text.toString();
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception
    {
        // getDeclaredField looks only at the runtime class, so fields of a superclass are not
        // found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** The board of the game screen on top. */
    public MahJongBoard board() throws Exception
    {
        return field(top(), "m_MjongBoard");
    }

    /** Taps the middle of a tile's face where the last frame drew it. */
    public void tap(Tile tile)
    {
        // The offsets 37 and 30 move from the tile's position to the middle of its face.
        tap(tile.getXPos() + 37, tile.getYPos() + 30);
    }
}
