/*
 * Shows the level-complete screen over falling snow and awards the player's coins once, when the
 * screen is built. The constructor formats the player's time and best time as HH:MM:SS, works out
 * a level bonus and a time bonus, and adds both to the game's coins straight away. update() then
 * counts the on-screen bonus figures up to those totals, and render() draws them. Two buttons and
 * the back key leave the screen by popping it; the next-level button also pushes the next unlocked
 * level.
 */
package core.xmas.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.xmas.GameLevels;
import core.xmas.ScreenBorders;
import core.xmas.Settings;
import core.xmas.assets.Artwork;
import core.xmas.assets.Sounds;
import core.xmas.snow.SnowControl;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.RenderText;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.ControlClick;

public class WinnerScreen extends ScreenBorders {

	/**
	 * Top-left corner of the results window; the buttons and the hat are placed relative to it.
	 */
	private float m_StartX = 201.0f;
	private float m_StartY = 72.0f;
	private float m_CoinTimer = 0.0f;
	private int m_LevelBonus = 10;
	private int m_TimeBonus = 0;
	private int m_LevelDisplay = 0;
	private int m_TimeDisplay = 0;
	private int m_LevelIndx = 0;
	/**
	 * Time bonus per difficulty (row) and whole minutes taken (column 0 to 6); row 0 pays nothing.
	 */
	private int m_BonusTable[][] = {{0, 0, 0, 0, 0, 0, 0}, { 15, 10, 5, 2, 0, 0, 0 }, { 25, 15, 10, 5, 2, 0, 0 }, { 50, 35, 20, 10, 5, 2, 0 }, { 75, 50, 35, 20, 10, 5, 2 } };

    /**
     * The score font only maps digits and the colon, which covers both the times and the
     * zero-padded counters.
     */
    private final String[] m_numchars = { "0123456789:" };

	private int m_Difficulty;
	private final SnowControl 	 m_Snow;

	private String m_PlayerTime;
	private String m_BestTime;

	private final TextureRegion m_WindowBorder;
	private final RenderText m_ScoreFont;	

	private final ButtonControl m_btnLevelSelect;
	private final ButtonControl m_btnNextLevel;
	private final TextureRegion m_CoinIcon;

	public WinnerScreen(GameBase game, long mytime, long besttime, int levelIndex) {
		super(game);

        m_LevelIndx = levelIndex;
        m_Difficulty = GameLevels.LevelList.get(m_LevelIndx).getDifficulty();

        m_Snow 		 = new SnowControl(m_Game, m_Game.getCameraWidth(), m_Game.getCameraHeight());

		// Treats mytime as whole seconds; for example 4000 gives 1 hour, 6 minutes and 40 seconds,
		// shown as 01:06:40.
		long hours = mytime / 3600;
		long remainder = mytime % 3600;
		long minutes = remainder / 60;
		long seconds = remainder % 60;
		String disHour = (hours < 10 ? "0" : "") + hours;
		String disMinu = (minutes < 10 ? "0" : "") + minutes;
		String disSec = (seconds < 10 ? "0" : "") + seconds;
		m_PlayerTime = disHour + ":" + disMinu + ":" + disSec;

		// Only runs under seven minutes, so the column stays between 0 and 6; for example
		// difficulty 2 with 3:40 reads m_BonusTable[2][3] = 5.
		if ((hours == 0) && (minutes < 7)) {
			m_TimeBonus = m_BonusTable[m_Difficulty][(int)minutes];
		}		
	
		hours = besttime / 3600;
		remainder = besttime % 3600;
		minutes = remainder / 60;
		seconds = remainder % 60;
		disHour = (hours < 10 ? "0" : "") + hours;
		disMinu = (minutes < 10 ? "0" : "") + minutes;
		disSec = (seconds < 10 ? "0" : "") + seconds;
		m_BestTime = disHour + ":" + disMinu + ":" + disSec;

		// Any difficulty outside 1 to 4 keeps the field's starting value of 10.
		switch(m_Difficulty) {
			case 1: m_LevelBonus = 10; break;
			case 2: m_LevelBonus = 15; break;
			case 3: m_LevelBonus = 20; break;
			case 4: m_LevelBonus = 25; break;
		}

		// Double the coins if this is the first time completing
		if (besttime == 0) {
			m_LevelBonus = m_LevelBonus * 2;
		}

		// Add the coins to the player
		m_Game.addCoins(m_LevelBonus + m_TimeBonus);

		// All coins are added above, so the animated counters below are display only and never
		// change the balance.
		m_WindowBorder = new TextureRegion(Artwork.WinnerTexture, 0, 0, 398, 336);

		m_ScoreFont = new RenderText(game, Artwork.MenuTextTexture, 4, 456, 18, 20, 200, 20);
		m_ScoreFont.setCharacters(m_numchars);

		m_btnLevelSelect = new ButtonControl.Builder(game)
				.setX(m_StartX + 6.0f).setY(m_StartY + 275.0f)
				.setWidth(159.0f).setHeight(49.0f)
				.setRegion(new TextureRegion(Artwork.WinnerTexture, 0, 403, 200, 49))
				.build();
		// Returning to level select only pops this screen and may ask for a rating; no ad is shown
		// on this path.
		m_btnLevelSelect.ClickListner = new ControlClick() {
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				m_Game.popScreens(1);
                if (m_Game.rateCheck()) m_Game.rateIt();
			}
		};

		m_btnNextLevel = new ButtonControl.Builder(game)
				.setX(m_StartX + 196.0f).setY(m_StartY + 275.0f)
				.setWidth(147.0f).setHeight(49.0f)
				.setRegion(new TextureRegion(Artwork.WinnerTexture, 0, 351, 200, 49))
				.build();
		m_btnNextLevel.ClickListner = new ControlClick() {
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				// The pop comes first, so the new GameScreen is pushed onto the screen under this
				// one.
				m_Game.popScreens(1);
                    if (m_LevelIndx < GameLevels.LevelList.size() - 1) {
                        // Skips locked levels and starts the first unlocked one after the current
                        // level; if none is unlocked, only the pop happens.
                        for (int iloop = m_LevelIndx + 1; iloop < GameLevels.LevelList.size(); iloop++) {
                            if (!Settings.getLocked(GameLevels.LevelList.get(iloop).getBoardName())) {
                                m_Game.pushScreen(new GameScreen(m_Game, iloop));
                                break;
                            }
                        }
                    } else {
                        // After the last level, play wraps round to level 0.
                        m_Game.pushScreen(new GameScreen(m_Game, 0));
                    }
					if (m_Game.rateCheck()) m_Game.rateIt();
					else m_Game.showFullAd();
			}
		};

		m_guimanager.AddControl(m_btnNextLevel);
		m_guimanager.AddControl(m_btnLevelSelect);

		m_CoinIcon = new TextureRegion(Artwork.MenuTextTexture, 313, 417, 24, 24);
	}

	@Override
	public void dispose() {
		m_Snow.dispose();
	}

	@Override
	public void init() {
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		
		Sounds.stopMusic();
		Sounds.playSound(Sounds.winner);

		m_Game.showAds(true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float deltaTime) {

		if (!m_Dying) {
			m_Game.getSpriteBatch().begin();

			// The full-screen background is drawn without alpha blending; blending is then turned
			// back on for the snow, the window and the text drawn over it.
			m_Game.getSpriteBatch().disableBlending();
			m_Game.draw(Artwork.MenuBGRegion, 0.0f, 0.0f);
			m_Game.getSpriteBatch().enableBlending();

			m_Snow.render(deltaTime);

			m_Game.draw(m_WindowBorder, m_StartX, m_StartY);

			m_ScoreFont.draw(m_PlayerTime, 216, 164);
			m_ScoreFont.draw(m_BestTime, 444, 164);

			m_Game.draw(m_CoinIcon, 650.0f, 6.0f);
			m_ScoreFont.draw(String.format("%06d", m_Game.getDisplayCoins()), 675, 10);

			// Shows the animated counters, not the awarded amounts, so the figures climb from zero
			// while update() runs.
			m_ScoreFont.draw(String.format("%03d", m_LevelDisplay), 446, 218);
			m_ScoreFont.draw(String.format("%03d", m_TimeDisplay), 446, 253);
			// The total uses four digits because the sum of the two three-digit counters can pass
			// 999.
			m_ScoreFont.draw(String.format("%04d", m_LevelDisplay + m_TimeDisplay), 426, 287);

			m_guimanager.render(deltaTime);

			m_Game.draw(Artwork.MenuSantaHat, m_StartX - 33.0f, m_StartY - 15.0f);

			RenderBorders();

			m_Game.getSpriteBatch().end(); // draw textures from spritebatchs
		}	
	}

	@Override
	public void resume() {

	}

	@Override
	public void update(float deltaTime) 
	{
		if (!m_Dying) {
			m_guimanager.update(deltaTime);
			m_Snow.update(deltaTime);

			// Every 0.1 s each counter goes up by one until it reaches its target, so a bonus of
			// 20 takes about two seconds to count up; leftover time past 0.1 s is dropped.
			m_CoinTimer += deltaTime;
			if(m_CoinTimer >= 0.1f) {
				m_CoinTimer = 0.0f;

				if (m_LevelDisplay < m_LevelBonus) {						
					m_LevelDisplay++;
				}

				if (m_TimeDisplay < m_TimeBonus) {				
					m_TimeDisplay++;
				}
			}
		}		
	}

	@Override
	public boolean keyDown (int keycode) {
		// Returns true only for the back and escape keys, which it handles; any other key returns
		// false.
		boolean ret = true;
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			m_Game.popScreens(1);
		} else {
			ret = false;
		}

		return ret;
	}
}
