/*
 * Declares an abstract class without members, so it adds no behaviour to subclasses.
 */
package app.home;

public abstract class ListBase {
}
