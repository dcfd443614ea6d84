package rfi2d.engine;

import java.util.ArrayList;

/**
 * Holds a screen's controls, draws them and hands each touch to the first shown, enabled control
 * under it, in the order they were added.
 */
public class GuiManager
{
    private final ArrayList<ControlBase> m_Controls = new ArrayList<ControlBase>();
    private ControlBase m_Pressed;

    public void AddControl(ControlBase control)
    {
        m_Controls.add(control);
    }

    /** The controls draw their state as it is; nothing moves on its own. */
    public void update(float deltaTime)
    {
    }

    public void render(float deltaTime)
    {
        for (ControlBase control : m_Controls) {
            if (control.isVisible()) {
                control.render(deltaTime);
            }
        }
    }

    public boolean touchDown(float x, float y)
    {
        // A new touch forgets the earlier pressed control even if it lands on no control.
        m_Pressed = null;
        for (ControlBase control : m_Controls) {
            // The first match in adding order wins, so a control added later under an overlap
            // never gets the touch.
            if (control.isActive() && control.contains(x, y)) {
                m_Pressed = control;
                control.touchDown(x, y);
                return true;
            }
        }
        return false;
    }

    public boolean touchDragged(float x, float y)
    {
        // The drag goes to the pressed control even outside its area, as long as it stays shown
        // and enabled.
        if (m_Pressed == null || !m_Pressed.isActive()) {
            return false;
        }
        m_Pressed.touchDragged(x, y);
        return true;
    }

    /** A control is clicked when the touch that pressed it is lifted over it. */
    public boolean touchUp(float x, float y)
    {
        ControlBase pressed = m_Pressed;
        // Cleared before the click, so a listener that changes screens leaves no pressed control
        // behind.
        m_Pressed = null;
        // No click if the touch is lifted outside, or if the control was hidden or disabled while
        // pressed.
        if (pressed == null || !pressed.isActive() || !pressed.contains(x, y)) {
            return false;
        }
        pressed.click();
        return true;
    }
}
