/*
 * Declares an empty abstract class that cannot be instantiated directly, only subclassed.
 */
package app.home;

/**
 * Because it has no members, subclasses inherit only what Object provides.
 */
public abstract class DetailBase { }
