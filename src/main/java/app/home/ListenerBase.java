/*
 * Declares an abstract class with an empty body, so it adds no behaviour.
 */
package app.home;

public abstract class ListenerBase {
}
