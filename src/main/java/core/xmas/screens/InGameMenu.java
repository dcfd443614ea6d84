/*
 * Pause menu pushed over the game screen, with resume, reset, options and quit buttons. It holds
 * the game's controller for resetting, and the game screen itself, which it renders each frame as
 * a backdrop. After the backdrop it draws its frame, buttons, a decoration and the borders in one
 * batch pass. Every button plays the click sound and then changes the screen stack.
 */
package core.xmas.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.xmas.ScreenBorders;
import core.xmas.assets.Artwork;
import core.xmas.assets.Sounds;
import core.xmas.mahjong.GameController;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.ControlClick;

/**
 * The Ingame Menu
 **/
public class InGameMenu extends ScreenBorders {
	private final GameController m_GameCntrl;//The game ears
	/**
	 * Also handed on to the options screen so that screen keeps the game as its backdrop.
	 */
	private final ScreenBorders m_Background;	//The game scene
	
	private final ButtonControl m_btnResume;	//resume game
	private final ButtonControl m_btnReset;     //Reset Level
	private final ButtonControl m_btnOptions;   //Options	
	private final ButtonControl m_btnQuit;      //Quit

	public InGameMenu(GameBase game,GameController game_cont, ScreenBorders theBackground) {
		super(game);
		this.m_GameCntrl = game_cont;//Get the ears of the Game Controller
		this.m_Background = theBackground;//save the background
		
		//Configure Resume Button
		m_btnResume = new ButtonControl.Builder(game)
		.setX(250).setY(90)
		.setWidth(284).setHeight(55)
		.setRegion(new TextureRegion(Artwork.MenuTextTexture,161,8,206,41))
		.build();
		m_btnResume.ClickListner = new ControlClick() {			
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				// Resume and reset both leave the menu by one screen; reset clears the board
				// first.
				m_Game.popScreen();//Back one screen
			}
		};
		m_guimanager.AddControl(m_btnResume);//Add it to the gui
        
		//Configure reset button
		m_btnReset = new ButtonControl.Builder(game)
		.setX(250).setY(155)
		.setWidth(284).setHeight(55)
		.setRegion(new TextureRegion(Artwork.MenuTextTexture,224,63,201,41))
		.build();
		m_btnReset.ClickListner = new ControlClick() {			
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				m_GameCntrl.resetBoard();
				m_Game.popScreens(1);//Go Back To the game
			}
		};
		m_guimanager.AddControl(m_btnReset);
        
		//Configure Options button
		m_btnOptions = new ButtonControl.Builder(game)
		.setX(250).setY(220)
		.setWidth(284).setHeight(55)
		.setRegion(new TextureRegion(Artwork.MenuTextTexture,7,58,207,51))
		.build();
		m_btnOptions.ClickListner = new ControlClick() {			
			@Override
			public void OnClick(ControlBase sender) {	
				Sounds.playSound(Sounds.menuClick);
				// The menu removes itself before pushing options, so closing options with a single
				// pop returns straight to the game and not to this menu.
				m_Game.popScreens(1);
				m_Game.pushScreen(new InGameOptions(m_Game,m_Background));	
			}
		};
		m_guimanager.AddControl(m_btnOptions);

		//Configure Quit button
		m_btnQuit = new ButtonControl.Builder(game)
		.setX(250).setY(285)
		.setWidth(284).setHeight(55)
		.setRegion(new TextureRegion(Artwork.MenuTextTexture,2,118,280,42))
		.build();
		m_btnQuit.ClickListner = new ControlClick() {			
			@Override
			public void OnClick(ControlBase sender) {	
				Sounds.playSound(Sounds.menuClick);
				// Three pops remove this menu, the game screen beneath it and one more screen
				// below that.
				m_Game.popScreens(3);// Leave the game
			}
		};
		m_guimanager.AddControl(m_btnQuit);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init() {
		Gdx.input.setInputProcessor(this);

	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float deltaTime) {
		if (m_Dying) return; //Object not safe yet
		try {
			// If the game screen's render throws, the batch is ended so the begin() below is not
			// called on a batch that is still drawing.
			m_Background.render(deltaTime);
		} catch (Exception e) {
			m_Game.getSpriteBatch().end();
		}
		
		m_Game.getSpriteBatch().begin();
		m_Game.draw(Artwork.MenuBackRegion,235, 75);//Render Menu Border
		m_Game.getSpriteBatch().enableBlending();
		m_guimanager.render(deltaTime);
		
		// Drawn after the buttons so the decoration sits on top of the menu frame.
		m_Game.draw(Artwork.MenuSantaHat,202, 60);//Let's decorate the place
		RenderBorders();
		m_Game.getSpriteBatch().end();		
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(float deltaTime) {
		if (m_Dying) return; //Object not safe yet
		m_guimanager.update(deltaTime);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Key handling is left entirely to ScreenBorders.
		return super.keyDown(keycode);
	}
}
