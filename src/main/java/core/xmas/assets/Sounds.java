/*
 * Loads one music track and six sound effects into static fields and plays them under the flags
 * and volumes kept in Settings. playSound and PlayGameMusic do nothing when sound or music is off
 * or nothing is loaded. The volume setters write the new level into Settings, so later plays pick
 * it up.
 */
package core.xmas.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import core.xmas.Settings;

public class Sounds {

	/** SFX Sounds **/
    private static Music gameMusic;
    public static Sound matchTile;
    public static Sound menuClick;
    public static Sound selectTile;
    public static Sound winner;
    public static Sound cash;
    public static Sound coin;

    public static void load() {

		/** SFX Sounds **/
		gameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/music/xmas.ogg"));
        matchTile = Gdx.audio.newSound(Gdx.files.internal("audio/sfx/matchtiles.ogg"));
		menuClick = Gdx.audio.newSound(Gdx.files.internal("audio/sfx/menuclick.ogg"));
        selectTile = Gdx.audio.newSound(Gdx.files.internal("audio/sfx/selecttile.ogg"));
        winner = Gdx.audio.newSound(Gdx.files.internal("audio/sfx/win.ogg"));
        cash = Gdx.audio.newSound(Gdx.files.internal("audio/sfx/cashregister.ogg"));
        coin = Gdx.audio.newSound(Gdx.files.internal("audio/sfx/coinding.ogg"));
	}

    public static void playSound (Sound sound) {

		// A null effect or disabled sound makes this a no-op; otherwise the effect plays at the
		// stored effects volume.
		if (sound != null && Settings.SoundEnabled) {
			
			sound.play(Settings.SfxVolume);
		}
	}

	public static void stopMusic () {

        if(gameMusic != null && gameMusic.isPlaying()){
            gameMusic.stop();
        }
	}     
    
    public static void MusicVolume(float volume) {

        Settings.MusicVolume = volume;
        // Unlike the other methods this does not check gameMusic for null, so it requires load to have
        // run first.
        gameMusic.setVolume(volume);
	}

    public static void SoundVolume(float volume) {

        Settings.SfxVolume = volume;
	}
	
	public static void PlayGameMusic(){

		// The isPlaying check keeps a repeated call from restarting the track.
		if(Settings.MusicEnabled && gameMusic != null && !gameMusic.isPlaying()){
		
			/** Start playing game music. **/
			gameMusic.play();
			gameMusic.setLooping(true);
            gameMusic.setVolume(Settings.MusicVolume);
		}
		
	}

	public static void dispose() {

        stopMusic();
        // The effect fields keep their references after disposal, so switching SoundEnabled off is
        // what stops playSound from using them.
        Settings.SoundEnabled = false;

		try {
			
			/** Dispose sounds. **/
			if (gameMusic != null) { gameMusic.dispose(); }
			// Nulling the music lets stopMusic and PlayGameMusic skip it after disposal.
			gameMusic = null;

			if (matchTile != null) { matchTile.dispose(); }
			if (menuClick != null) { menuClick.dispose(); }
			if (selectTile != null) { selectTile.dispose(); }
            if (winner != null) { winner.dispose(); }
            if (cash != null) { cash.dispose(); }
            if (coin != null) { coin.dispose(); }

        }catch(Exception e){}
	}
}
