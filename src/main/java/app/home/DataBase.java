/*
 * Defines an abstract class with no fields or methods, intended only for subclassing.
 */
package app.home;

public abstract class DataBase {
}
