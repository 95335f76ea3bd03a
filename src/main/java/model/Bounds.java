package model;

/**
 * Insets of one side of an animation's bounds.
 */
public class Bounds {
}
