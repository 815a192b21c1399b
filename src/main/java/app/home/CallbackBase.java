/*
 * Defines a memberless abstract class that can be extended but not instantiated directly.
 */
package app.home;

public abstract class CallbackBase {
}
