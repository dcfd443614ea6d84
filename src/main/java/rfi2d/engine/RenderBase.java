/*
 * Abstract renderer that keeps the GameBase passed to its constructor for its subclasses.
 */
package rfi2d.engine;

public abstract class RenderBase implements RenderInterface
{
    //Local Objects
    protected final GameBase m_Game;
    
    public RenderBase( GameBase game )
    {
        m_Game = game;
    }
}
