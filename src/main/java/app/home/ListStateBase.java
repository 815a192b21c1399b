/*
 * Declares an abstract class without members, so it cannot be instantiated directly.
 */
package app.home;

public abstract class ListStateBase {
}
