/*
 * Check box control whose Builder supplies an on and an off region; each click flips Checked and
 * then notifies ClickListner, and render draws the region matching Checked at the hit area's
 * top-left corner.
 */
package rfi2d.engine.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;

/**
 * A check box: a click toggles Checked before ClickListner runs; it draws the on or off region.
 */
public class CheckControl extends ControlBase
{
    /**
     * Public, so code can set the starting state; setting it directly calls no listener.
     */
    public boolean Checked;
    private final TextureRegion m_OnRegion;
    private final TextureRegion m_OffRegion;

    private CheckControl(Builder builder)
    {
        super(builder);
        m_OnRegion = builder.onRegion;
        m_OffRegion = builder.offRegion;
    }

    @Override
    protected void click()
    {
        // Flipped before super.click so the listener already reads the new state.
        Checked = !Checked;
        super.click();
    }

    @Override
    public void render(float deltaTime)
    {
        m_Game.draw(Checked ? m_OnRegion : m_OffRegion, m_Bounds.x, m_Bounds.y);
    }

    public static class Builder extends ControlBase.Builder<Builder>
    {
        private TextureRegion onRegion, offRegion;

        public Builder(GameBase game)
        {
            super(game);
        }

        public Builder setOnRegion(TextureRegion value)
        {
            onRegion = value;
            return this;
        }

        public Builder setOffRegion(TextureRegion value)
        {
            offRegion = value;
            return this;
        }

        public CheckControl build()
        {
            return new CheckControl(this);
        }
    }
}
