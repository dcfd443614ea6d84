/*
 * Options panel over the game screen: two checkboxes toggle sound and music, and two sliders set
 * their volumes. Each control starts from its value in Settings. Its listener writes the new value
 * back, applies it through Sounds and calls Settings.save, so each change is stored at once.
 * Rendering draws the backdrop screen first, then the options frame, the controls, a decoration
 * and the borders. Back, Escape or the close button pop this panel.
 */
package core.xmas.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.xmas.ScreenBorders;
import core.xmas.Settings;
import core.xmas.assets.Artwork;
import core.xmas.assets.Sounds;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.CheckControl;
import rfi2d.engine.ui.ControlChange;
import rfi2d.engine.ui.ControlClick;
import rfi2d.engine.ui.SliderControl;

/**
 * Options to the game
 **/
public class InGameOptions extends ScreenBorders {
	/**
	 * Top-left of the 398x336 frame; controls are offsets from it. For example, the close button
	 * spans y 72+280 = 352 to 396, inside the frame's bottom edge at 408.
	 */
	private float m_StartX = 201;	//X Origin
    private float m_StartY = 72;	//Y Origin
    private final TextureRegion m_BackGroundImage;
    private final TextureRegion m_CheckOn;
    private final TextureRegion m_CheckOff;
    private final TextureRegion m_Slider;
    
	private final ButtonControl m_btnClose;	
	private final CheckControl m_chkSound;	
	private final CheckControl m_chkMusic;
	private final SliderControl m_sldSound;	
	private final SliderControl m_sldMusic;
	
	private final ScreenBorders m_BackgroundScene;
	
	public InGameOptions(GameBase game, ScreenBorders background){
		super(game);
		m_BackgroundScene = background; //Pass on background
		m_BackGroundImage = new TextureRegion(Artwork.OptionsTexture,0,0,398,336);
		// Both checkboxes share these on and off images, and both sliders share the knob region.
		m_CheckOn = new TextureRegion(Artwork.OptionsTexture,2,462,50,50);
		m_CheckOff = new TextureRegion(Artwork.OptionsTexture,56,462,50,50);
		m_Slider = new TextureRegion(Artwork.OptionsTexture,111,457,41,55);
		
		//Add controls to list
		m_btnClose = new ButtonControl.Builder(game)
		.setX(m_StartX+123).setY(m_StartY+280).setWidth(141).setHeight(44)
		.setRegion(new TextureRegion(Artwork.OptionsTexture,255,466,141,44)).build();
		m_btnClose.ClickListner = new ControlClick() {	
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				m_Game.popScreens(1);				
			}
		};
		m_guimanager.AddControl(m_btnClose);//register close button
		
		//Prepare Sound Check
		m_chkSound = new CheckControl.Builder(game)
		.setX(m_StartX+314).setY(m_StartY+10).setWidth(50).setHeight(50)
		.setOnRegion(m_CheckOn).setOffRegion(m_CheckOff).build();
		// The starting state is set before the listener is attached, so loading it never triggers
		// a save or a log event.
		m_chkSound.Checked = Settings.SoundEnabled;
		m_chkSound.ClickListner = new ControlClick() {
			
			@Override
			public void OnClick(ControlBase sender) {	
				// Reads Checked inside the click handler, so it depends on the control having
				// already toggled it.
				Settings.SoundEnabled = m_chkSound.Checked;
				Sounds.playSound(Sounds.menuClick);
				Settings.save();	
				//Report event
				if (Settings.SoundEnabled){
					m_Game.LogEvent("SoundOn");
				}
				else{
					m_Game.LogEvent("SoundOff");
				}
			}
		};
		m_guimanager.AddControl(m_chkSound);
		
        //Music Control
		m_chkMusic = new CheckControl.Builder(game)
		.setX(m_StartX+314).setY(m_StartY+138).setWidth(50).setHeight(50)
		.setOnRegion(m_CheckOn).setOffRegion(m_CheckOff).build();
		m_chkMusic.Checked = Settings.MusicEnabled;
		m_chkMusic.ClickListner = new ControlClick() {
			
			@Override
			public void OnClick(ControlBase sender) {
				Sounds.playSound(Sounds.menuClick);
				Settings.MusicEnabled = m_chkMusic.Checked;//Keep Setting up to date
				// Music starts or stops right away, as well as being saved for later.
				if (m_chkMusic.Checked){
					Sounds.PlayGameMusic(); //Play Game Music	
				    m_Game.LogEvent("MusicOn");
				}
				else{
					Sounds.stopMusic(); // Turn music off
					m_Game.LogEvent("MusicOff");
				}
				Settings.save();// Persist Setting				
			}
		};
		m_guimanager.AddControl(m_chkMusic);//Attach Music
		
		
		//Set up Sound Level Slider
		m_sldSound = new SliderControl.Builder(game)
		.setX(m_StartX+84).setY(m_StartY+73).setWidth(270).setHeight(40)
		.setRegion(m_Slider).build();
		// Set before ChangeListner exists, so the starting position causes no save.
		m_sldSound.setPosition(Settings.SfxVolume);
		m_sldSound.ChangeListner = new ControlChange() {
			
			@Override
			public void OnChange(ControlBase sender, float value) {
				// The volume comes from the control's current position; a save runs on every
				// change event the slider sends.
				Settings.SfxVolume = m_sldSound.getPosition();
				Sounds.SoundVolume(Settings.SfxVolume);//Adjust Volume
				
				Settings.save();// Persist Setting
			}
		};
		m_guimanager.AddControl(m_sldSound);

		//Set up Music Level Slider
		m_sldMusic = new SliderControl.Builder(game)
		.setX(m_StartX+84).setY(m_StartY+204).setWidth(270).setHeight(40)
		.setRegion(m_Slider).build();
		m_sldMusic.setPosition(Settings.MusicVolume);
		m_sldMusic.ChangeListner = new ControlChange() {
			
			@Override
			public void OnChange(ControlBase sender, float value) {
				Settings.MusicVolume = m_sldMusic.getPosition();
				Sounds.MusicVolume(Settings.MusicVolume);//Adjust Volume
				
				Settings.save();// Persist Setting
			}
		};
		m_guimanager.AddControl(m_sldMusic);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init() {
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);//Catch Hardware Back button

	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float deltaTime) {
		if (m_Dying) return; //Object not safe yet
		try {
			// If the backdrop's render throws, the batch is ended so the begin() below does not
			// run on a batch that is still drawing.
			m_BackgroundScene.render(deltaTime);
		} catch (Exception e) {
			m_Game.getSpriteBatch().end();
		}
		
		m_Game.getSpriteBatch().begin();
		m_Game.draw(m_BackGroundImage,m_StartX, m_StartY);//Render Options Border
		m_Game.getSpriteBatch().enableBlending();
		m_guimanager.render(deltaTime);
		
		m_Game.draw(Artwork.MenuSantaHat,m_StartX-33, m_StartY-15);//Let's decorate the place
		RenderBorders();
		m_Game.getSpriteBatch().end();		

	}

	@Override
	public void resume() {
	}

	@Override
	public void update(float deltaTime) {
		m_guimanager.update(deltaTime);

	}
	
	@Override 
	public boolean keyDown(int keycode){
		boolean Handled = false;
		// Back or Escape closes only this panel. Because the menu popped itself before pushing
		// this one, the player lands back on the game screen.
		if (keycode == Keys.BACK|| keycode == Keys.ESCAPE){
			m_Game.popScreens(1);	//Back one screen
			Handled = true;//Consumed
		}
		return Handled;
	}
}
