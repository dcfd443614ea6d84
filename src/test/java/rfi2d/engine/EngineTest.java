/*
 * Tests the engine under Headless: the screen stack's init and dispose order, button, check box
 * and slider input, the shown coin count, and where draw puts a region. GameBase is a Mockito mock
 * that runs its real constructor and methods, and only getStartScreen is stubbed to return a
 * logging screen. Each Screen records its calls in log, and the tests compare whole call sequences
 * as strings.
 */
package rfi2d.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.CheckControl;
import rfi2d.engine.ui.SliderControl;

public class EngineTest
{
    private final List<String> log = new ArrayList<String>();
    private GameBase game;

    private class Screen extends ScreenBase
    {
        /**
         * Prefixes each log entry, so one log can hold several screens.
         */
        final String name;

        Screen(String name)
        {
            super(game);
            this.name = name;
        }

        /**
         * Sets itself as the input processor, so Headless.tap reaches the screen that was
         * initialized last.
         */
        @Override public void init() { log.add(name + ".init"); Gdx.input.setInputProcessor(this); }
        /**
         * Logs alive when disposed while m_Dying is false; no expected log contains it.
         */
        @Override public void dispose() { log.add(name + ".dispose" + (m_Dying ? "" : " alive")); }
        @Override public void update(float deltaTime) { log.add(name + ".update"); }
        @Override public void render(float deltaTime) { log.add(name + ".render"); m_guimanager.render(deltaTime); }
        @Override public void pause() { }
        @Override public void resume() { }
    }

    @Before
    public void setUp()
    {
        Headless.start();
        game = mock(GameBase.class, withSettings().useConstructor().defaultAnswer(CALLS_REAL_METHODS));
        when(game.getStartScreen()).thenAnswer(inv -> new Screen("start"));
        // create pushes the start screen, and the log is then cleared so each test sees only its
        // own calls.
        game.create();
        log.clear();
    }

    @Test
    public void screenStackInitsTheNewTopAndDisposesWhatIsPopped()
    {
        game.pushScreen(new Screen("a"));
        game.pushScreen(new Screen("b"));
        game.pushScreen(new Screen("c"));
        game.render();
        // Each pushed screen is initialized on push, but render updates and renders only the top
        // one.
        assertEquals("[a.init, b.init, c.init, c.update, c.render]", log.toString());

        log.clear();
        game.popScreen();
        // The revealed screen is initialized again.
        assertEquals("[c.dispose, b.init]", log.toString());

        log.clear();
        game.popScreens(2);
        game.render();
        // Emptying the stack brings back the start screen on the next render.
        assertEquals("[b.dispose, a.dispose, start.init, start.update, start.render]", log.toString());

        log.clear();
        game.pushScreen(new Screen("d"));
        game.popAll();
        game.render();
        // After popAll, render neither initializes nor renders a start screen.
        assertEquals("[d.init, d.dispose, start.dispose]", log.toString());
    }

    @Test
    public void buttonClicksOnlyWhenShownAndEnabled()
    {
        Screen screen = new Screen("s");
        ButtonControl button = new ButtonControl.Builder(game).setX(100).setY(200).setWidth(50).setHeight(40)
                .setRegion(new TextureRegion()).build();
        final int[] clicks = { 0 };
        button.ClickListner = sender -> clicks[0]++;
        screen.m_guimanager.AddControl(button);
        game.pushScreen(screen);

        // The button covers x 100 to 150 and y 200 to 240; 90 is to its left and 250 is below it.
        Headless.tap(120, 220);
        assertEquals(1, clicks[0]);
        Headless.tap(90, 220);
        Headless.tap(120, 250);
        assertEquals("outside the hit area", 1, clicks[0]);

        // pressed inside, lifted outside
        screen.touchDown(120, 219, 0, 0);
        screen.touchUp(300, 219, 0, 0);
        assertEquals(1, clicks[0]);

        button.setVisible(false);
        Headless.tap(120, 220);
        button.setVisible(true);
        button.setEnabled(false);
        Headless.tap(120, 220);
        assertEquals(1, clicks[0]);

        button.setEnabled(true);
        // The controls still work here, but the screen ignores the touch.
        screen.AcceptInput = false;
        Headless.tap(120, 220);
        assertEquals("screen not accepting input", 1, clicks[0]);
    }

    @Test
    public void checkBoxTogglesBeforeItsListenerAndSliderFollowsTheDrag()
    {
        Screen screen = new Screen("s");
        final CheckControl check = new CheckControl.Builder(game).setX(10).setY(10).setWidth(50).setHeight(50).build();
        final List<Boolean> seen = new ArrayList<Boolean>();
        check.ClickListner = sender -> seen.add(check.Checked);
        final SliderControl slider = new SliderControl.Builder(game).setX(100).setY(100).setWidth(200).setHeight(40).build();
        final List<Float> changes = new ArrayList<Float>();
        slider.ChangeListner = (sender, value) -> changes.add(value);
        screen.m_guimanager.AddControl(check);
        screen.m_guimanager.AddControl(slider);
        game.pushScreen(screen);

        Headless.tap(30, 30);
        Headless.tap(30, 30);
        // The listener sees Checked already flipped: true on the first tap and false on the
        // second.
        assertEquals("[true, false]", seen.toString());

        slider.setPosition(0.3f);
        // The track runs from x 100 and is 200 wide: 150 gives 50/200 = 0.25 and 250 gives 0.75,
        // both replacing the 0.3 that was set.
        screen.touchDown(150, 119, 0, 0);
        screen.touchDragged(250, 119, 0);
        screen.touchDragged(500, 300, 0);   // held past the end
        screen.touchUp(500, 300, 0, 0);
        // 500 lies past the end and is clamped to 1.0; a point off the track still counts while
        // held, and touchUp adds no change.
        assertEquals("[0.25, 0.75, 1.0]", changes.toString());
        assertEquals(1f, slider.getPosition(), 0f);

        screen.touchDragged(150, 119, 0);   // not pressed any more
        assertEquals(3, changes.size());
    }

    @Test
    public void shownCoinsCountTowardTheRealCount()
    {
        game.m_Coins = 25;
        // The shown count moves 10 per render: 10, 20, then 25 without passing the real count.
        game.m_CoinInc = 10;
        game.render();
        assertEquals(10, game.getDisplayCoins());
        game.render();
        game.render();
        assertEquals(25, game.getDisplayCoins());
        game.render();
        assertEquals(25, game.getDisplayCoins());

        game.m_Coins = 5;
        game.render();
        // It also counts down: 25, 15, 5.
        game.render();
        assertEquals(5, game.getDisplayCoins());
    }

    @Test
    public void drawPlacesRegionsInTheFieldInsideTheCamera() throws Exception
    {
        SpriteBatch batch = mock(SpriteBatch.class);
        // The batch field is private, so reflection puts the mock in.
        Field field = GameBase.class.getDeclaredField("m_SpriteBatch");
        field.setAccessible(true);
        field.set(game, batch);
        TextureRegion region = mock(TextureRegion.class);
        when(region.getRegionHeight()).thenReturn(30);

        game.draw(region, 10, 20);
        // Field y is measured from the top: 480 − 20 − 30 = 430 is the region's bottom edge.
        verify(batch).draw(region, 10f, 430f);
        game.draw(region, 0, 480, 800, 480);
        // With a size given, y 480 maps to 480 − 480 = 0.
        verify(batch).draw(region, 0f, 0f, 800f, 480f);

        // a taller window: the camera grows to its aspect, the field keeps its top-left corner
        when(Gdx.graphics.getHeight()).thenReturn(600);
        game.create();
        field.set(game, batch);
        assertEquals(600, game.getCameraHeight());
        // The camera takes the window's aspect at 800 wide, so it is 600 high and the field's top
        // sits 600 − 480 = 120 above the field's bottom.
        assertEquals(120, game.ScreenTopY);
        game.draw(region, 10, 20);
        // 600 − 20 − 30 = 550: the field keeps its top-left corner at the top of the camera.
        verify(batch).draw(region, 10f, 550f);

        TextureRegion none = new TextureRegion();
        new ButtonControl.Builder(game).setWidth(10).setHeight(10).setRegion(none).build().render(0);
        // A button whose region is an empty TextureRegion is expected to draw nothing.
        verify(batch, never()).draw(eq(none), anyFloat(), anyFloat());
    }
}
