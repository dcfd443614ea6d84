/*
 * Loads each game texture from the gfx folder into public static fields and cuts named sub-images
 * out of two of them, so screens can draw them without loading their own copies. Every texture
 * uses linear minification and nearest magnification filtering. The regions point into the menu
 * background and main menu textures, so those textures must stay loaded for as long as any region
 * is drawn. load must run before anything reads these fields, which stay null until then.
 */
package core.xmas.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import rfi2d.engine.types.DeployType;

public class Artwork {

	//the menu background texture
	public static Texture menuBGTexture;    //Textures
    public static TextureRegion MenuBGRegion;
    public static Texture MenuTextTexture;  //Menu Textures
    public static TextureRegion GameMenuTextRegion; //Menu Textures
    public static Texture OptionsTexture;
    public static Texture WinnerTexture;
    public static Texture SelectTexture;
    public static Texture Level1Texture;
    public static Texture Level2Texture;
    public static Texture Level3Texture;
    public static Texture Level4Texture;
    public static Texture GameBGTexture;
    public static Texture TilesTexture;
    public static TextureRegion MenuBackRegion; //Menu textures
    public static TextureRegion MenuSnowflake;
    public static TextureRegion MenuSnow;
    public static TextureRegion MenuSantaHat;
    
    /**
     * dptype is accepted but not read; the camera size only sets the size of MenuBGRegion.
     */
    public static void load (DeployType dptype, int CameraWidth, int CameraHeight) {

		
		menuBGTexture = new Texture("gfx/menubackground.png");
		menuBGTexture.setFilter(TextureFilter.Linear,TextureFilter.Nearest);
        // The background region is cut from the texture's top-left corner at exactly the camera
        // size, e.g. 800 by 480 pixels for an 800 by 480 camera, so it covers one full view.
        MenuBGRegion = new TextureRegion(menuBGTexture, 0, 0, CameraWidth, CameraHeight);

        GameBGTexture = new Texture("gfx/background.png");
        GameBGTexture.setFilter(TextureFilter.Linear,TextureFilter.Nearest);

        MenuTextTexture = new Texture("gfx/mainmenu.png");
        MenuTextTexture.setFilter(TextureFilter.Linear,TextureFilter.Nearest);

        // Rectangles are x, y, width, height in pixels of mainmenu.png, measured from its top-left
        // corner: MenuBackRegion spans 302 by 262 pixels starting at (4, 192).
        MenuBackRegion = new TextureRegion(MenuTextTexture, 4, 192, 302, 262);
        MenuSantaHat = new TextureRegion(MenuTextTexture, 310, 185, 94, 128);
        GameMenuTextRegion = new TextureRegion(MenuTextTexture, 619, 0, 315, 245);

        // These two come from the menu background texture, not the menu text one, as two 30 by 30
        // squares side by side at y 61.
        MenuSnowflake = new TextureRegion(menuBGTexture, 812, 61, 30, 30);
        MenuSnow = new TextureRegion(menuBGTexture,852,61,30,30);

        OptionsTexture = new Texture("gfx/settings.png");
        OptionsTexture.setFilter(TextureFilter.Linear,TextureFilter.Nearest);

        WinnerTexture = new Texture("gfx/winner.png");
        WinnerTexture.setFilter(TextureFilter.Linear,TextureFilter.Nearest);

        SelectTexture = new Texture("gfx/select.png");
        SelectTexture.setFilter(TextureFilter.Linear,TextureFilter.Nearest);

        Level1Texture = new Texture("gfx/levels.png");
        Level1Texture.setFilter(TextureFilter.Linear,TextureFilter.Nearest);

        Level2Texture = new Texture("gfx/levels2.png");
        Level2Texture.setFilter(TextureFilter.Linear,TextureFilter.Nearest);

        Level3Texture = new Texture("gfx/levels3.png");
        Level3Texture.setFilter(TextureFilter.Linear,TextureFilter.Nearest);

        Level4Texture = new Texture("gfx/levels4.png");
        Level4Texture.setFilter(TextureFilter.Linear,TextureFilter.Nearest);

        TilesTexture = new Texture("gfx/tiles.png");
        TilesTexture.setFilter(TextureFilter.Linear,TextureFilter.Nearest);

	}
	
	public static void dispose() {
		
		/** Dispose textures **/
        MenuBGRegion = null;
        GameMenuTextRegion = null;
        MenuBackRegion = null;
        MenuSantaHat = null;

		// Each texture is checked for null, so dispose can run even if load never ran or stopped
		// partway. Exceptions thrown while releasing are caught and dropped. The fields keep
		// pointing at the released textures until load assigns new ones.
		try {
			
			if (menuBGTexture != null) { menuBGTexture.dispose(); }
            if (GameBGTexture != null) { GameBGTexture.dispose(); }
			if (MenuTextTexture != null) { MenuTextTexture.dispose(); }
            if (OptionsTexture != null) { OptionsTexture.dispose(); }
            if (WinnerTexture != null) { WinnerTexture.dispose(); }
            if (SelectTexture != null) { SelectTexture.dispose(); }
            if (Level1Texture != null) { Level1Texture.dispose(); }
            if (Level2Texture != null) { Level2Texture.dispose(); }
            if (Level3Texture != null) { Level3Texture.dispose(); }
            if (Level4Texture != null) { Level4Texture.dispose(); }
            if (TilesTexture != null) { TilesTexture.dispose(); }
        }catch(Exception e){}
	}	

}
