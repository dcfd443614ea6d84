package rfi2d.engine.helper;

import com.badlogic.gdx.math.Rectangle;

/**
 * Hit tests in one coordinate space.
 */
public class OverlapTest
{
    /** True when x, y lies inside the rectangle, edges included. */
    public static boolean pointInRectangle(Rectangle r, float x, float y)
    {
        // The rectangle and the point must use the same space, here field coordinates.
        return r.contains(x, y);
    }
}
