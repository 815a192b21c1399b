/*
 * Defines an abstract class without state or methods, meant only for subclassing.
 */
package app.home;

public abstract class ModelBase2 {
}
