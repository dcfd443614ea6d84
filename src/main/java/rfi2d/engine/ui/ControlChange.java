package rfi2d.engine.ui;

import rfi2d.engine.ControlBase;

/**
 * Interface for controls that need OnChange callback.
 */
public interface ControlChange {
    /**
     * Receives the control that changed and its new value as a float.
     */
    void OnChange(ControlBase sender, float value);
}
