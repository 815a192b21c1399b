/*
 * Empty abstract type with no fields or methods, so it cannot be instantiated.
 */
package app.home;

public abstract class BaseCallback {
}
