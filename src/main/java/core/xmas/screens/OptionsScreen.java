package core.xmas.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.xmas.ScreenBorders;
import core.xmas.Settings;
import core.xmas.assets.Artwork;
import core.xmas.assets.Sounds;
import core.xmas.snow.SnowControl;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.RenderText;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.CheckControl;
import rfi2d.engine.ui.ControlChange;
import rfi2d.engine.ui.ControlClick;
import rfi2d.engine.ui.SliderControl;

/**
 * Options window holding sound and music check boxes with volume sliders; every change is written
 * to Settings right away.
 */
public class OptionsScreen extends ScreenBorders
{
	/**
	 * Top-left of the options window; every control position below is an offset from this point.
	 */
	private float m_StartX = 201f;
	private float m_StartY = 72f;
	
	private final String[] m_numchars = { "0123456789:" };

	private final SnowControl m_Snow;									// Particle Effect Control
	private final TextureRegion m_WindowBorder;				// Options Window Image
	private final TextureRegion m_CheckOn;						// Check Box Check
	private final TextureRegion m_CheckOff;						// Check Box Empty
	private final TextureRegion m_Slider;
	private final TextureRegion m_CoinIcon;						// Coin Hud Icon
	private final RenderText m_CoinFont;

	private final ButtonControl m_btnClose;
	private final CheckControl m_chkSound;
	private final CheckControl m_chkMusic;

	private final SliderControl m_sldSound;
	private final SliderControl m_sldMusic;

	public OptionsScreen(GameBase game)
	{
		super(game);

		// Initialize the particle system and graphical resources
		m_Snow = new SnowControl(m_Game, m_Game.getCameraWidth(), m_Game.getCameraHeight());
		m_WindowBorder = new TextureRegion(Artwork.OptionsTexture, 0, 0, 398, 336);
		m_CheckOn = new TextureRegion(Artwork.OptionsTexture, 2, 462, 50, 50);
		m_CheckOff = new TextureRegion(Artwork.OptionsTexture, 56, 462, 50, 50);
		m_Slider = new TextureRegion(Artwork.OptionsTexture, 111, 457, 41, 55);
		m_CoinIcon = new TextureRegion(Artwork.MenuTextTexture, 313, 417, 24, 24);
		m_CoinFont = new RenderText(game, Artwork.MenuTextTexture, 4, 456, 18, 20, 200, 20);
		m_CoinFont.setCharacters(m_numchars);
		
		// create all of the UI controls and initialize them
		m_btnClose = new ButtonControl.Builder(game)
			.setX(m_StartX + 123f)
			.setY(m_StartY + 280f)
			.setWidth(141)
			.setHeight(44)
			.setRegion(new TextureRegion(Artwork.OptionsTexture, 255,466,141,44))
			.build();
		m_btnClose.ClickListner = new ControlClick() {
			@Override
			public void OnClick(ControlBase sender ) 
			{
				Sounds.playSound(Sounds.menuClick);
				m_Game.popScreens(1);
			}
		};
		m_guimanager.AddControl(m_btnClose);

		m_chkSound = new CheckControl.Builder(game)
			.setX(m_StartX + 314)
			.setY(m_StartY + 10)
			.setWidth(50)
			.setHeight(50)
			.setOnRegion(m_CheckOn)
			.setOffRegion(m_CheckOff)
			.build();

		m_chkSound.Checked = Settings.SoundEnabled;
		m_chkSound.ClickListner = new ControlClick() {

			@Override
			public void OnClick(ControlBase sender) 
			{
				// The check control has already toggled Checked before the listener runs, so
				// Settings copies the new state. The click sound plays after the update, so
				// turning sound off stays silent.
				Settings.SoundEnabled = m_chkSound.Checked;
				Sounds.playSound(Sounds.menuClick);
				Settings.save();
				
				// Log the Sound Enabled/Disabled event
				if(Settings.SoundEnabled)
				{
					m_Game.LogEvent("SoundOn");
				}
				else
				{
					m_Game.LogEvent("SoundOff");
				}
			}
		};
		m_guimanager.AddControl(m_chkSound);

		m_chkMusic = new CheckControl.Builder(game)
			.setX(m_StartX + 314)
			.setY(m_StartY + 138)
			.setWidth(50)
			.setHeight(50)
			.setOnRegion(m_CheckOn)
			.setOffRegion(m_CheckOff)
			.build();
		m_chkMusic.Checked = Settings.MusicEnabled;
		m_chkMusic.ClickListner = new ControlClick() {

			@Override
			public void OnClick(ControlBase sender) 
			{
				// The click sound plays before the music setting changes, so it follows the sound
				// setting and not the music one.
				Sounds.playSound(Sounds.menuClick);
				Settings.MusicEnabled = m_chkMusic.Checked;
				
				// Start/stop the game music and log the event
				if(m_chkMusic.Checked)
				{
					Sounds.PlayGameMusic();
					m_Game.LogEvent("MusicOn");
				}
				else
				{
					Sounds.stopMusic();
					m_Game.LogEvent("MusicOff");
				}
				Settings.save();
			}
		};
		m_guimanager.AddControl(m_chkMusic);

		m_sldSound = new SliderControl.Builder(game)
			.setX(m_StartX + 84)
			.setY(m_StartY + 73)
			.setWidth(270)
			.setHeight(40)
			.setRegion(m_Slider)
			.build();
		// The slider starts at the stored volume, so opening the screen changes nothing until the
		// user drags it.
		m_sldSound.setPosition(Settings.SfxVolume);
		m_sldSound.ChangeListner = new ControlChange() {
			@Override
			public void OnChange(ControlBase sender, float value) 
			{
				// Reads the slider's position rather than the value argument, so Settings always
				// holds what the slider shows.
				Settings.SfxVolume = m_sldSound.getPosition();
				Sounds.SoundVolume(Settings.SfxVolume);
				// Saves on every change event, so a single drag can write the settings many times.
				Settings.save();
			}
		};
		m_guimanager.AddControl(m_sldSound);

		m_sldMusic = new SliderControl.Builder(game)
			.setX(m_StartX + 84)
			.setY(m_StartY + 204)
			.setWidth(270)
			.setHeight(40)
			.setRegion(m_Slider)
			.build();
		m_sldMusic.setPosition(Settings.MusicVolume);
		m_sldMusic.ChangeListner = new ControlChange() {
			@Override
			public void OnChange(ControlBase sender, float value) 
			{
				Settings.MusicVolume = m_sldMusic.getPosition();
				Sounds.MusicVolume(Settings.MusicVolume);
				Settings.save();
			}
		};
		m_guimanager.AddControl(m_sldMusic);
	}

	@Override
	public void dispose() 
	{
		// release screen resources
		m_Snow.dispose();
	}

	@Override
	public void init()
	{
		// set the game to process input, and to catch the back button
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float deltaTime) 
	{
		// don't render while fading screens out
		if(!m_Dying)
		{
			// start the sprite batch
			m_Game.getSpriteBatch().begin();
			
			// disable blending for background
			m_Game.getSpriteBatch().disableBlending();
			
			// draw background
			m_Game.draw(Artwork.MenuBGRegion, 0, 0);
			
			// enable blending for necessary elements
			m_Game.getSpriteBatch().enableBlending();
			
			// render particle system
			m_Snow.render(deltaTime);
			
			// Render the coins hud
			m_Game.draw(m_CoinIcon, 650f, 6f);
			m_CoinFont.draw(String.format("%06d", m_Game.getDisplayCoins()), 675, 10);

			// render the window
			m_Game.draw(m_WindowBorder, m_StartX, m_StartY);

			// render the UI system
			m_guimanager.render(deltaTime);

			
			// Drawn after the UI so the hat overlaps the window's top-left corner and the
			// controls.
			m_Game.draw(Artwork.MenuSantaHat, m_StartX-33f,m_StartY-15f);
			
			// render the borders
			RenderBorders();

			// end the sprite batch
			m_Game.getSpriteBatch().end();
		}
	}

	@Override
	public void resume() {

	}

	@Override
	public void update(float deltaTime) 
	{
		// Don't update while fading screens out
		if(!m_Dying)
		{
			// update the UI system
			m_guimanager.update(deltaTime);

			// update the particle system
			m_Snow.update(deltaTime);
		}
	}
	
	/**
	 * Handles the back and escape key presses.
	 */
	@Override
	public boolean keyDown(int keycode)
	{
		boolean retval = false;
		
		// check to see if the user hit the back button
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE )
		{
			// pop screens
			m_Game.popScreens(1);
			
			// quit default behavior
			retval = true;
		}
		
		return retval;
	}

}
