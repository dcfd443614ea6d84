/*
 * Checks that the options screen's choices survive a restart through the settings file under
 * user.home, and that an older settings file is migrated into the new one. The migration is
 * checked in three steps: a start whose write fails, a start whose write succeeds, and a third
 * start that must not pay the coin bonus again. GamePlayer.newProcess between starts makes each
 * start read the settings back from disk.
 */
package core.xmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import core.xmas.screens.OptionsScreen;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import rfi2d.engine.ScreenBase;

public class SettingsTest
{
    /**
     * Settings.file_new and Settings.file_old are resolved against this directory, where Headless
     * keeps external files.
     */
    private final File home = new File(System.getProperty("user.home"));

    @Before
    public void setUp()
    {
        GamePlayer.newInstall();
    }

    /**
     * Presses, drags and lifts with the same y - 1 shift that Headless.tap applies, so drag points
     * line up with tap points.
     */
    private static void drag(ScreenBase screen, int fromX, int toX, int y)
    {
        screen.touchDown(fromX, y - 1, 0, 0);
        screen.touchDragged(toX, y - 1, 0);
        screen.touchUp(toX, y - 1, 0, 0);
    }

    @Test
    public void optionsAreWrittenToTheSettingsFileAndReadBack() throws Exception
    {
        GamePlayer player = new GamePlayer().start();
        player.tap(300, 180);
        assertTrue(player.top() instanceof OptionsScreen);
        // The two taps at x 540 switch the options off; the reload below expects SoundEnabled and
        // MusicEnabled to come back false.
        player.tap(540, 107);
        player.tap(540, 235);
        drag(player.top(), 300, 420, 165);
        // The expected volumes fit a slider track from x 285 that is 270 wide: 420 gives 135/270 =
        // 0.5, and 285 + 67 = 352 gives 67/270 ≈ 0.248, which is within the 0.01 tolerance of
        // 0.25.
        drag(player.top(), 300, 285 + 270 / 4, 296);
        assertEquals(0.5f, Settings.SfxVolume, 0.01f);
        assertEquals(0.25f, Settings.MusicVolume, 0.01f);

        List<String> lines = Files.readAllLines(new File(home, Settings.file_new).toPath(), StandardCharsets.UTF_8);
        // The expected text is built from the live floats, so the check does not depend on the
        // dragged volume being exactly 0.5 or 0.25.
        assertEquals("[false, false, false, false, " + Settings.SfxVolume + ", " + Settings.MusicVolume + ", 0]",
                lines.subList(0, 7).toString());
        // Kept before newProcess so the reloaded values can be compared with zero tolerance, which
        // proves that the floats round-trip exactly.
        float sfx = Settings.SfxVolume, music = Settings.MusicVolume;

        GamePlayer.newProcess();
        new GamePlayer().start();
        assertFalse(Settings.SoundEnabled || Settings.MusicEnabled);
        assertEquals(sfx, Settings.SfxVolume, 0f);
        assertEquals(music, Settings.MusicVolume, 0f);
    }

    @Test
    public void anOldSettingsFileIsMigratedOnceWithItsCoinBonus() throws Exception
    {
        // Old layout: four setting lines (true, false, 0.5, 0.4), then 21 name/score pairs.
        List<String> old = new ArrayList<String>();
        old.add("true");
        old.add("false");
        old.add("0.5");
        old.add("0.4");
        for (int i = 0; i < 21; i++) {
            old.add(i == 3 ? "pyramid.brd" : "n.brd");
            // Pair 3 is pyramid.brd with 130 seconds, pair 0 has an empty score and every other
            // pair has 0.
            old.add(i == 3 ? "130" : i == 0 ? "" : "0");
        }
        Files.write(new File(home, Settings.file_old).toPath(), old, StandardCharsets.UTF_8);
        // A link into a directory that does not exist makes every write of the new file fail.
        Files.createSymbolicLink(new File(home, Settings.file_new).toPath(), new File(home, "missing/" + Settings.file_new).toPath());

        new GamePlayer().start();
        assertTrue("a failed write keeps the old file", new File(home, Settings.file_old).exists());
        // Removing the link lets the next start write the new file.
        new File(home, Settings.file_new).delete();

        GamePlayer.newProcess();
        GamePlayer player = new GamePlayer().start();
        // 130 seconds falls in the two-minute bracket of the message, so the bonus is 20 + 20 =
        // 40.
        assertEquals("a difficulty 3 board in 2 minutes: 20 + 20", 40, player.game.getCoins());
        assertEquals(130, Settings.getScore("pyramid.brd"));
        assertFalse(Settings.getLocked("pyramid.brd"));
        assertFalse(Settings.MusicEnabled);
        assertEquals(0.4f, Settings.MusicVolume, 0f);
        assertFalse(new File(home, Settings.file_old).exists());

        // A third start must find the migrated file alone: the coins stay at 40 because the bonus
        // is not paid twice.
        GamePlayer.newProcess();
        player = new GamePlayer().start();
        assertEquals(40, player.game.getCoins());
        assertEquals(130, Settings.getScore("pyramid.brd"));
    }
}
