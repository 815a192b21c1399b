/*
 * Abstract type with no fields or methods; direct instantiation is not allowed.
 */
package app.home;

public abstract class BaseWrapper {
}
