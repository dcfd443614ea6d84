package core.xmas.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.xmas.ScreenBorders;
import core.xmas.assets.Artwork;
import core.xmas.assets.Sounds;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.ControlClick;

/**
 * Modal message window drawn over another screen, which keeps running and showing behind it.
 */
public class SorryScreen extends ScreenBorders
{
	private float m_StartX = 262f;
	private float m_StartY = 170f;
	
	private final TextureRegion m_BackGroundImage;
	/**
	 * The screen shown behind this window; it is rendered and updated every frame but never
	 * disposed here.
	 */
	private final ScreenBorders m_BackgroundScene;
	private final TextureRegion m_GreyOut;
	private final ButtonControl m_btnClose;

	public SorryScreen(GameBase game, ScreenBorders background)
	{
		super(game);

		m_BackGroundImage = new TextureRegion(Artwork.WinnerTexture, 205, 338, 277, 140);
		m_BackgroundScene = background;
		m_GreyOut = new TextureRegion(Artwork.SelectTexture, 420,278,63,51);
		m_btnClose = new ButtonControl.Builder(game)
			.setX(m_StartX + 72f)
			.setY(m_StartY + 89f)
			.setWidth(141)
			.setHeight(44)
			.setRegion(new TextureRegion(Artwork.WinnerTexture, 0, 453, 141, 44))
			.build();
		m_btnClose.ClickListner = new ControlClick() 
		{

			@Override
			public void OnClick(ControlBase sender ) 
			{
				Sounds.playSound(Sounds.menuClick);
				m_Game.popScreens(1);
			}
		};
		m_guimanager.AddControl(m_btnClose);

	}

	/**
	 * Nothing to release; the background screen belongs to whoever created it.
	 */
	@Override
	public void dispose() 
	{
	}

	@Override
	public void init()
	{
		// set the game to process input, and to catch the back button
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void pause() 
	{

	}

	@Override
	public void render(float deltaTime) 
	{
		// don't render while fading screens out
		if(!m_Dying)
		{
			// draw background
			try
			{
				// The background screen opens and closes its own sprite batch. If it throws
				// partway through, the batch is ended here so the begin() below does not fail on a
				// batch that is still open.
				m_BackgroundScene.render(deltaTime);
			}
			catch(Exception e)
			{
				m_Game.getSpriteBatch().end();
			}

			// starting the sprite batch
			m_Game.getSpriteBatch().begin();
			m_Game.getSpriteBatch().enableBlending();

			// fade out the background
			m_Game.draw(m_GreyOut,0,480,800,480);

			// render the window
			m_Game.draw(m_BackGroundImage, m_StartX, m_StartY);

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
			// update what's behind the window
			m_BackgroundScene.update(deltaTime);

			// update the UI system
			m_guimanager.update(deltaTime);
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
