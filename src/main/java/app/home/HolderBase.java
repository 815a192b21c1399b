/*
 * Provides an empty abstract parent type; only concrete subclasses can be created.
 */
package app.home;

public abstract class HolderBase {
}
