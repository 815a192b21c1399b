/*
 * Declares an empty abstract type with no fields or methods.
 */
package app.home;

public abstract class SpacerBase {
}
