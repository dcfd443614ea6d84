package rfi2d.engine.types;

/**
 * Defines animation playback type.
 */
public enum AniType {
    /**
     * Constant order fixes ordinal values; reordering changes any ordinal-based switch or storage.
     */
    FORWARD,
    BACK,
    LOOP,
    BACKLOOP,
    PINGPONG
}
