package rfi2d.engine;

import com.badlogic.gdx.math.Rectangle;

import rfi2d.engine.helper.OverlapTest;
import rfi2d.engine.ui.ControlClick;

/**
 * A control on a screen: a hit area in field coordinates (x, y from the top-left, downwards) that
 * draws itself and takes touches while it is shown and enabled.
 */
public abstract class ControlBase
{
    protected final GameBase m_Game;
    protected final Rectangle m_Bounds;
    /**
     * New controls are shown and enabled.
     */
    private boolean m_Visible = true;
    private boolean m_Enabled = true;

    /**
     * May stay null; a click then does nothing beyond the control's own handling.
     */
    public ControlClick ClickListner;

    protected ControlBase(Builder<?> builder)
    {
        m_Game = builder.game;
        // x, y are the top-left corner in field coordinates with y downwards; unset builder values
        // are 0.
        m_Bounds = new Rectangle(builder.x, builder.y, builder.width, builder.height);
    }

    public abstract void render(float deltaTime);

    public void setVisible(boolean visible)
    {
        m_Visible = visible;
    }

    public boolean isVisible()
    {
        return m_Visible;
    }

    public void setEnabled(boolean enabled)
    {
        m_Enabled = enabled;
    }

    /**
     * Hidden or disabled controls take no touches; GuiManager checks this before each call.
     */
    boolean isActive()
    {
        return m_Visible && m_Enabled;
    }

    boolean contains(float x, float y)
    {
        return OverlapTest.pointInRectangle(m_Bounds, x, y);
    }

    /**
     * Does nothing unless a control overrides it to follow the touch.
     */
    protected void touchDown(float x, float y)
    {
    }

    protected void touchDragged(float x, float y)
    {
    }

    protected void click()
    {
        if (ClickListner != null) {
            ClickListner.OnClick(this);
        }
    }

    /** Sets the hit area; each control's own Builder adds what it draws. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>>
    {
        private final GameBase game;
        private float x, y, width, height;

        protected Builder(GameBase game)
        {
            this.game = game;
        }

        public B setX(float value)
        {
            x = value;
            return (B) this;
        }

        public B setY(float value)
        {
            y = value;
            return (B) this;
        }

        public B setWidth(float value)
        {
            width = value;
            return (B) this;
        }

        public B setHeight(float value)
        {
            height = value;
            return (B) this;
        }
    }
}
