/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package app.home;

public abstract class ListRowBase {
}
