/*
 * Shared compile-time settings for a tile board game: board placement and tile sizes in pixels,
 * the tile sprite-sheet grid, score, bonus and drain tables, fade steps, screen size, tween type
 * codes, list and level counts, frame rate, a server port with message flags, and firewall
 * thresholds. Fields declared in an interface are implicitly public, static and final, so any
 * class that implements Const reads them without qualification.
 */
package core.xmas.utilities;

public interface Const
{     
        //Data
        public final int TILE_STARTX = 41;
        public final int TILE_STARTY = 60;
        public final int TILE_WIDTH = 69;
        public final int TILE_HEIGHT = 69;
        public final int TILE_DISPLAY_WIDTH = 58;
        public final int TILE_DISPLAY_HEIGHT = 58;
        /**
         * The board holds 6 rows by 12 columns, which is 72 tile positions.
         */
        public final int TILE_ROWS = 6;
        public final int TILE_COLS = 12;
        
        /**
         * The sprite-sheet grid of 5 columns by 7 rows has 35 cells, while TILE_IMAGE_COUNT is
         * kept separately at 15.
         */
        public final int TILE_IMAGE_COL = 5;
        public final int TILE_IMAGE_ROW = 7;
        public final int TILE_IMAGE_COUNT = 15;
        
        public final int BASE_SCORE = 25;
        public final int BONUSMUL_1 = 10;
        public final int BONUSMUL_2 = 20;
        public final int BONUSMUL_3 = 50;
        public final int BONUSMUL_4 = 100;    
        public final int BONUS_1 = 500;
        public final int BONUS_2 = 1000;
        public final int BONUS_3 = 2500;
        public final int BONUS_4 = 5000;    
        public final int DRAIN_1 = 100;
        public final int DRAIN_2 = 200;
        public final int DRAIN_3 = 500;
        public final int DRAIN_4 = 1000;        
        
        public final float FADEUP = 0.075f;
        public final float FADEDOWN = 0.1f;
        
        public final int GAME_WIDTH = 800;
        /**
         * The halves use integer division at compile time: 800 / 2 = 400 and 480 / 2 = 240.
         */
        public final int GAME_WIDTH_HALF = GAME_WIDTH / 2;
        public final int GAME_HEIGHT = 480;
        public final int GAME_HEIGHT_HALF = GAME_HEIGHT / 2;
        
        public final int TWEEN_TYPE_X = 1;
        public final int TWEEN_TYPE_Y = 2;
        public final int TWEEN_TYPE_XY = 3;
        public final int TWEEN_TYPE_XYZ = 4;
        public final int TWEEN_TYPE_Z = 5;
        
        public final int PROJECTILE_LIST_COUNT = 10;
        
        public final int LEVEL_COUNT = 5;
        public final int LEVEL_SHIFT = 9;
        
        public final int FPS = 30;
        
        public final boolean AI_TESTING = true;
        
        //Network  
        public final int SERVER_PORT = 4444;
        
        public final short FLAG_MESSAGE_CLIENT_MOVE_PADDLE      = 1;
        public final short FLAG_MESSAGE_SERVER_UPDATE_SCORE     = 2;
        public final short FLAG_MESSAGE_SERVER_SET_PADDLEID     = 1;
        public final short FLAG_MESSAGE_SERVER_UPDATE_BALL      = 3;
        public final short FLAG_MESSAGE_SERVER_UPDATE_PADDLE    = 4;
        
        //Firewall
        public final int FIREWALL_500 = 500;
        public final int FIREWALL_1000 = 1000;
        public final int FIREWALL_1500 = 1500;
        public final int FIREWALL_2500 = 2500;
        public final int FIREWALL_4000 = 4000;
        public final int FIREWALL_5500 = 5500;
}
