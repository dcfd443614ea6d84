/*
 * Describes one selectable level: a preview image, a board name and a difficulty value. All three
 * are set once in the constructor and are only exposed through getters.
 */
package core.xmas.utilities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Levels
{
    private final TextureRegion m_Preview;
    private final String m_BoardName;  
    private final int m_Difficulty;
    
    public Levels( TextureRegion preview, String boardname, int diff )
    {
        m_Preview = preview;
        m_BoardName = boardname;
        m_Difficulty = diff;
    }
    
    public TextureRegion getPreview( )
    {
        return m_Preview;
    }

    public String getBoardName( )
    {
        return m_BoardName;
    }

    public int getDifficulty( )
    {
        return m_Difficulty;
    }
}
