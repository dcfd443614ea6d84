/*
 * Base for screens that fill the area outside the fixed-size play field with one stretched border
 * image, drawn on each side where the camera is larger than GAME_WIDTH or GAME_HEIGHT.
 */
package core.xmas;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.xmas.assets.Artwork;
import core.xmas.utilities.Const;

import rfi2d.engine.GameBase;
import rfi2d.engine.ScreenBase;

public abstract class ScreenBorders extends ScreenBase implements Const {

	private TextureRegion m_Borders;

	public ScreenBorders(GameBase game){
		super(game);
		
		// Check if game asset is ready or not. It is lightweight check to avoid the NullPointerException
			if(Artwork.menuBGTexture!=null)
			{
				m_Borders = new TextureRegion(Artwork.menuBGTexture, 803, 147, 200, 200); 	
			} 

	}
	
	public void RenderBorders() {
		// Right and Left
		if(m_Game.getCameraWidth()>GAME_WIDTH)
		{
			// The right strip runs from the play field's right edge to the camera edge. With
			// camera width 900, ScreenX 50 and a play width of 800, it starts at 850 and is 50
			// wide; the left strip covers 0 to ScreenX.
			m_Game.getSpriteBatch().draw(m_Borders, m_Game.ScreenX+GAME_WIDTH, 0, m_Game.getCameraWidth()-(m_Game.ScreenX+GAME_WIDTH), m_Game.getCameraHeight());
			m_Game.getSpriteBatch().draw(m_Borders, 0, 0, m_Game.ScreenX, m_Game.getCameraHeight());
		}
		
		// Bottom and Top
		if(m_Game.getCameraHeight()>GAME_HEIGHT)
		{
			m_Game.getSpriteBatch().draw(m_Borders, 0, 0, m_Game.getCameraWidth(), m_Game.ScreenTopY); 
			m_Game.getSpriteBatch().draw(m_Borders, 0, m_Game.ScreenTopY+GAME_HEIGHT, m_Game.getCameraWidth(), m_Game.getCameraHeight()-(m_Game.ScreenTopY+GAME_HEIGHT));
		}
	}
	
	

}
