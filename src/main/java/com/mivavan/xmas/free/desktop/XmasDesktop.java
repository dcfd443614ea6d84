package com.mivavan.xmas.free.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import core.xmas.Xmas;

import rfi2d.engine.PlatformListener;
import rfi2d.engine.types.DeployType;

/**
 * Desktop start: the game in an 800x480 window.
 *
 * As its PlatformListener this class stands in for the phone's services (shop, rating, sharing,
 * Facebook, Twitter, ads, scores): it prints each call it gets with its arguments, answers false
 * to rateCheck and onShowHighScore, and ends the application on onExit.
 */
public class XmasDesktop implements PlatformListener
{
    /**
     * Desktop start of the free build, with this class as the game's PlatformListener.
     */
    public static void main(String[] args)
    {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Christmas Mahjong");
        config.setWindowedMode(800, 480);
        // GameBase sizes its camera once in create and does nothing on resize, so a resizable
        // window would leave the camera fitted to the first size.
        config.setResizable(false);
        // The game gets this object as its listener, so every platform call lands in the methods
        // below.
        new Lwjgl3Application(new Xmas(new XmasDesktop(), DeployType.FREE), config);
    }

    private static void print(String call)
    {
        System.out.println("PlatformListener." + call);
    }

    @Override
    public void onReady() { print("onReady()"); }

    @Override
    public void onExit()
    {
        print("onExit()");
        // Ends the libGDX application, which disposes the game and closes the window.
        Gdx.app.exit();
    }

    @Override
    public void onEvent(String event) { print("onEvent(" + event + ")"); }

    @Override
    public void recordScore(int level, long time, long score) { print("recordScore(" + level + ", " + time + ", " + score + ")"); }

    @Override
    public void recordAchievement(String achievement) { print("recordAchievement(" + achievement + ")"); }

    @Override
    public void openFacebook(int level) { print("openFacebook(" + level + ")"); }

    @Override
    public void openTwitter(int level) { print("openTwitter(" + level + ")"); }

    @Override
    public boolean onShowHighScore()
    {
        print("onShowHighScore()");
        return false;
    }

    @Override
    public boolean rateCheck()
    {
        print("rateCheck()");
        // False here reads as "do not ask for a rating", the same answer Android gives once the
        // player has rated.
        return false;
    }

    @Override
    public void onRateIt() { print("onRateIt()"); }

    @Override
    public void onShareIt() { print("onShareIt()"); }

    @Override
    public void onShowOpenFeint() { print("onShowOpenFeint()"); }

    @Override
    public void showFullAd() { print("showFullAd()"); }

    @Override
    public void openShop() { print("openShop()"); }

    @Override
    public void showAds(boolean show) { print("showAds(" + show + ")"); }
}
