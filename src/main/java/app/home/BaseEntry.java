/*
 * Empty abstract type; declares no members and cannot be instantiated directly.
 */
package app.home;

public abstract class BaseEntry {
}
