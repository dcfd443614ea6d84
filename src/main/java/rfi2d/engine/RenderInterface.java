/*
 * Renderer contract: update and render, each given a float delta, plus dispose.
 */
package rfi2d.engine;

public interface RenderInterface
{
    public void render( float delta );
    public void update( float delta );
    public void dispose( );
}
