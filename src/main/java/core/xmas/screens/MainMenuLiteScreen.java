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
import rfi2d.engine.ui.ControlClick;

/**
 * Main menu screen: the button grid, social links, mute toggle, coin counter and snow effect drawn
 * over the menu background.
 */
public class MainMenuLiteScreen extends ScreenBorders
{
	/**
	 * Glyph set for the coin counter font; it holds only digits and a colon, so any other
	 * character passed to the font has no glyph here.
	 */
	private final String[] m_numchars = { "0123456789:" };
	
	private final ButtonControl m_btnPlay;			// Start Game Button
	private final ButtonControl m_btnOptions;	// Options Screen Button
	private final ButtonControl m_btnExit;			// Exit Button
	private final ButtonControl m_btnShare;		// Share Game Button
	private final ButtonControl m_btnMute;			// Sound Mute Button
	private final ButtonControl m_btnShop;			// Open Store Button
	private final ButtonControl m_btnFacebook;	// Facebook Button
	private final ButtonControl m_btnTwitter;		// Twitter Button (hidden)

	private final SnowControl   m_Snow;					// Snow Particle Effect
	private final TextureRegion m_CoinIcon;			// Coin Hud Icon
	private final RenderText		m_CoinFont;			// Coins Font
	private final TextureRegion m_BonusCoins;		// Coins For Facebook

	// Constructor
	public MainMenuLiteScreen(GameBase game)
	{
		super(game);

		// create all the necessary buttons and set the ClickListner
		m_btnPlay = new ButtonControl.Builder(game)
			.setX(226)
			.setY(83)
			.setWidth(258)
			.setHeight(60)
			.setRegion(new TextureRegion(Artwork.MenuTextTexture, 2,2,150,49))
			.build();
		m_btnPlay.ClickListner = new ControlClick() {

			@Override
			public void OnClick(ControlBase sender) 
			{
				Sounds.playSound(Sounds.menuClick);
				m_Game.pushScreen(new LevelSelectScreen(m_Game));
			}
		};

		m_btnOptions = new ButtonControl.Builder(game)
			.setX(226)
			.setY(150)
			.setWidth(258)
			.setHeight(60)
			.setRegion(new TextureRegion(Artwork.MenuTextTexture, 291,118,215,58))
			.build();
		m_btnOptions.ClickListner = new ControlClick(){

			@Override
			public void OnClick(ControlBase sender) 
			{
				Sounds.playSound(Sounds.menuClick);
				m_Game.pushScreen(new OptionsScreen(m_Game));
			}

		};

		m_btnExit = new ButtonControl.Builder(game)
			.setX(226)
			.setY(218)
			.setWidth(258)
			.setHeight(60)
			.setRegion(new TextureRegion(Artwork.MenuTextTexture, 375,1,128,59))
			.build();
		m_btnExit.ClickListner = new ControlClick() {

			@Override
			public void OnClick(ControlBase sender) 
			{
				// Pops every screen before exiting so no screen is left on the stack when the game
				// closes.
				m_Game.popAll();
				m_Game.ExitGame();
			}
		};

		m_btnShare = new ButtonControl.Builder(game)
		.setX(42)
		.setY(410)
		.setWidth(65)
		.setHeight(65)
		.setRegion(new TextureRegion(Artwork.menuBGTexture, 850,0,50,50))
		.build();
		m_btnShare.ClickListner = new ControlClick() {

			@Override
			public void OnClick(ControlBase sender) 
			{
				Sounds.playSound(Sounds.menuClick);
				m_Game.shareIt();
			}
		};
		
		m_btnMute = new ButtonControl.Builder(game)
		.setX(128)
		.setY(410)
		.setWidth(65)
		.setHeight(65)
		.setRegion(new TextureRegion(Artwork.menuBGTexture, 800,0,50,50))
		.build();
		m_btnMute.ClickListner = new ControlClick() {
	
			@Override
			public void OnClick(ControlBase sender) 
			{
				// Mute is all-or-nothing: if either sound or music is on, both are switched off,
				// and only when both are off are both switched back on.
				if(Settings.SoundEnabled || Settings.MusicEnabled)
				{
					Settings.SoundEnabled = false;
					Settings.MusicEnabled = false;
					Sounds.stopMusic();
				}
				else
				{
					Settings.SoundEnabled = true;
					Settings.MusicEnabled = true;
					Sounds.PlayGameMusic();
				}
				// The same event name is logged for both directions of the toggle. Unlike the
				// options screen, this path does not call Settings.save().
				m_Game.LogEvent("SoundNo");
			}
		};
		
		m_btnShop = new ButtonControl.Builder(game)
		.setX(668)
		.setY(349)
		.setWidth(128)
		.setHeight(128)
		.setRegion(new TextureRegion(Artwork.menuBGTexture, 896, 384, 128, 128))
		.build();
		m_btnShop.ClickListner = new ControlClick() {
	
			@Override
			public void OnClick(ControlBase sender) 
			{
				Sounds.playSound(Sounds.menuClick);
				m_Game.openShop();
			}
		};
		
		m_btnFacebook = new ButtonControl.Builder(game)
		.setX(35)
		.setY(30)
		.setWidth(64)
		.setHeight(64)
		.setRegion(new TextureRegion(Artwork.menuBGTexture, 806, 354, 64, 64))
		.build();
		m_btnFacebook.ClickListner = new ControlClick() {
		
		@Override
		public void OnClick(ControlBase sender) 
		{
			Sounds.playSound(Sounds.menuClick);
			m_Game.openFacebook();
		}
	};
	
	m_btnTwitter = new ButtonControl.Builder(game)
	.setX(35)
	.setY(118)
	.setWidth(64)
	.setHeight(64)
	.setRegion(new TextureRegion(Artwork.menuBGTexture, 809, 425, 64, 64))
	.build();
	m_btnTwitter.ClickListner = new ControlClick() {
	
	@Override
	public void OnClick(ControlBase sender) 
	{
		Sounds.playSound(Sounds.menuClick);
		m_Game.openTwitter();
	}
	};
	// Built and registered like the others, but hidden from the start.
	m_btnTwitter.setVisible(false);
	

	// Add buttons to the UI manager
	m_guimanager.AddControl(m_btnShare);
	// Controls are added in this order; the manager's handling of overlaps, if any, follows this
	// order.
	m_guimanager.AddControl(m_btnMute);
	
	m_guimanager.AddControl(m_btnPlay);
	m_guimanager.AddControl(m_btnOptions);
	m_guimanager.AddControl(m_btnExit);
	m_guimanager.AddControl(m_btnShop);
	m_guimanager.AddControl(m_btnFacebook);
	m_guimanager.AddControl(m_btnTwitter);
	
	// Initialize the snow effect, coins, and fonts
	m_Snow = new SnowControl(m_Game, m_Game.getCameraWidth(), m_Game.getCameraHeight());
	// Same coin icon and font regions as OptionsScreen, so both screens show an identical coin
	// counter.
	m_CoinIcon = new TextureRegion(Artwork.MenuTextTexture, 313, 417, 24, 24);
	m_CoinFont = new RenderText(game, Artwork.MenuTextTexture, 4, 456, 18, 20, 200, 20);
	m_CoinFont.setCharacters(m_numchars);
	m_BonusCoins = new TextureRegion(Artwork.menuBGTexture, 904, 351, 87, 26);
	
}

	@Override
	public void init()
	{
		// set the game to process input, and to catch the back button
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		
		Sounds.PlayGameMusic();
		
		// hide the ads
		m_Game.showAds(false);
	}

	@Override
	public void dispose() 
	{
		// Set before releasing the snow so render and update stop touching it once disposal has
		// begun.
		m_Dying = true;
		
		// release screen resources
		m_Snow.dispose();
	}

	@Override
	public void pause() 
	{

	}

	@Override
	public void render(float deltaTime)
	{
		// Don't render while fading screens out
		if(!m_Dying)
		{
			// starting the sprite batch
			m_Game.getSpriteBatch().begin();
			
			// disable blending for background
			m_Game.getSpriteBatch().disableBlending();
			
			// draw the background
			m_Game.draw(Artwork.MenuBGRegion, 0, 0);
			
			// enable blending for necessary elements
			m_Game.getSpriteBatch().enableBlending();
			
			// render snow
			m_Snow.render(deltaTime);
			
			// If the user hasn't used the facebook bonus, let them know they can
			if ( !Settings.FBBonus )
				m_Game.draw(m_BonusCoins, 110f, 46f);
			
			// Render the coins hud
			m_Game.draw(m_CoinIcon, 650f, 6f);
			// Pads the coin count to six digits, e.g. 42 draws as "000042"; counts above 999999
			// draw wider and run past the right edge.
			m_CoinFont.draw(String.format("%06d", m_Game.getDisplayCoins()), 675, 10);
			
			// render the UI system
			m_guimanager.render(deltaTime);
			
			// render the borders
			RenderBorders();

			// end the sprite batch
			m_Game.getSpriteBatch().end();
		}
	}

	@Override
	public void resume() 
	{
	
	}

	@Override
	public void update(float deltaTime) 
	{
		// don't update while fading screens out
		if(!m_Dying)
		{
			// update the UI system
			m_guimanager.update(deltaTime);
			// update particle system
			m_Snow.update(deltaTime);
			
		}
	}
	
	/**
	 * Handles the back button press.
	 */
	@Override
	public boolean keyDown(int keycode)
	{
		boolean retval = false;
		
		// check to see if the user hit the back button
		if(keycode == Keys.BACK)
		{
			// quit the game
			m_Game.ExitGame();
			
			// quit default behavior
			retval = true;
		}
		
		return retval;
	}

}
