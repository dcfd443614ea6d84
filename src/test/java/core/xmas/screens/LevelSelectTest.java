/*
 * Drives level select: stepping between boards, jumping between difficulty bands, and unlocking
 * boards with coins. The tests know boards by their tile counts, since tilesOfSelected plays the
 * selected board and pops back to level select. Taps at fixed field points stand for the arrow,
 * band and play buttons.
 */
package core.xmas.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;

import core.xmas.GameLevels;
import core.xmas.GamePlayer;
import core.xmas.Settings;
import core.xmas.utilities.Levels;

import org.junit.Before;
import org.junit.Test;

public class LevelSelectTest
{
    private GamePlayer player;

    @Before
    public void setUp() throws Exception
    {
        GamePlayer.newInstall();
        player = new GamePlayer().start();
        player.tap(300, 110);
    }

    private void next() { player.tap(590, 275); }
    private void prev() { player.tap(210, 275); }
    private void nextBand() { player.tap(510, 170); }
    private void prevBand() { player.tap(290, 170); }
    private void playOrUnlock() { player.tap(400, 380); }

    /** Plays the selected board and returns its tile count, which tells the boards apart. */
    private int tilesOfSelected() throws Exception
    {
        playOrUnlock();
        assertTrue(player.top() instanceof GameScreen);
        int tiles = player.board().getTilesLeft();
        // Pops the play screen so the next step starts again from level select.
        player.game.popScreen();
        return tiles;
    }

    @Test
    public void nextAndPreviousWrapAndBandButtonsJumpToEachBandsFirstBoard() throws Exception
    {
        for (Levels level : GameLevels.LevelList) {
            // With every board unlocked, the play button always plays and never buys.
            Settings.setLocked(level.getBoardName(), false);
        }
        // Previous from the first board wraps to the last one, and next wraps back.
        prev();
        assertEquals("last board", 102, tilesOfSelected());
        next();
        assertEquals("first board", 24, tilesOfSelected());

        // The first boards of the bands have 24, 44, 64 and 84 tiles.
        nextBand();
        assertEquals(44, tilesOfSelected());
        nextBand();
        assertEquals(64, tilesOfSelected());
        nextBand();
        assertEquals(84, tilesOfSelected());
        nextBand();
        assertEquals("master wraps to easy", 24, tilesOfSelected());

        prevBand();
        assertEquals("easy wraps to master", 84, tilesOfSelected());
        next();
        // Previous band from inside a band goes to the start of the band before, not of its own
        // band.
        prevBand();
        assertEquals("from inside a band to the band before", 64, tilesOfSelected());

        assertTrue(player.top().keyDown(Keys.ESCAPE));
        assertTrue("escape goes back to the menu", player.top() instanceof MainMenuLiteScreen);
    }

    @Test
    public void lockedBoardsCostCoinsByDifficultyAndTheSorryScreenOpensWhenShort() throws Exception
    {
        Settings.addScore("n.brd", 3725);
        next();
        prev();
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds; moving away and back shows it.
        assertEquals("01:02:05", player.text(122));

        player.game.addCoins(375);
        for (int i = 0; i < 6; i++) {
            next();
        }
        String[] boards = { "cross.brd", "down.brd", "deer.brd", "steps.brd" };
        // Costs grow by band: 375 − 350 = 25, then 50, 100 and 200, which spends all 375.
        int[] left = { 350, 300, 200, 0 };
        for (int i = 0; i < boards.length; i++) {
            assertTrue(Settings.getLocked(boards[i]));
            playOrUnlock();
            assertFalse(boards[i], Settings.getLocked(boards[i]));
            assertEquals(left[i], player.game.getCoins());
            assertEquals(left[i], Settings.getCoins());
            // Each step jumps to the next band's first board, which starts out locked.
            nextBand();
        }

        prevBand();
        // The previous band from the wrapped easy band is the master band, and next reaches
        // bowl.brd.
        next();
        assertTrue(Settings.getLocked("bowl.brd"));
        playOrUnlock();
        // With no coins left the purchase opens SorryScreen, and the board stays locked.
        assertTrue(player.top() instanceof SorryScreen);
        assertTrue(Settings.getLocked("bowl.brd"));
        player.tap(400, 280);
        assertTrue(player.top() instanceof LevelSelectScreen);

        prev();
        // steps.brd, bought above, now plays with 84 tiles.
        assertEquals(84, tilesOfSelected());
    }
}
