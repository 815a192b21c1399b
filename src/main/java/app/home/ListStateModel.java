/*
 * Declares an empty abstract class that adds no state or behaviour to subclasses.
 */
package app.home;

public abstract class ListStateModel {
}
