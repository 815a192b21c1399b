/*
 * Empty abstract type with no state or methods for subclasses to inherit.
 */
package app.home;

public abstract class BaseState {
}
