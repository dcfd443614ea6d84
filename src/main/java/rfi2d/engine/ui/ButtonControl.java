package rfi2d.engine.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;

/**
 * A button: draws its region at the hit area's top-left corner, at the scaled size when one is
 * set, and calls ClickListner when a touch is lifted over it. An empty region draws nothing.
 */
public class ButtonControl extends ControlBase
{
    private final TextureRegion m_Region;
    private final float m_ScaleWidth;
    private final float m_ScaleHeight;

    private ButtonControl(Builder builder)
    {
        super(builder);
        m_Region = builder.region;
        m_ScaleWidth = builder.scaleWidth;
        m_ScaleHeight = builder.scaleHeight;
    }

    @Override
    public void render(float deltaTime)
    {
        // A region with no width or height draws nothing, and the hit area still works.
        if (m_Region.getRegionWidth() == 0 || m_Region.getRegionHeight() == 0) {
            return;
        }
        // Both scale values must be above 0; otherwise the region's own size is used.
        if (m_ScaleWidth > 0 && m_ScaleHeight > 0) {
            // draw takes the bottom-left corner, so adding scaleHeight keeps the top-left at the
            // bounds. Example: bounds y 100 and scale height 40 put the bottom at field y 140.
            m_Game.draw(m_Region, m_Bounds.x, m_Bounds.y + m_ScaleHeight, m_ScaleWidth, m_ScaleHeight);
        } else {
            m_Game.draw(m_Region, m_Bounds.x, m_Bounds.y);
        }
    }

    public static class Builder extends ControlBase.Builder<Builder>
    {
        private TextureRegion region;
        private float scaleWidth, scaleHeight;

        public Builder(GameBase game)
        {
            super(game);
        }

        public Builder setRegion(TextureRegion value)
        {
            region = value;
            return this;
        }

        public Builder setScale(float width, float height)
        {
            scaleWidth = width;
            scaleHeight = height;
            return this;
        }

        public ButtonControl build()
        {
            return new ButtonControl(this);
        }
    }
}
