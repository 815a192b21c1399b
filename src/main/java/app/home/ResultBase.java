/*
 * Defines an empty abstract class that cannot be instantiated on its own.
 */
package app.home;

public abstract class ResultBase {
}
