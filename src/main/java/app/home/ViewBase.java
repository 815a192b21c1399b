/*
 * Declares an abstract type that holds no members at all.
 */
package app.home;

public abstract class ViewBase {
}
