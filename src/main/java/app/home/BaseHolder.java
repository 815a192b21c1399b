/*
 * Abstract type with an empty body, so subclasses inherit no fields or methods.
 */
package app.home;

public abstract class BaseHolder {
}
