/*
 * Runs a field of falling snowflakes over a fixed screen size for a screen to draw behind its
 * content. The owner calls update() to move every flake and render() to draw each one, with a size
 * taken from the flake's depth. ReInit() and SetFlakeCount() both rebuild the whole list of flakes
 * and keep the enabled state it had before.
 */
package core.xmas.snow;

import core.xmas.assets.Artwork;

import java.util.ArrayList;

import rfi2d.engine.GameBase;
import rfi2d.engine.RenderBase;

public class SnowControl extends RenderBase {

	private float 			m_snowTimer = 0.0f;
	private int m_ScreenHeight;
	private int m_ScreenWidth;
	private boolean	m_Enabled;
	private int 	m_Wind;
	private int 	m_Flakes;
	private final ArrayList<SnowFlake> m_SnowList = new ArrayList<SnowFlake>();
	
	public SnowControl(GameBase game, final int width, final int height) {
		super(game);
		m_ScreenHeight = height;
		m_ScreenWidth  = width;
		m_Enabled = true;
		m_Wind = 0;
		m_Flakes = 300;
		
		// Starts with 300 flakes, each given its own random depth and position.
		for(int iLoop=0; iLoop<m_Flakes; iLoop++) {
			m_SnowList.add(new SnowFlake(m_ScreenWidth, m_ScreenHeight));
		}
	}
	
	@Override
	public void dispose () {
		m_SnowList.clear();
	}
	
	@Override
	public void render(float deltaTime) {
		if (m_Enabled) {
			for(SnowFlake snow : m_SnowList) {
				int x = (int)snow.GetXPos();
				int y = (int)snow.GetYPos();
				// Flake sizes fall between about 0.07 and 0.85, so the drawn size runs from about
				// 1 to 21 pixels; anything under 7 pixels is drawn with the plain snow texture
				// instead of the snowflake sprite.
				int size = (int)(25*snow.GetSize());
				if (size < 7) {
					m_Game.draw(Artwork.MenuSnow, x, y, size, size);
				} else {
					m_Game.draw(Artwork.MenuSnowflake, x, y, size, size);
				}
			}
		}
	}

	@Override
	public void update(float deltaTime) {
		m_snowTimer += deltaTime;
		// Moves each flake one fixed step per call once more than 0.01 s has passed, whatever the
		// frame time, so the speed of the snow follows the frame rate on slower frames. The timer
		// keeps running while snow is disabled.
		if (m_Enabled && m_snowTimer > 0.01f) {
			for(SnowFlake snow : m_SnowList) {
				snow.Update(m_Wind);
			}

			m_snowTimer = 0.0f;
		}
	}

	public void ReInit(final int w, final int h) {
		// Turns snow off while the list is rebuilt, then puts back the caller's earlier enabled
		// state.
		final boolean bEnabledState = m_Enabled;
		m_Enabled = false;

		m_ScreenHeight = h;
		m_ScreenWidth = w;

		m_SnowList.clear();
		for(int iloop = 0; iloop<m_Flakes; iloop++) {
			m_SnowList.add(new SnowFlake(m_ScreenWidth, m_ScreenHeight));
			
		}

		m_Enabled = bEnabledState;
	}
	
	public void SetEnabled(boolean enabled) {
		m_Enabled = enabled;
	}
	
	public void SetWindSpeed(int wind) {
		m_Wind = wind;
	}
	
	public void SetFlakeCount(int flakes) {
		boolean bEnabledState = m_Enabled;
		m_Enabled = false;
		
		m_Flakes = flakes;
		
		m_SnowList.clear();
		for(int iloop=0; iloop<m_Flakes; iloop++) {
			m_SnowList.add(new SnowFlake(m_ScreenWidth, m_ScreenHeight));			
		}
		
		m_Enabled = bEnabledState;
	}
}
