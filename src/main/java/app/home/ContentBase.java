/*
 * Declares an empty abstract type, usable only as a superclass, never instantiated directly.
 */
package app.home;

public abstract class ContentBase {
}
