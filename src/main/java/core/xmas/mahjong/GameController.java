/*
 * Runs the heads-up display for a mahjong board: update turns frame time into an hours, minutes
 * and seconds play clock and flips two blink levels every half second, and render draws the clock,
 * moves left and tiles left with a digit font cut from the main menu texture. Shuffle and hint add
 * penalty time to the clock and raise a red notice that update clears after five seconds.
 * Artwork.load must have run before construction, since every image here comes from
 * Artwork.MenuTextTexture.
 */
package core.xmas.mahjong;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.xmas.assets.Artwork;

import rfi2d.engine.GameBase;
import rfi2d.engine.RenderBase;
import rfi2d.engine.RenderText;

public class GameController  extends RenderBase {

    //timers and controls
    private final String m_numchars[] = { "0123456789:+" };
    private float m_Timer = 0f;
    private int m_Seconds = 0;
    private int m_Minutes = 0;
    private int m_Hours = 0;
    private float m_movesBlinker = 0f;
    private float m_moveAlpha = 1f;
    /**
     * The penalty notice shows while m_AddSeconds or m_AddMinutes is above zero; m_secondsTimer
     * counts how long it has been up.
     */
    private int m_AddSeconds = 0;
    private float m_secondsBlinker = 0f;
    private float m_secondsAlpha = 1f;
    private float m_secondsTimer = 0f;
    private int m_AddMinutes = 0;
    private final MahJongBoard m_MjongBoard;
    private final RenderText m_ScoreFont;
    private final TextureRegion m_Time;
    private final TextureRegion m_Moves;
    private final TextureRegion m_Tiles;

    public GameController (GameBase game, MahJongBoard board) {

        super(game);

        m_MjongBoard = board;

        m_ScoreFont = new RenderText(game, Artwork.MenuTextTexture, 4, 456, 18, 20, 218, 20);
        m_ScoreFont.setCharacters(m_numchars);

        //misc
        m_Time = new TextureRegion(Artwork.MenuTextTexture, 6, 479, 80, 22);
        m_Moves = new TextureRegion(Artwork.MenuTextTexture, 203, 479, 95, 22);
        m_Tiles = new TextureRegion(Artwork.MenuTextTexture, 110, 479, 77, 22);
    }

    @Override
    public void dispose () {


    }

    /**
     * Total play time in seconds, e.g. 1:02:05 gives 3600 + 120 + 5 = 3725.
     */
    public long getTime(){
        return ((m_Hours*3600) + (m_Minutes*60) + (m_Seconds));
    }

    public GameController shuffleTiles () {

        // Up to 20 reshuffles are tried, stopping at the first that leaves a playable move; only
        // that one adds the 120 second penalty. If all 20 fail, no time is added and the board
        // keeps the last layout.
        for(int i=0; i<20;i++){

            m_MjongBoard.shuffelTiles();
            if(m_MjongBoard.getMovesLeft() > 0) {
                adTime(120);
                break;
            }

        }

        // Restarting the notice timer gives the new notice its full 5 seconds; the seconds notice
        // is cleared because both notices are drawn at the same spot.
        m_secondsTimer = 0f;
        m_AddSeconds = 0;
        // The "+2 minutes" notice is shown only when a shuffle succeeded, and is cleared by
        // update after 5 seconds.
        m_AddMinutes = m_MjongBoard.getMovesLeft() > 0 ? 2 : 0;

        return this;
    }

    public GameController resetBoard () {

        m_MjongBoard.resetBoard();

        m_Timer = 0f;
        m_Seconds = 0;
        m_Minutes = 0;
        m_Hours = 0;

        return this;
    }

    public GameController showHint () {

        m_MjongBoard.selectFirstPlayable();

        adTime(15);
        m_secondsTimer = 0f;
        // Clearing the minutes notice keeps the two notices, which share a position, from showing
        // at once.
        m_AddSeconds = 15;
        m_AddMinutes = 0;

        return this;
    }

    public GameController undoLast () {

        m_MjongBoard.UndoLast();

        return this;
    }

    /**
     * Adds one second at a time so carries ripple into minutes and hours: 0:59:50 plus 15 reaches
     * 1:00:00 on the tenth step and ends at 1:00:05. Zero or negative input changes nothing.
     */
    public void adTime(int seconds){

        while(seconds > 0) {
            m_Seconds++;
            if (m_Seconds == 60) {
                m_Seconds = 0;
                m_Minutes++;
                if (m_Minutes == 60) {
                    m_Minutes = 0;
                    m_Hours++;
                }
            }
            seconds--;
        }
    }
    
    @Override
    public void update (float deltaTime) {

        m_Timer += deltaTime;
        m_movesBlinker += deltaTime;
        m_secondsBlinker += deltaTime;
        m_secondsTimer += deltaTime;

        // At most one second is added per frame, so a 2.5 second frame adds 1 now and leaves 1.5
        // for the following frames.
        if(m_Timer >= 1f) {
            // Subtracts the full second, so the time past it counts toward the next one.
            m_Timer -= 1f;
            adTime(1);
        }

        if(m_movesBlinker >= 0.5f){
            m_movesBlinker = 0f;
            if(m_moveAlpha == 1f) {
                m_moveAlpha = 0.5f;
            }else{
                m_moveAlpha = 1f;
            }
        }

        if(m_secondsBlinker >= 0.5f){
            m_secondsBlinker = 0f;
            if(m_secondsAlpha == 1f) {
                m_secondsAlpha = 0.5f;
            }else{
                m_secondsAlpha = 1f;
            }
        }

        if(m_secondsTimer >= 5f){
            m_secondsTimer = 0f;
            m_AddMinutes = 0;
            m_AddSeconds = 0;
        }
    }

    @Override
    public void render (float deltaTime) {

        m_Game.draw(m_Time, 510, 13);
        m_ScoreFont.draw(String.format("%02d:%02d:%02d", m_Hours, m_Minutes, m_Seconds), 603, 16);
        if(m_AddMinutes > 0){
            // The batch is tinted red at the blink alpha for the notice and set back to white
            // afterward so later draws are untinted.
            m_Game.getSpriteBatch().setColor(1f,0f,0f, m_secondsAlpha);
            m_ScoreFont.draw(String.format("+%02d:%02d:%02d", 0, m_AddMinutes, 0), 602, 40);
            m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
        }
        if(m_AddSeconds > 0){
            m_Game.getSpriteBatch().setColor(1f,0f,0f, m_secondsAlpha);
            m_ScoreFont.draw(String.format("+%02d:%02d:%02d", 0, 0, m_AddSeconds), 602, 40);
            m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
        }

        // With no moves left the count is drawn in blinking red; %03d pads it, so 7 shows as 007.
        if(m_MjongBoard.getMovesLeft() == 0) {
            m_Game.draw(m_Moves, 270, 13);
            m_Game.getSpriteBatch().setColor(1f,0f,0f, m_moveAlpha);
            m_ScoreFont.draw(String.format("%03d", m_MjongBoard.getMovesLeft()), 380, 16);
            m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
        }else{
            m_Game.draw(m_Moves, 270, 13);
            m_ScoreFont.draw(String.format("%03d", m_MjongBoard.getMovesLeft()), 380, 16);
        }

        m_Game.draw(m_Tiles, 50, 13);
        m_ScoreFont.draw(String.format("%03d", m_MjongBoard.getTilesLeft()), 140, 16);
    }
}
