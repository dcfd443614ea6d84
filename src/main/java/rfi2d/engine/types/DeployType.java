package rfi2d.engine.types;

/**
 * Defines deploy type.
 */
public enum DeployType {
    /**
     * Only two deploy variants exist; adding one requires handling wherever this is switched.
     */
    FREE,
    PAID
}
