/*
 * Declares a memberless abstract class that subclasses extend; it cannot be instantiated itself.
 */
package app.home;

public abstract class CoreBase {
}
