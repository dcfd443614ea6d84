package core.xmas.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import rfi2d.engine.GameBase;
import rfi2d.engine.ScreenBase;

/**
 * Splash screen that starts asset loading after a short delay and then hands over to the main
 * menu.
 */
public class LogoScreen extends ScreenBase {
    private boolean m_Loading = false;
    private boolean m_Loaded = false;

    /**
     * Owned by this screen and freed in dispose.
     */
    private final Texture m_BGtexture = new Texture("gfx/splash.png");
    private final TextureRegion m_Background = new TextureRegion(m_BGtexture, 0, 0, 800, 480);
    
	private float m_ElapsedTime = 0;


    public LogoScreen(GameBase game ) {
        super ( game );
    }

	@Override
	public void init() {		
		Gdx.input.setInputProcessor(this);
	}

    @Override
	public void dispose() {
        m_Dying = true;

        // destroy graphics
        m_BGtexture.dispose();
    }
    
    @Override
    public void pause() {
    }

    @Override
    public void render(float deltaTime) {
        if (!m_Dying) {			
        	m_Game.getSpriteBatch().begin();
        	m_Game.getSpriteBatch().disableBlending();

        	// draw the background
        	m_Game.draw(m_Background, 0, 0);
        	
        	m_Game.getSpriteBatch().end();  
        }	    
    }
    
    @Override
    public void resume() {
    }

    @Override
    public void update(float deltaTime) {
        if (!m_Dying) {
			// add to the elapsed time
			m_ElapsedTime += deltaTime;
			
			// if we have been sitting here more than 1/2 second,
			// start loading resources
			if (!m_Loading && m_ElapsedTime > 0.5f) {
			    // start loading game assets
			    m_Loading = true;
			    // Runs only once, guarded by m_Loading. If it returns false, m_Loaded stays false
			    // and the screen never advances.
			    m_Loaded = m_Game.LoadAssets();
            }

			// if we're finished loading, go to the next screen after
			// showing the logo for 5 seconds
			if (m_Loaded && m_ElapsedTime >= 5f) {
				loadStartScreen();
			}
        }        
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
    	// A tap only skips ahead once loading has finished. Taps before that are swallowed.
    	if (m_Loaded && m_ElapsedTime < 5f) {
    		loadStartScreen();
    	}
    	
    	return true;
    }

	/**
	 * Close this screen and start the menu screen
	 */
	private void loadStartScreen() {
		// reset elapsed time
		m_ElapsedTime = 0;
		
		// Clears the whole screen stack so the menu becomes the root screen.
		m_Game.popAll();
		m_Game.pushScreen(new MainMenuLiteScreen(m_Game));
	}

}
