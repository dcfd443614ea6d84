/*
 * Modal panel shown over a running game (GameScreen pushes it from onDraw) that offers undo,
 * restart or a return to level selection. The constructor loads its own texture, cuts the window
 * frame and three button images from it, and registers each button with a click handler. Each
 * handler acts on the shared GameController and then pops screens off the game's stack. Each frame
 * draws the backdrop screen first, then this window, its buttons and the borders in one sprite
 * batch pass.
 */
package core.xmas.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.xmas.ScreenBorders;
import core.xmas.assets.Sounds;
import core.xmas.mahjong.GameController;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.ControlClick;

public class DrawScreen extends ScreenBorders {
	/**
	 * Controller of the game underneath, so undo and reset change the board the player returns to.
	 */
	private final GameController m_GameCntrl;//The game ears
	
	/**
	 * Top-left of the 398x336 window frame. Every button position is an offset from it, e.g. the
	 * undo button sits at 201+126 = 327, 72+114 = 186.
	 */
	private float m_StartX = 201;	//X Origin
    private float m_StartY = 72;	//Y Origin
	
	private final ButtonControl m_btnUndo;	
	private final ButtonControl m_btnRestart;	
	private final ButtonControl m_btnLevelSelect;	
	
	private final ScreenBorders m_Background;	//Background
	
	private final TextureRegion m_WindowBorder;	// Window Border
    public  final Texture DrawTexture;//Texture
	
	public DrawScreen(GameBase game,GameController game_cont, ScreenBorders theBackground){
		super(game);
		this.m_GameCntrl = game_cont; //Get Game Controller
		this.m_Background = theBackground; //Get Background
		
		// Load assets
		DrawTexture = new Texture("gfx/draw.png");
		// The frame fills the top 398x336 of the texture; the button images are cut from rows
		// below it, at y 343, 398 and 456.
		m_WindowBorder = new TextureRegion(DrawTexture,0,0,398,336);
		
        //Undo Button
		m_btnUndo = new ButtonControl.Builder(game)
		.setX(m_StartX + 126).setY(m_StartY+114).setWidth(216).setHeight(44)
		.setRegion(new TextureRegion(DrawTexture,0,343,200,49)).build();
		m_btnUndo.ClickListner = new ControlClick() {	
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				m_GameCntrl.undoLast();
				// The move is reversed before the pop, so the game screen resumes with its board
				// one step back.
				m_Game.popScreens(1);
			}
		};
		m_guimanager.AddControl(m_btnUndo); // Add undo button
		
        //Restart Button
		m_btnRestart = new ButtonControl.Builder(game)
		.setX(m_StartX + 126).setY(m_StartY+186).setWidth(152).setHeight(44)
		.setRegion(new TextureRegion(DrawTexture,0,398,200,49)).build();
		m_btnRestart.ClickListner = new ControlClick() {	
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				m_GameCntrl.resetBoard();
				m_Game.popScreens(1);				
			}
		};
		m_guimanager.AddControl(m_btnRestart); //Add Restart Button
		
		//Level Select Button
		m_btnLevelSelect = new ButtonControl.Builder(game)
		.setX(m_StartX + 126).setY(m_StartY+258).setWidth(252).setHeight(44)
		.setRegion(new TextureRegion(DrawTexture,0,456,200,49)).build();
		m_btnLevelSelect.ClickListner = new ControlClick() {			
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				// Pops two screens: this panel and the game screen it was pushed from.
				m_Game.popScreens(2);					
			}
		};
		m_guimanager.AddControl(m_btnLevelSelect);// Add Level Select Button
	}

	@Override
	public void init() {
		Gdx.input.setInputProcessor(this);	//Start Receiving Input
		Gdx.input.setCatchBackKey(true);//Catch Hardware Back button
	}

	@Override
	public void update(float deltaTime) {
		if (!m_Dying){
			m_guimanager.update(deltaTime);
		}
	}

	@Override
	public void render(float deltaTime) {
		if (m_Dying) return; //Not safe yet
		try {
			// The game screen draws itself as the backdrop. If that throws, the batch is ended so
			// the begin() below does not run on a batch that is still drawing.
			m_Background.render(deltaTime);
		} catch (Exception e) {
			m_Game.getSpriteBatch().end();
		}
		
		m_Game.getSpriteBatch().begin();
		m_Game.draw(m_WindowBorder,m_StartX, m_StartY); //Render Window Border
		m_Game.getSpriteBatch().enableBlending();
		m_guimanager.render(deltaTime);
		RenderBorders();
		m_Game.getSpriteBatch().end();		
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Only this screen's own texture is freed; the frame and button regions point into it and
		// go with it.
		if (null != DrawTexture)
			DrawTexture.dispose();
	}	
	
	@Override 
	public boolean keyDown(int keycode){
		boolean Handled = false;
		// Back or Escape closes the panel without undoing or resetting anything.
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE){
			m_Game.popScreens(1);	//Back one screen
			Handled = true;//Consumed
		}
		return Handled;
	}
}
