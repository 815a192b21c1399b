/*
 * Declares an abstract class with no fields or methods, so it cannot be instantiated directly.
 */
package app.home;

public abstract class ListHolderBase  {
}
