/*
 * Abstract type declaring nothing; it cannot be instantiated by itself, only subclassed.
 */
package app.home;

public abstract class BaseRecord {
}
