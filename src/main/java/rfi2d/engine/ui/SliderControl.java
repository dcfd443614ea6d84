/*
 * Slider control: a press or drag sets a position from 0 to 1 along the hit area's width, reports
 * it to ChangeListner and draws the knob there.
 */
package rfi2d.engine.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;

/**
 * A slider: its position, 0 to 1, follows a touch pressed and dragged along the hit area's width;
 * each move calls ChangeListner with the new position. It draws its knob centred on the position.
 */
public class SliderControl extends ControlBase
{
    public ControlChange ChangeListner;
    private final TextureRegion m_Region;
    private float m_Position;

    private SliderControl(Builder builder)
    {
        super(builder);
        m_Region = builder.region;
    }

    public void setPosition(float position)
    {
        // Clamped, so touches past either end stick to 0 or 1; setting it from code calls no
        // listener.
        m_Position = Math.max(0f, Math.min(1f, position));
    }

    public float getPosition()
    {
        return m_Position;
    }

    @Override
    protected void touchDown(float x, float y)
    {
        // A press alone moves the knob, as if it were a drag.
        touchDragged(x, y);
    }

    @Override
    protected void touchDragged(float x, float y)
    {
        // E.g. bounds x 100, width 200: a touch at 150 gives 0.25; a drag to 350 gives 1.25,
        // clamped to 1, and the listener gets the clamped value.
        setPosition((x - m_Bounds.x) / m_Bounds.width);
        if (ChangeListner != null) {
            ChangeListner.OnChange(this, m_Position);
        }
    }

    @Override
    public void render(float deltaTime)
    {
        // A 20-wide knob at 0.5 in those bounds is drawn from x 190, so its centre sits on the
        // position.
        float x = m_Bounds.x + m_Position * m_Bounds.width - m_Region.getRegionWidth() / 2f;
        float y = m_Bounds.y + (m_Bounds.height - m_Region.getRegionHeight()) / 2f;
        m_Game.draw(m_Region, x, y);
    }

    public static class Builder extends ControlBase.Builder<Builder>
    {
        private TextureRegion region;

        public Builder(GameBase game)
        {
            super(game);
        }

        public Builder setRegion(TextureRegion value)
        {
            region = value;
            return this;
        }

        public SliderControl build()
        {
            return new SliderControl(this);
        }
    }
}
