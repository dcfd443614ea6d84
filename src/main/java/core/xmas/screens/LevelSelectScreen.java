/*
 * Shows one level at a time with its preview, difficulty label, best time and the player's coin
 * count. It lets the player either start the level or spend coins to unlock it. m_LevelIndx and
 * m_SelectedLevel always move together. Each navigation handler sets both, then calls getBestTime
 * and showButton to recompute the time string, the lock flag and which buttons are visible. render
 * only reads that state each frame, while update advances the snow and the button controls.
 * buyLevel charges a price chosen by the level's difficulty, clears the level's lock in Settings,
 * or pushes SorryScreen when the player is short of coins.
 */
package core.xmas.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.xmas.GameLevels;
import core.xmas.ScreenBorders;
import core.xmas.Settings;
import core.xmas.assets.Artwork;
import core.xmas.assets.Sounds;
import core.xmas.snow.SnowControl;
import core.xmas.utilities.Levels;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.RenderText;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.ControlClick;

/**
 * Level Select Screen
 *
 */
public class LevelSelectScreen extends ScreenBorders {
    /**
     * Best time as an "hh:mm:ss" string, built by getBestTime and drawn by render. The constructor
     * fills it before any frame is drawn.
     */
    private String m_BestTime;

    /**
     * Origin of the selection window. The border, preview, difficulty labels and every button are
     * placed as offsets from this point, so the Next button lands at 553, 237.
     */
    private float m_StartX = 201;
    private float m_StartY = 72;

    /**
     * Index into GameLevels.LevelList for the level on show. The Next and Prev handlers wrap it so
     * it stays between 0 and m_LevelCount - 1.
     */
    private int m_LevelIndx = 0;
    private int m_LevelCount = 0;

    /**
     * Glyph set for the score font: digits plus colon, enough for both the hh:mm:ss time and the
     * zero-padded coin count.
     */
    private final String[] m_numchars = { "0123456789:" };

    /**
     * Set by showButton when the selected level is locked. render then greys out the preview and
     * draws the lock image over it.
     */
    private boolean m_ShowLock = false;

    // Level Indexes that define difficulty
    private int m_Easy   = 0;
    /**
     * First list index of each difficulty group. The difficulty arrows always jump to one of
     * these, so LevelList must have an entry at every one of them.
     */
    private int m_Medium = 10;
    private int m_Hard   = 20;
    private int m_Master = 30;

    /**
     * Packed white at 15% alpha, used to tint the neighbouring difficulty labels so that only the
     * selected one stands out.
     */
    private float m_Faded = Color.toFloatBits(1, 1, 1, 0.15f);

    private final TextureRegion m_WindowBorder = new TextureRegion(Artwork.SelectTexture, 0, 0, 398, 336);
    /**
     * Snow field sized to the camera. It is advanced in update, drawn in render and released in
     * dispose.
     */
    private final SnowControl m_Snow = new SnowControl(m_Game, m_Game.getCameraWidth(), m_Game.getCameraHeight());

    // Difficulty Level Images
    private final TextureRegion m_DiffEasy   = new TextureRegion(Artwork.SelectTexture, 400, 196, 61, 24);
    private final TextureRegion m_DiffMed    = new TextureRegion(Artwork.SelectTexture, 400, 222, 101, 19);
    private final TextureRegion m_DiffHard   = new TextureRegion(Artwork.SelectTexture, 400, 244, 68, 19);
    private final TextureRegion m_DiffMaster = new TextureRegion(Artwork.SelectTexture, 1, 338, 141, 24);

    // Preview
    private final TextureRegion m_GreyOut = new TextureRegion(Artwork.SelectTexture, 420, 278, 63, 51);
    /**
     * Lock picture drawn over the greyed-out preview while m_ShowLock is set.
     */
    private final TextureRegion m_Lock    = new TextureRegion(Artwork.SelectTexture, 373, 357, 133, 152);

    private final TextureRegion m_CoinIcon = new TextureRegion(Artwork.MenuTextTexture, 313, 417, 24, 24);
    private final RenderText m_ScoreFont;

    // Buttons
    private final ButtonControl m_btnNext;
    private final ButtonControl m_btnPrev;
    /**
     * Covers roughly the preview area, 250 by 150 at the preview's offset. Its region has zero
     * size, so tapping the preview starts the level the same way the Play button does.
     */
    private ButtonControl m_btnLaunch;
    private final ButtonControl m_btnPlay;
    /**
     * The four unlock buttons and Play share one position and size. showButton hides them all and
     * then shows at most one, so they never overlap on screen.
     */
    private final ButtonControl m_btnUnlock200;
    private final ButtonControl m_btnUnlock100;
    private final ButtonControl m_btnUnlock50;
    private final ButtonControl m_btnUnlock25;
    private ButtonControl m_btnDiffNext;
    private ButtonControl m_btnDiffPrev;

    private Levels m_SelectedLevel;

    /**
     * Every button is built and registered before the last block selects the first level. That
     * order matters because showButton changes the visibility of all of these controls.
     */
    public LevelSelectScreen(GameBase game) {
        super(game);

        // create a scoring font
        m_ScoreFont = new RenderText(game, Artwork.MenuTextTexture,  4, 456, 18, 20, 200, 20);
        m_ScoreFont.setCharacters(m_numchars);

        // Next Level button
        m_btnNext = new ButtonControl.Builder(game).setX(this.m_StartX + 352).setY(this.m_StartY + 165).setWidth(81).setHeight(80).
                        setRegion(new TextureRegion(Artwork.SelectTexture, 414, 103, 81, 80)).build();
        // Steps forward and wraps from the last level to the first. With 40 levels, index 39 goes
        // to 0.
        m_btnNext.ClickListner = new ControlClick() {
            @Override
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
        		if (m_LevelIndx < (m_LevelCount - 1)) {
        		    m_LevelIndx++;
        		} else {
        		    m_LevelIndx = 0;
        		}
                
                // get the next level info
		        m_SelectedLevel = GameLevels.LevelList.get(m_LevelIndx);
		        getBestTime();
                showButton();
            }
        };
        m_guimanager.AddControl(m_btnNext);

        // Prev Level button
        m_btnPrev = new ButtonControl.Builder(game).setX(this.m_StartX - 27).setY(this.m_StartY + 165).setWidth(81).setHeight(80).
                        setRegion(new TextureRegion(Artwork.SelectTexture, 414, 12, 81, 80)).build();
        // Steps backward and wraps from the first level to the last. Index 0 goes to m_LevelCount
        // - 1.
        m_btnPrev.ClickListner = new ControlClick() {
            @Override
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
        		if (m_LevelIndx > 0) {
        		    m_LevelIndx--;
        		} else {
        		    m_LevelIndx = m_LevelCount - 1;
        		}

                // get the selected level info
		        m_SelectedLevel = GameLevels.LevelList.get(m_LevelIndx);
		        getBestTime();
                showButton();
            }
        };
        m_guimanager.AddControl(m_btnPrev);

        // Launch (Faux) Button 
        m_btnLaunch = new ButtonControl.Builder(game).setX(this.m_StartX + 74).setY(this.m_StartY + 123).setWidth(250).setHeight(150).
                        setRegion(new TextureRegion(Artwork.SelectTexture, 0, 0, 0, 0)).build();
        m_btnLaunch.ClickListner = new ControlClick() {
            @Override
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                // GameScreen is handed the list index, not the Levels object.
                m_Game.pushScreen(new GameScreen(m_Game, m_LevelIndx));
            }
        };
        // Hidden until showButton finds the selected level unlocked.
        m_btnLaunch.setVisible(false);
        m_guimanager.AddControl(m_btnLaunch);

        // Play Button
        m_btnPlay = new ButtonControl.Builder(game).setX(this.m_StartX + 123).setY(this.m_StartY + 285).setWidth(159).setHeight(50).
                         setRegion(new TextureRegion(Artwork.SelectTexture, 2, 369, 159, 44)).build();
        m_btnPlay.ClickListner = new ControlClick() {
            @Override
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Game.pushScreen(new GameScreen(m_Game, m_LevelIndx));
            }
        };
        m_btnPlay.setVisible(false);
        m_guimanager.AddControl(m_btnPlay);

        // Unlock 200 Coins Button
        m_btnUnlock200 = new ButtonControl.Builder(game).setX(this.m_StartX + 123).setY(this.m_StartY + 285).setWidth(159).setHeight(50).
                             setRegion(new TextureRegion(Artwork.SelectTexture, 2, 415, 159, 44)).build();
        // Each of the four unlock handlers calls the same buyLevel. That method picks the price
        // from the level's difficulty, not from which button was tapped. The sound and the refresh
        // happen only on success; on failure, buyLevel has already pushed the sorry screen.
        m_btnUnlock200.ClickListner = new ControlClick() {
            @Override
            public void OnClick(ControlBase sender) {
                if (buyLevel()) {
                    Sounds.playSound(Sounds.cash);
                    // Re-reads the lock from Settings. After a purchase this shows Play and the
                    // preview tap area and clears the lock overlay.
                    showButton();
                }
            }
        };
        m_btnUnlock200.setVisible(false);
        m_guimanager.AddControl(m_btnUnlock200);

        // Unlock 100 Coins Button
        m_btnUnlock100 = new ButtonControl.Builder(game).setX(this.m_StartX + 123).setY(this.m_StartY + 285).setWidth(159).setHeight(50).
                             setRegion(new TextureRegion(Artwork.SelectTexture, 2, 464, 159, 44)).build();
        m_btnUnlock100.ClickListner = new ControlClick() {
            @Override
            public void OnClick(ControlBase sender) {
                if (buyLevel()) {
                    Sounds.playSound(Sounds.cash);
                    showButton();
                }
            }
        };
        m_btnUnlock100.setVisible(false);
        m_guimanager.AddControl(m_btnUnlock100);

        // Unlock 50 Coins Button
        m_btnUnlock50 = new ButtonControl.Builder(game).setX(this.m_StartX + 123).setY(this.m_StartY + 285).setWidth(159).setHeight(50).
                            setRegion(new TextureRegion(Artwork.SelectTexture, 170, 366, 159, 44)).build();
        m_btnUnlock50.ClickListner = new ControlClick() {
            @Override
            public void OnClick(ControlBase sender) {
                if (buyLevel()) {
                    Sounds.playSound(Sounds.cash);
                    showButton();
                }
            }
        };
        m_btnUnlock50.setVisible(false);
        m_guimanager.AddControl(m_btnUnlock50);

        // Unlock 25 Coins Button
        m_btnUnlock25 = new ButtonControl.Builder(game).setX(this.m_StartX + 123).setY(this.m_StartY + 285).setWidth(159).setHeight(50).
                            setRegion(new TextureRegion(Artwork.SelectTexture, 170, 414, 159, 44)).build();
        m_btnUnlock25.ClickListner = new ControlClick() {
            @Override
            public void OnClick(ControlBase sender) {

                if (buyLevel()) {
                    Sounds.playSound(Sounds.cash);
                    showButton();
                }
            }
        };
        m_btnUnlock25.setVisible(false);
        m_guimanager.AddControl(m_btnUnlock25);

        // Next Difficulty Level button
        m_btnDiffNext = new ButtonControl.Builder(game).setX(this.m_StartX + 292).setY(this.m_StartY + 80).setWidth(40).setHeight(40).setScale(40, 40).
                            setRegion(new TextureRegion(Artwork.SelectTexture, 414, 103, 81, 80)).build();
        // Jumps to the first level of the next difficulty group, checking the highest threshold
        // first. Index 12 goes to 20 and index 35 goes to 0.
        m_btnDiffNext.ClickListner = new ControlClick() {
            @Override
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
        		if (m_LevelIndx >= m_Master) {
        		    m_LevelIndx = m_Easy;
        		} else if (m_LevelIndx >= m_Hard) {
        		    m_LevelIndx = m_Master;
        		} else if (m_LevelIndx >= m_Medium) {
        		    m_LevelIndx = m_Hard;
        		} else if (m_LevelIndx >= m_Easy) {
        		    m_LevelIndx = m_Medium;
        		}

                // get the selected level info
		        m_SelectedLevel = GameLevels.LevelList.get(m_LevelIndx);
		        getBestTime();
                showButton();
            }
        };
        m_guimanager.AddControl(m_btnDiffNext);

        // Prev Difficulty Level button
        m_btnDiffPrev = new ButtonControl.Builder(game).setX(this.m_StartX + 70).setY(this.m_StartY + 80).setWidth(40).setHeight(40).setScale(40, 40).
                            setRegion(new TextureRegion(Artwork.SelectTexture, 414, 12, 81, 80)).build();
        // Jumps to the first level of the previous difficulty group and wraps from Easy to Master.
        // Index 25 goes to 10 and index 5 goes to 30.
        m_btnDiffPrev.ClickListner = new ControlClick() {
            @Override
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
        		if (m_LevelIndx >= m_Master) {
        		    m_LevelIndx = m_Hard;
        		} else if (m_LevelIndx >= m_Hard) {
        		    m_LevelIndx = m_Medium;
        		} else if (m_LevelIndx >= m_Medium) {
        		    m_LevelIndx = m_Easy;
        		} else if (m_LevelIndx >= m_Easy) {
        		    m_LevelIndx = m_Master;
        		}

                // get the selected level info
		        m_SelectedLevel = GameLevels.LevelList.get(m_LevelIndx);
		        getBestTime();
                showButton();
            }
        };
        m_guimanager.AddControl(m_btnDiffPrev);

        // get number of levels and pull the first one
        m_LevelCount = GameLevels.LevelList.size();
		m_SelectedLevel = GameLevels.LevelList.get(m_LevelIndx);
		getBestTime();
        showButton();
    }

    @Override
    public void dispose() {
        // The snow is the only resource this screen releases itself.
        m_Snow.dispose();
    }

    @Override
    public void init() {		
	    Gdx.input.setInputProcessor(this);
	    // Keeps the platform from acting on the Back key so that keyDown receives it and pops just
	    // this screen.
	    Gdx.input.setCatchBackKey(true);

        // Recomputes from Settings so that a best time or unlock saved since the last refresh
        // shows up.
        getBestTime();     // get board score
        showButton();      // change buttons
        
		m_Game.showAds(false);

    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float deltaTime) {
        if (!m_Dying) {
        	m_Game.getSpriteBatch().begin();
        	// The background is drawn with blending off. Blending is turned back on before the
        	// snow and sprites, which need their alpha.
        	m_Game.getSpriteBatch().disableBlending();

        	// draw the background
        	m_Game.draw(Artwork.MenuBGRegion, 0, 0);

        	// back on
        	m_Game.getSpriteBatch().enableBlending();

        	// Draw snow
        	m_Snow.render(deltaTime);

            // draw the windows border
            m_Game.draw(this.m_WindowBorder, this.m_StartX, this.m_StartY);

            // Draw Difficulty Levels
            switch (this.m_SelectedLevel.getDifficulty()) {
                // The selected difficulty is drawn at full colour in the centre, with its
                // neighbours faded on either side, and the order wraps around. Easy shows Master
                // on its left and Medium on its right. A difficulty outside 1 to 4 draws no label.
                case 1:
                    m_Game.getSpriteBatch().setPackedColor(this.m_Faded);  // make master level fainter
                    m_Game.draw(this.m_DiffMaster, this.m_StartX + 25, this.m_StartY + 90);
                    // Restores opaque white after each faded draw; otherwise the next label and
                    // every later sprite would also be drawn at 15% alpha.
                    m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
                    m_Game.draw(this.m_DiffEasy, this.m_StartX + 169, this.m_StartY + 90);
                    m_Game.getSpriteBatch().setPackedColor(this.m_Faded);  // make medium level fainter
                    m_Game.draw(this.m_DiffMed, this.m_StartX + 235, this.m_StartY + 90);
                    m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
                    break;
    	        case 2:
                    m_Game.getSpriteBatch().setPackedColor(this.m_Faded);  // make easy level fainter
                    m_Game.draw(this.m_DiffEasy, this.m_StartX + 85, this.m_StartY + 90);
                    m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
                    m_Game.draw(this.m_DiffMed, this.m_StartX + 149, this.m_StartY + 90);
                    m_Game.getSpriteBatch().setPackedColor(this.m_Faded);  // make hard level fainter
                    m_Game.draw(this.m_DiffHard, this.m_StartX + 255, this.m_StartY + 90);
                    m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
                    break;
                case 3:
                    m_Game.getSpriteBatch().setPackedColor(this.m_Faded);  // make medium level fainter
                    m_Game.draw(this.m_DiffMed, this.m_StartX + 60, this.m_StartY + 90);
                    m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
                    m_Game.draw(this.m_DiffHard, this.m_StartX + 166, this.m_StartY + 90);
                    m_Game.getSpriteBatch().setPackedColor(this.m_Faded);  // make master fainter
                    m_Game.draw(this.m_DiffMaster, this.m_StartX + 240, this.m_StartY + 90);
                    m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
                    break;
                case 4:
                    m_Game.getSpriteBatch().setPackedColor(this.m_Faded);  // make hard level fainter
                    m_Game.draw(this.m_DiffHard, this.m_StartX + 60, this.m_StartY + 90);
                    m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
                    m_Game.draw(this.m_DiffMaster, this.m_StartX + 129, this.m_StartY + 90);
                    m_Game.getSpriteBatch().setPackedColor(this.m_Faded);  // make easy fainter
                    m_Game.draw(this.m_DiffEasy, this.m_StartX + 275, this.m_StartY + 90);
                    m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
                    break;
            }

            // Show Preview
            m_Game.draw(GameLevels.LevelList.get(m_LevelIndx).getPreview(), this.m_StartX + 74, this.m_StartY + 120);
            
            // The grey-out region is stretched to 250 by 150 to cover the preview before the lock
            // is drawn.
            if (this.m_ShowLock) {
                // cover preview
                m_Game.draw(this.m_GreyOut, this.m_StartX + 74, this.m_StartY + 270, 250, 150);

                // draw lock
                m_Game.draw(this.m_Lock, this.m_StartX + 138, this.m_StartY + 121);
            }

    		// draw the gui
    		m_guimanager.render(deltaTime);

            // print time
            this.m_ScoreFont.draw(this.m_BestTime, 391, 122);

            // Draw score and coins
            m_Game.draw(this.m_CoinIcon, 650, 6);

            // print coins collected
            this.m_ScoreFont.draw(String.format("%06d", m_Game.getDisplayCoins()), 675, 10);

            m_Game.draw(Artwork.MenuSantaHat, this.m_StartX - 33, this.m_StartY - 15);

            // Draw black borders on the screen edges to hide anything
            // that was displayed outside the normal camera width.
            RenderBorders();

        	m_Game.getSpriteBatch().end();  
        }
    }

    @Override
    public void resume() {
    }
    
    @Override
    public boolean keyDown(int keycode) {
        // Only Back and Escape are reported as handled; every other key returns false.
        boolean handled = false;

        // Handles Back on devices that have it, plus Escape on the desktop. Either one
        // leaves by popping just this screen.
        if ((keycode == Input.Keys.BACK) || (keycode == Input.Keys.ESCAPE)) {
            m_Game.popScreens(1);
            handled = true;
        }

        return handled;
    }
    
    @Override
    public void update(float deltaTime) {
        // Once the screen is dying, neither the snow nor the buttons advance any further.
        if (!m_Dying) {
        	// update snow
        	m_Snow.update(deltaTime);
        	
        	// update the gui (buttons)
        	m_guimanager.update(deltaTime);
    	}
    }

    /**
     * The price depends on difficulty: 1 costs 25, 2 costs 50, 3 costs 100 and 4 costs 200 coins.
     * Holding 60 coins on difficulty 2 passes the check, removes 50 and leaves 10. A difficulty
     * outside 1 to 4 leaves rtn false, so the sorry screen is shown. Returns whether coins were
     * spent.
     */
    private boolean buyLevel() {
        boolean rtn = false;

        // based on difficulty level, use coins to unlock
        switch (this.m_SelectedLevel.getDifficulty()) {
            case 1:
                if (m_Game.getCoins() >= 25) {
                    m_btnUnlock25.setVisible(false);
                    m_Game.removeCoins(25);
                    rtn = true;
                }
                break;
            case 2:
                if (m_Game.getCoins() >= 50) {
                    m_btnUnlock50.setVisible(false);
                    m_Game.removeCoins(50);
                    rtn = true;
                }
                break;
            case 3:
                if (m_Game.getCoins() >= 100) {
                    m_btnUnlock100.setVisible(false);
                    m_Game.removeCoins(100);
                    rtn = true;
                }
                break;
            case 4:
                if (m_Game.getCoins() >= 200) {
                    m_btnUnlock200.setVisible(false);
                    m_Game.removeCoins(200);
                    rtn = true;
                }
                break;
        }

        // if the purchase succeeded, remove lock
        if (rtn) {
            // The unlock is stored under the board name, which is the same key showButton and
            // getBestTime use to read from Settings.
            Settings.setLocked(this.m_SelectedLevel.getBoardName(), false);
            this.m_btnPlay.setVisible(true);
        } else {
            // we are short coins, tell the user
            m_Game.pushScreen(new SorryScreen(m_Game, this));
        }

        return rtn;
    }

    /**
     * Resets every play and unlock button to hidden and re-enables the unlock buttons before the
     * checks run. That way nothing shown for the previous level carries over.
     */
    private void showButton() {
        m_btnPlay.setVisible(false);
        m_btnLaunch.setVisible(false);
        m_btnUnlock25.setVisible(false);
        m_btnUnlock25.setEnabled(true);
        m_btnUnlock50.setVisible(false);
        m_btnUnlock50.setEnabled(true);
        m_btnUnlock100.setVisible(false);
        m_btnUnlock100.setEnabled(true);
        m_btnUnlock200.setVisible(false);
        m_btnUnlock200.setEnabled(true);

        // based on board and level locked, show purchase button
        if (!Settings.getLocked(this.m_SelectedLevel.getBoardName())) {
            // unlocked, Show play button
            this.m_btnPlay.setVisible(true);
            this.m_btnLaunch.setVisible(true);
            m_ShowLock = false;
        } else {
            // locked, show purchase button
            m_ShowLock = true;
            // Only the unlock button whose price matches the level's difficulty is shown. A
            // difficulty outside 1 to 4 leaves the lock drawn with no unlock button.
            switch (this.m_SelectedLevel.getDifficulty()) {
                case 1:
                    this.m_btnUnlock25.setVisible(true);
                    break;
                case 2:
                    this.m_btnUnlock50.setVisible(true);
                    break;
                case 3:
                    this.m_btnUnlock100.setVisible(true);
                    break;
                case 4:
                    this.m_btnUnlock200.setVisible(true);
                    break;
            }
        }

    }

    /**
     * Treats the stored score as whole seconds and splits it into hours, minutes and seconds, each
     * padded to two digits. 3725 gives hours 1, remainder 125, minutes 2, seconds 5, which becomes
     * "01:02:05". Hours of 100 or more print with three digits.
     */
    private void getBestTime() {
        // get the elapsed time and format for display
        long besttime = Settings.getScore(m_SelectedLevel.getBoardName());

        // calc time from seconds
        long hours = besttime / 3600;
        long remainder = besttime % 3600;
        long minutes = remainder / 60;
        long seconds = remainder % 60;

        // format for display
        String disHour = (hours < 10 ? "0" : "") + String.valueOf(hours);
        String disMinu = (minutes < 10 ? "0" : "") + String.valueOf(minutes);
        String disSec = (seconds < 10 ? "0" : "") + String.valueOf(seconds);

        // set string
        m_BestTime = disHour + ":" + disMinu + ":" + disSec;
    }

}
