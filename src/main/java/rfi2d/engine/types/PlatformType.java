package rfi2d.engine.types;

/**
 * Defines platform type.
 */
public enum PlatformType {
    /**
     * Only two platforms exist; switches over this type cover just these.
     */
    DROID,
    DESKTOP
}
