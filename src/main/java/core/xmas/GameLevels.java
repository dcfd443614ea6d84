/*
 * Builds the static catalogue of playable boards: load appends one Levels entry per board, pairing
 * a thumbnail cut from one of four artwork sheets with a board file name and a group number from 1
 * to 4, and dispose empties and drops the list. Settings looks boards up here by name to find
 * their difficulty when converting old scores, so load has to run before that. load reads the
 * Artwork textures, so those must exist before it is called.
 */
package core.xmas;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.xmas.assets.Artwork;
import core.xmas.utilities.Levels;

import java.util.ArrayList;

public class GameLevels {
	
    /**
     * Kept in insertion order: ten boards with group 1, then ten each with 2, 3 and 4, forty in
     * all. load appends without clearing, so a second call doubles every entry. After dispose the
     * field is null, so neither load nor any reader of the list may run again.
     */
    public static ArrayList<Levels> LevelList = new ArrayList<Levels>();
	
	/**
	 * Each thumbnail is a 250 by 150 region. The x offsets 0, 251, 502 and 753 and the y offsets
	 * 0, 151 and 302 step by 251 and 151, so each sheet holds a four by three grid with a one
	 * pixel gap. For example, x 753 and y 302 is the fourth column of the third row. The sheet
	 * comments name the texture used, not the group.
	 */
	public static void load(){
		
		//Level 2
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level2Texture, 251, 151, 250, 150), "n.brd", 1));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level2Texture, 0, 151, 250, 150), "trees.brd", 1));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level2Texture, 0, 302, 250, 150), "tree.brd", 1));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level2Texture, 251, 302, 250, 150), "dont.brd", 1));

	    //level 1
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level1Texture, 753, 0, 250, 150), "stack.brd", 1));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level1Texture, 0, 0, 250, 150), "triforce.brd", 1));
	    
	    //Level 2
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level2Texture, 753, 0, 250, 150), "cross.brd", 1));
	    //Level 4
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level4Texture, 251, 0, 250, 150), "flame.brd", 1));
	    //Level 3
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level3Texture, 251, 0, 250, 150), "candle.brd", 1));

	    //Level 4
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level4Texture, 251, 151, 250, 150), "hat.brd", 1));
	    //Level 1 - Level 2 Start
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level1Texture, 502, 0, 250, 150), "down.brd", 2));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level1Texture, 251, 0, 250, 150), "what.brd", 2));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level1Texture, 0, 302, 250, 150), "present.brd", 2));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level1Texture, 753, 302, 250, 150), "points.brd", 2));
	    //Level 2
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level2Texture, 502, 0, 250, 150), "shelf.brd", 2));
	    //Level 4
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level4Texture, 0, 151, 250, 150), "one.brd", 2));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level4Texture, 0, 0, 250, 150), "goblet.brd", 2));
	    //Level 3
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level3Texture, 753, 302, 250, 150), "window.brd", 2));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level3Texture, 502, 302, 250, 150), "profits.brd", 2));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level3Texture, 251, 302, 250, 150), "lines.brd", 2));
	    
	    //Level 1 - Level 3 Start
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level1Texture, 502, 151, 250, 150), "deer.brd", 3));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level1Texture, 251, 302, 250, 150), "fire.brd", 3));
	    //Level 2
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level2Texture, 0, 0, 250, 150), "hour.brd", 3));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level2Texture, 251, 0, 250, 150), "step.brd", 3));
	    //Level 1
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level1Texture, 0, 151, 250, 150), "pyramid.brd", 3));
	    //Level 3
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level3Texture, 0, 151, 250, 150), "twist.brd", 3));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level3Texture, 251, 151, 250, 150), "helm.brd", 3));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level3Texture, 502, 151, 250, 150), "chess.brd", 3));
	    //Level 2
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level2Texture, 753, 151, 250, 150), "gift.brd", 3));
	    //Level 3
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level3Texture, 753, 151, 250, 150), "gg.brd", 3));
	    
	    //Level 1 - Level 4 Start
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level1Texture, 502, 302, 250, 150), "steps.brd", 4));
	    //Level2
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level2Texture, 502, 302, 250, 150), "bowl.brd", 4));
	    //Level 1
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level1Texture, 251, 151, 250, 150), "tower.brd", 4));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level1Texture, 753, 151, 250, 150), "wave.brd", 4));
	    //Level 2
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level2Texture, 502, 151, 250, 150), "cave.brd", 4));
	    //Level 3
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level3Texture, 0, 302, 250, 150), "mesh.brd", 4));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level3Texture, 502, 0, 250, 150), "bars.brd", 4));
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level3Texture, 753, 0, 250, 150), "rud.brd", 4));
	    //Level 2
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level2Texture, 753, 302, 250, 150), "wedge.brd", 4));
	    //Level 3
	    LevelList.add( new Levels(new TextureRegion(Artwork.Level3Texture, 0, 0, 250, 150), "bib.brd", 4));
	}
	
	/**
	 * Clears and then nulls the list; because of the null check, a second dispose call does
	 * nothing instead of failing.
	 */
	public static void dispose(){
	    if(LevelList!=null){  
	    	LevelList.clear();
	    } 
	    LevelList = null;
	}
}
