/*
 * Main play screen for one level. It looks up the board name and difficulty by level index, builds
 * the board and a controller over it, and wires four toolbar buttons. Each update advances the
 * board, the controller and the GUI. Render draws a randomly chosen background strip, then the
 * controller, GUI, board, coin counter and borders in a single batch. Touches are turned into
 * top-down screen coordinates and go to the board when they land in the playing area, and to the
 * base screen otherwise. As the board's run listener, it records the time and shows the winner
 * screen when the board is cleared, and pushes DrawScreen on a draw.
 */
package core.xmas.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import core.xmas.GameLevels;
import core.xmas.ScreenBorders;
import core.xmas.Settings;
import core.xmas.assets.Artwork;
import core.xmas.assets.Sounds;
import core.xmas.mahjong.GameController;
import core.xmas.mahjong.MahJongBoard;
import core.xmas.mahjong.ProgramRunListener;

import java.util.Random;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.RenderText;
import rfi2d.engine.helper.OverlapTest;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.ControlClick;

/**
 * The Game screen where the magic happens
 **/
public class GameScreen extends ScreenBorders implements ProgramRunListener {
	private String m_MapName = "pyramid.brd";	//map to load
	private Vector3 touchPos = new Vector3();
	private int m_Difficulty = 1;   //How hard is this level
	private int m_LevelIndx = 0;    //The Index for referance
	
	/**
	 * Glyph set for the score font; the formatted coin counter contains only digits.
	 */
	private final String[] m_numchars = new String[]{"0123456789:"};
	
	private final MahJongBoard m_MjongBoard; //The game board memory
	/**
	 * Hit area for touches, in the top-down coordinates built by touchUp and touchDown: x from 50
	 * to 845, y from 22 to 409.
	 */
	private final Rectangle m_GameBoardArea; //The Actual rendering area
	private final GameController m_Controller; //The game controller
	
	private final TextureRegion m_CoinIcon; //Texture for Coins
	private final RenderText m_ScoreFont; //Font
	private ButtonControl m_btnUndo;	//Button Undo a move
	private ButtonControl m_btnShuffle; //Button Shuffle Tiles
	private ButtonControl m_btnHint;	//Button Hint
	private ButtonControl m_btnHome;   //Main Menu
	private TextureRegion m_Background; //The Background image

	public GameScreen(GameBase game, int LevelIndx){
		super(game);
		m_LevelIndx = LevelIndx;
		m_MapName = GameLevels.LevelList.get(LevelIndx).getBoardName();
		m_Difficulty = GameLevels.LevelList.get(LevelIndx).getDifficulty();
		m_MjongBoard = new MahJongBoard(m_Game, this,m_MapName);
		m_GameBoardArea = new Rectangle(50,22,795,387);
		// The controller wraps the same board instance, so its undo, shuffle and hint act on the
		// board that update and render use.
		m_Controller = new GameController(m_Game,m_MjongBoard);
		
		m_CoinIcon = new TextureRegion(Artwork.MenuTextTexture,313,417,24,24);
		m_ScoreFont = new RenderText(game,Artwork.MenuTextTexture,4, 456, 18, 20, 200, 20);
		
		m_ScoreFont.setCharacters(m_numchars);		
		
		//Load random artwork
		Random rand = new Random();
		// nextInt(5) returns 0 to 4 and each value has a case, so m_Background is always set; the
		// strips are 101 to 103 pixels wide.
		int scenario = rand.nextInt(5);
		switch(scenario){
		case 0:
			m_Background = new TextureRegion(Artwork.GameBGTexture,0,0,101,480);
			break;
		case 1:
			m_Background = new TextureRegion(Artwork.GameBGTexture,101,0,103,480);
			break;
		case 2:
			m_Background = new TextureRegion(Artwork.GameBGTexture,204,0,103,480);
			break;
		case 3:
			m_Background = new TextureRegion(Artwork.GameBGTexture,307,0,102,480);
			break;
		case 4:
			m_Background = new TextureRegion(Artwork.GameBGTexture,410,0,103,480);
			break;
		}
		
		//Configure undo button
		m_btnUndo = new ButtonControl.Builder(game)
		.setX(88).setY(418)
		.setWidth(65).setHeight(65)
		.setRegion(new TextureRegion(Artwork.MenuTextTexture,406,448,48,58))
		.build();
		m_btnUndo.ClickListner = new ControlClick() {			
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				// Only the undo happens here and the screen stays, unlike DrawScreen's undo, which
				// also pops.
				m_Controller.undoLast();
			}
		};
		m_guimanager.AddControl(m_btnUndo);
		
		//Configure Shuffle button
		m_btnShuffle = new ButtonControl.Builder(game)
		.setX(158).setY(418)
		.setWidth(65).setHeight(65)
		.setRegion(new TextureRegion(Artwork.MenuTextTexture,308,448,48,58))
		.build();
		m_btnShuffle.ClickListner = new ControlClick() {			
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				m_Controller.shuffleTiles();
			}
		};
		m_guimanager.AddControl(m_btnShuffle);
		
		//Configure Hint Button
		m_btnHint = new ButtonControl.Builder(game)
		.setX(228).setY(418)
		.setWidth(65).setHeight(65)
		.setRegion(new TextureRegion(Artwork.MenuTextTexture,357,448,48,58))
		.build();
		m_btnHint.ClickListner = new ControlClick() {			
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				m_Controller.showHint();
			}
		};
		m_guimanager.AddControl(m_btnHint);
		
		//Configure Quit Button
		m_btnHome = new ButtonControl.Builder(game)
		.setX(18).setY(418)
		.setWidth(65).setHeight(65)
		.setRegion(new TextureRegion(Artwork.MenuTextTexture,458,448,48,58))
		.build();
		m_btnHome.ClickListner = new ControlClick() {			
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				// The menu gets this screen as its backdrop and the shared controller, so its
				// reset acts on this board.
				m_Game.pushScreen(new InGameMenu(m_Game,m_Controller,GameScreen.this));
			}
		};
		m_guimanager.AddControl(m_btnHome);
	}

	@Override
	public void init() {
		Gdx.input.setInputProcessor(this);
		Sounds.PlayGameMusic();
		m_Game.showAds(true);
	}

	@Override
	public void dispose() {
		m_MjongBoard.dispose();		
		m_Controller.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float deltaTime) {
		if (m_Dying || m_Paused) return; //Nothing to render
				
		m_Game.getSpriteBatch().begin();			
		// Blending is off while the opaque background strip is stretched to 800x480, then switched
		// back on for everything drawn over it.
		m_Game.getSpriteBatch().disableBlending();
		m_Game.draw(m_Background,0,480,800,480);
		m_Game.getSpriteBatch().enableBlending();
		m_Controller.render(deltaTime);		
		m_guimanager.render(deltaTime);
		m_MjongBoard.render(deltaTime);
		
		m_Game.draw(m_CoinIcon,650,452);
		// Coins are zero-padded to six digits, e.g. 42 becomes 000042.
		m_ScoreFont.draw(String.format("%06d", m_Game.getDisplayCoins()),675,455);
		RenderBorders();
		m_Game.getSpriteBatch().end();
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(float deltaTime) {
		if (m_Dying || m_Paused) return;
		m_MjongBoard.update(deltaTime);
		m_Controller.update(deltaTime);		
		m_guimanager.update(deltaTime);
	}

	@Override
	public void onBoardClear() {
		// This screen is popped before the winner screen is pushed, so the winner screen takes its
		// place on the stack.
		m_Game.popScreens(1);//remove self
		
		long time = m_Controller.getTime();//Get Game time
		
		// Read before addScore stores this run, so the comparison is only against earlier clears.
		long besttime = Settings.getScore(m_MapName);//Get best time so far
		// A stored score of 0 means no time has been recorded yet and stays 0, so the winner screen
		// sees a first clear; otherwise the lower time wins: a best of 80 with 95 stays 80.
		if (besttime > time){
			besttime = time;
		}
		
		Settings.addScore(m_MapName, time);//add to set of times
		
		m_Game.pushScreen(new WinnerScreen(m_Game, time, besttime,m_LevelIndx));
	}

	@Override
	public void onBoardReady() {
	}
	
	@Override
	public void onNoMoreMoves() {
	}

	@Override
	public boolean keyDown(int keycode) {		
		boolean Handled = false;
		
		if (AcceptInput){
			if (keycode == Keys.BACK){
				// Back opens the in-game menu and is consumed.
				m_Game.pushScreen(new InGameMenu(m_Game,m_Controller,this));
				Handled = true;
			}
			else {
				// Space, Search and Enter act without marking the key handled, so keyDown still
				// returns false for them.
				if (keycode == Keys.SPACE){
					m_Controller.shuffleTiles();
				}
				if (keycode == Keys.SEARCH || keycode == Keys.ENTER){
					// Resets through the board directly, not through the controller as the menu's
					// reset does.
					m_MjongBoard.resetBoard();
				}
				if (keycode == Keys.MENU || keycode == Keys.ESCAPE){
					m_Game.pushScreen(new InGameMenu(m_Game,m_Controller, this));
					Handled = true;
				}
			}
		}
		return Handled;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (!AcceptInput) return false;
		boolean Handled = false;
		// unproject maps window pixels into camera world space. The y is then flipped against the
		// camera height, e.g. a world y of 400 on a 480-high camera gives 80.
		m_Game.Camera.unproject(touchPos.set(x, y, 0));
		int _X = (int)touchPos.x;
		int _Y = m_Game.getCameraHeight() - (int)touchPos.y;
		
		if (OverlapTest.pointInRectangle(m_GameBoardArea, _X, _Y)){
		    // The board decides whether a tile was hit; a false result lets the base screen and
		    // its buttons handle the release.
		    Handled = m_MjongBoard.selectTile(_X,_Y);
		}
		
		if (!Handled){
			super.touchUp(x, y, pointer, button);
		}
		
		return Handled;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (!AcceptInput) return false;
		boolean Handled = false;
		m_Game.Camera.unproject(touchPos.set(x, y, 0));
		int _X = (int)touchPos.x;
		int _Y = m_Game.getCameraHeight() - (int)touchPos.y;
		
		if (OverlapTest.pointInRectangle(m_GameBoardArea, _X, _Y)){
		    // Same conversion as touchUp: the press goes to touchTile here, and the release goes
		    // to selectTile.
		    Handled = m_MjongBoard.touchTile(_X,_Y);
		}
		
		if (!Handled){
			super.touchDown(x, y, pointer, button);
		}
		
		return Handled;
	}

	@Override
	public void onDraw() {
		// Passes itself as the backdrop so the board stays drawn under the draw panel.
		m_Game.pushScreen(new DrawScreen(m_Game, m_Controller,this));
	}
}
