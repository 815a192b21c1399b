/*
 * Declares an empty abstract class with no fields or methods; subclasses add everything.
 */
package app.home;

public abstract class AdapterBase {
}
