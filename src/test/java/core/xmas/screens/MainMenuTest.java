/*
 * Checks the main menu that the splash opens: its play, options and exit buttons, share and shop,
 * the mute toggle, and the Facebook bonus. Platform calls are checked on player.listener with
 * Mockito's verify.
 */
package core.xmas.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import core.xmas.GameLevels;
import core.xmas.GamePlayer;
import core.xmas.Settings;
import core.xmas.Xmas;

import org.junit.Before;
import org.junit.Test;

public class MainMenuTest
{
    private GamePlayer player;

    @Before
    public void setUp() throws Exception
    {
        GamePlayer.newInstall();
        player = new GamePlayer().start();
    }

    @Test
    public void splashLoadsTheAssetsAndOpensTheMainMenu()
    {
        assertTrue(player.top() instanceof MainMenuLiteScreen);
        assertEquals(40, GameLevels.LevelList.size());
        assertEquals(Xmas.getXmasInstance(), player.game);
        // A fresh install shows a zero coin count, padded to six digits.
        assertEquals("000000", player.text(10));
    }

    @Test
    public void playAndOptionsOpenTheirScreensAndExitEndsTheGame()
    {
        player.tap(300, 110);
        assertTrue(player.top() instanceof LevelSelectScreen);
        // Pops back so the next tap lands on the main menu again.
        player.game.popScreen();
        player.tap(300, 180);
        assertTrue(player.top() instanceof OptionsScreen);
        player.game.popScreen();
        player.tap(300, 248);
        verify(player.listener).onExit();
    }

    @Test
    public void shareShopAndMuteReachThePlatformAndSettings()
    {
        player.tap(70, 440);
        verify(player.listener).onShareIt();
        player.tap(700, 400);
        verify(player.listener).openShop();

        player.tap(160, 440);
        // One button mutes both sound and music, and a second tap turns both back on.
        assertFalse(Settings.SoundEnabled || Settings.MusicEnabled);
        player.tap(160, 440);
        assertTrue(Settings.SoundEnabled && Settings.MusicEnabled);
        // Both taps report the same SoundNo event, so it is counted twice.
        verify(player.listener, org.mockito.Mockito.times(2)).onEvent("SoundNo");
    }

    @Test
    public void facebookAsksForTheBonusUntilItIsPaid()
    {
        player.tap(60, 60);
        verify(player.listener).openFacebook(0);

        player.game.facebookBonus();
        // Two calls leave 100 coins in all; the next Facebook tap then passes 1 instead of 0.
        player.game.facebookBonus();
        assertEquals(100, player.game.getCoins());
        player.tap(60, 60);
        verify(player.listener).openFacebook(1);
    }
}
