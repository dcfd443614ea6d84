package rfi2d.engine.ui;

import rfi2d.engine.ControlBase;

/**
 * Interface for controls that need OnClick callback.
 */
public interface ControlClick {
    /**
     * Receives the clicked control, letting one handler serve several controls.
     */
    void OnClick(ControlBase sender);
}
