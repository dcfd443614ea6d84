/*
 * Drives the play screen on real boards: matching free pairs, undo, the hint and shuffle time
 * penalties, the in-game menu, coin payouts on winning, and the draw and no-more-moves outcomes.
 * Setup opens level select, and most tests then tap play to deal the first board. Tiles are found
 * by level, row and column and given matching image indexes, so that a chosen order of taps clears
 * a board. player.frame(1f) advances the game clock one second at a time.
 */
package core.xmas.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;

import core.xmas.GamePlayer;
import core.xmas.Settings;
import core.xmas.mahjong.MahJongBoard;
import core.xmas.mahjong.ProgramRunListener;
import core.xmas.mahjong.Tile;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rfi2d.engine.Headless;

public class GameScreenTest
{
    private GamePlayer player;

    @Before
    public void setUp() throws Exception
    {
        GamePlayer.newInstall();
        player = new GamePlayer().start();
        // This tap opens LevelSelectScreen, as MainMenuTest checks.
        player.tap(300, 110);
    }

    @After
    public void tearDown()
    {
        // Headless.height is static, so the 600 set by one test would otherwise reach later tests.
        Headless.height = 480;
    }

    private Tile tileAt(int level, int row, int col) throws Exception
    {
        return tileAt(player.board(), level, row, col);
    }

    /**
     * Only active tiles count, so a removed tile gives null; aStackedRemainderOpensTheDrawOverlay
     * uses this to check that undo brought a pair back.
     */
    private static Tile tileAt(MahJongBoard board, int level, int row, int col)
    {
        for (Tile tile : board.getTiles()) {
            if (tile.getActive() && tile.getLevel() == level && tile.getRow() == row && tile.getColumn() == col) {
                return tile;
            }
        }
        return null;
    }

    private List<Tile> freeTiles() throws Exception
    {
        return freeTiles(player.board());
    }

    /**
     * Takes the tiles that are both active and free, in the board's own order.
     */
    private static List<Tile> freeTiles(MahJongBoard board)
    {
        List<Tile> free = new ArrayList<Tile>();
        for (Tile tile : board.getTiles()) {
            if (tile.getActive() && tile.isFree()) {
                free.add(tile);
            }
        }
        return free;
    }

    private void seconds(int count)
    {
        for (int i = 0; i < count; i++) {
            // Each frame is one second long, so count is the number of seconds added to the clock.
            player.frame(1f);
        }
    }

    /** Clears the first board (6 rows of 4 flat tiles), dealt so that each row clears ends first. */
    private void clearFirstBoard(int seconds) throws Exception
    {
        player.tap(400, 380);
        for (int row = 0; row < 6; row++) {
            // Columns 4 and 7 of a row share image row, and columns 5 and 6 share image 6 + row,
            // giving 12 images that each sit on exactly one pair.
            tileAt(0, row, 4).setImageIndx(row);
            tileAt(0, row, 7).setImageIndx(row);
            tileAt(0, row, 5).setImageIndx(6 + row);
            tileAt(0, row, 6).setImageIndx(6 + row);
        }
        // The clock is advanced before any match, so the board is won at exactly this many
        // seconds.
        seconds(seconds);
        for (int row = 0; row < 6; row++) {
            Tile b = tileAt(0, row, 5), c = tileAt(0, row, 6);
            // The ends of a flat row are free; once they are gone the middle two become free.
            player.tap(tileAt(0, row, 4));
            player.tap(tileAt(0, row, 7));
            player.tap(b);
            player.tap(c);
        }
    }

    @Test
    public void matchingTwoFreeTilesRemovesThemAndUndoPutsThemBack() throws Exception
    {
        // in a window taller than the field, whose bottom border strip the board must not count
        GamePlayer.newProcess();
        // 600 is taller than the 480 high field, so the window gets a border strip below the
        // field.
        Headless.height = 600;
        player = new GamePlayer().start();
        player.tap(300, 110);
        player.tap(400, 380);
        MahJongBoard board = player.board();
        assertEquals(24, board.getTilesLeft());
        // The first three characters of text 16 show the tiles left, padded to three digits.
        assertEquals("024", player.text(16).substring(0, 3));

        List<Tile> free = freeTiles();
        Tile first = free.get(0), second = free.get(1);
        // Copying the image makes the first two free tiles a legal pair whatever the deal was.
        second.setImageIndx(first.getImageIndx());
        player.tap(first);
        assertTrue(first.isSelected());
        player.tap(second);
        assertFalse(first.getActive() || second.getActive());
        assertEquals(22, board.getTilesLeft());

        // Undo button: both tiles become active again and the count returns to 24.
        player.tap(100, 447);
        assertTrue(first.getActive() && second.getActive());
        assertEquals(24, board.getTilesLeft());

        player.tap(first);
        player.tap(second);
        // Opens the menu and taps reset; the undo after it must find no moves of the old deal.
        player.tap(42, 447);
        player.tap(390, 182);
        player.tap(100, 447);
        assertEquals("undo after a reset puts back no tile of the old deal", 24, board.getTilesLeft());
    }

    @Test
    public void hintAndShuffleCostTimeAndTheMenuResumesResetsOpensOptionsAndQuits() throws Exception
    {
        player.tap(400, 380);
        seconds(3);
        assertTrue(player.text(16).endsWith("00:00:03"));
        player.tap(250, 447);
        int hinted = 0;
        for (Tile tile : player.board().getTiles()) {
            hinted += tile.isHint() ? 1 : 0;
        }
        assertEquals(2, hinted);
        // A hint adds 15 seconds: 3 becomes 18.
        assertTrue(player.text(16).endsWith("00:00:18"));
        player.tap(180, 447);
        // A shuffle adds two minutes, 0:18 becomes 2:18, and text 40 shows the penalty.
        assertTrue(player.text(16).endsWith("00:02:18"));
        assertEquals("+00:02:00", player.text(40));

        player.tap(42, 447);
        assertTrue(player.top() instanceof InGameMenu);
        // Two seconds pass while the menu is on top, but the clock below still reads 2:18 after
        // resume.
        seconds(2);
        player.tap(390, 117);
        assertTrue("resume", player.top() instanceof GameScreen);
        assertTrue("the clock stood still in the menu", player.text(16).endsWith("00:02:18"));

        player.tap(42, 447);
        player.tap(390, 182);
        assertTrue("reset", player.top() instanceof GameScreen);
        assertTrue(player.text(16).endsWith("00:00:00"));

        player.tap(42, 447);
        player.tap(390, 247);
        assertTrue(player.top() instanceof InGameOptions);
        player.tap(390, 374);
        assertTrue(player.top() instanceof GameScreen);

        player.tap(42, 447);
        player.tap(390, 306);
        assertTrue("quit", player.top() instanceof MainMenuLiteScreen);
    }

    @Test
    public void clearingABoardPaysCoinsDoubledTheFirstTimeAndKeepsTheBestTime() throws Exception
    {
        clearFirstBoard(5);
        assertTrue(player.top() instanceof WinnerScreen);
        // 5 seconds is under a minute: the 10 base coins are doubled for a first clear, and 15 are
        // added, which gives 35.
        assertEquals("first clear: 2 x 10 and 15 for under a minute", 35, player.game.getCoins());
        assertEquals(35, Settings.getCoins());
        assertEquals(5, Settings.getScore("n.brd"));

        player.tap(470, 370);
        assertTrue(player.top() instanceof GameScreen);
        // The next board has 26 tiles; moving on also calls showFullAd.
        assertEquals("next level", 26, player.board().getTilesLeft());
        verify(player.listener).showFullAd();
        player.game.popScreen();

        clearFirstBoard(65);
        // A second clear at 65 seconds is not doubled: 10 plus 10 for a minute takes 35 to 55.
        assertEquals("10 and 10 for a minute", 55, player.game.getCoins());
        // The best time stays at 5 because 65 is slower.
        assertEquals(5, Settings.getScore("n.brd"));
        player.tap(280, 370);
        assertTrue(player.top() instanceof LevelSelectScreen);
        assertEquals("00:00:05", player.text(122));

        // Unlocked so that the next button can open the board that follows index 38.
        Settings.setLocked("bib.brd", false);
        player.game.pushScreen(new WinnerScreen(player.game, 10, 5, 38));
        assertTrue(player.top().keyDown(Keys.ESCAPE));
        assertTrue("escape leaves as back does", player.top() instanceof LevelSelectScreen);
        player.game.pushScreen(new WinnerScreen(player.game, 10, 5, 38));
        player.tap(470, 370);
        // 102 is the last board's tile count, as LevelSelectTest shows by wrapping.
        assertEquals("the last board follows the one before it", 102, player.board().getTilesLeft());
    }

    /** Takes off every free tile but the kept ones and the pair at row 5, columns 4 and 5, which gets one image. */
    private static void removeAllBut(MahJongBoard board, List<Tile> keep)
    {
        // a and b are appended to the caller's list, so in
        // twoStacksWhoseTopsDoNotMatchAreReportedAsNoMoreMoves they sit after the four stack
        // tiles.
        Tile a = tileAt(board, 0, 5, 4), b = tileAt(board, 0, 5, 5);
        keep.add(a);
        keep.add(b);
        // Passes repeat until one removes nothing, because taking off free tiles frees the tiles
        // they covered or flanked.
        for (boolean removed = true; removed; ) {
            removed = false;
            for (Tile tile : freeTiles(board)) {
                if (!keep.contains(tile)) {
                    board.remove(tile);
                    removed = true;
                }
            }
        }
        // Set after the clearing, so the kept pair matches only each other.
        b.setImageIndx(a.getImageIndx());
    }

    /** Leaves two tiles stacked on the board's first cell and a free pair, then matches the pair. */
    private void matchDownToAStack() throws Exception
    {
        List<Tile> keep = new ArrayList<Tile>();
        // Level 1 at row 0, column 4 lies on the level 0 tile there; the two form the stack.
        keep.add(tileAt(1, 0, 4));
        keep.add(tileAt(0, 0, 4));
        removeAllBut(player.board(), keep);
        player.tap(tileAt(0, 5, 4));
        player.tap(tileAt(0, 5, 5));
    }

    @Test
    public void aStackedRemainderOpensTheDrawOverlay() throws Exception
    {
        // The second board is played because it has a level 1 tile at the first cell; the first
        // board is flat.
        player.tap(590, 275);
        player.tap(400, 380);
        matchDownToAStack();
        assertTrue(player.top() instanceof DrawScreen);

        // The draw overlay's buttons sit at y 208 (undo), 280 (restart) and 352 (level select).
        player.tap(400, 208);
        assertTrue("undo", player.top() instanceof GameScreen);
        assertTrue(tileAt(0, 5, 4) != null && tileAt(0, 5, 5) != null);

        player.tap(tileAt(0, 5, 4));
        player.tap(tileAt(0, 5, 5));
        assertTrue(player.top() instanceof DrawScreen);
        player.tap(400, 280);
        assertTrue("restart", player.top() instanceof GameScreen);
        assertEquals(26, player.board().getTilesLeft());

        matchDownToAStack();
        player.tap(400, 352);
        assertTrue("level select", player.top() instanceof LevelSelectScreen);
    }

    @Test
    public void twoStacksWhoseTopsDoNotMatchAreReportedAsNoMoreMoves() throws Exception
    {
        // A mock listener lets the test see which end, no-more-moves or draw, the board reports.
        ProgramRunListener listener = mock(ProgramRunListener.class);
        MahJongBoard board = new MahJongBoard(player.game, listener, "trees.brd");
        List<Tile> keep = new ArrayList<Tile>();
        for (int col = 4; col < 6; col++) {
            keep.add(tileAt(board, 1, 0, col));
            keep.add(tileAt(board, 0, 0, col));
        }
        removeAllBut(board, keep);
        for (int i = 0; i < 4; i++) {
            // Images by keep index: the level 1 tiles at columns 4 and 5 get 0 and 1, the level 0
            // tiles get 1 and 0, so each top matches only the tile under the other stack.
            keep.get(i).setImageIndx(i == 0 || i == 3 ? 0 : 1);
        }
        // Forgets the listener calls made while removeAllBut cleared the board.
        reset(listener);
        // The two points are expected to pick the matched pair at row 5, columns 4 and 5.
        board.selectTile(301, 370);
        board.selectTile(359, 370);
        assertEquals(0, board.getMovesLeft());
        verify(listener).onNoMoreMoves();
        verify(listener, never()).onDraw();
    }
}
