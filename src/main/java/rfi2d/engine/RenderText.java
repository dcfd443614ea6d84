package rfi2d.engine;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

/**
 * Bitmap text from a strip of equal glyph cells in a texture: the strip starts at x, y and each
 * row of characters given to setCharacters takes one row of cells.
 */
public class RenderText
{
    private final GameBase m_Game;
    private final Texture m_Texture;
    private final int m_X;
    private final int m_Y;
    private final int m_CharWidth;
    private final int m_CharHeight;
    private final HashMap<Character, TextureRegion> m_Glyphs = new HashMap<Character, TextureRegion>();

    public RenderText(GameBase game, Texture texture, int x, int y, int charWidth, int charHeight, int width, int height)
    {
        m_Game = game;
        m_Texture = texture;
        m_X = x;
        m_Y = y;
        m_CharWidth = charWidth;
        m_CharHeight = charHeight;
    }

    public void setCharacters(String[] rows)
    {
        // Each call replaces the whole character set.
        m_Glyphs.clear();
        for (int row = 0; row < rows.length; row++) {
            for (int col = 0; col < rows[row].length(); col++) {
                // TextureRegion measures y from the texture's top. Example: 16x20 cells from 0, 0
                // put row 1, column 2 at (32, 20). A repeated character keeps its last cell.
                m_Glyphs.put(rows[row].charAt(col), new TextureRegion(m_Texture,
                        m_X + col * m_CharWidth, m_Y + row * m_CharHeight, m_CharWidth, m_CharHeight));
            }
        }
    }

    /** Draws text with its top-left corner at x, y; a character without a glyph leaves a gap. */
    public void draw(String text, float x, float y)
    {
        // Fixed advance: character i starts at x + i * m_CharWidth, so a missing glyph still takes
        // its cell's width.
        for (int i = 0; i < text.length(); i++) {
            TextureRegion glyph = m_Glyphs.get(text.charAt(i));
            if (glyph != null) {
                m_Game.draw(glyph, x + i * m_CharWidth, y);
            }
        }
    }
}
