package rfi2d.engine.types;

/**
 * Defines state of Fade Type.
 */
public enum FadeType {
    /**
     * Constant order fixes ordinal values, so inserting states shifts later ones.
     */
    NONE,
    UP,
    DOWN,
    DONE
}
