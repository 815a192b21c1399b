/*
 * Declares an empty abstract class; `new` cannot create it, only subclasses can.
 */
package app.home;

public abstract class ObserverBase {
}
