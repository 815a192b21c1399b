/*
 * Empty abstract type with no members; only subclasses of it can be instantiated.
 */
package app.home;

public abstract class BaseModel {
}
