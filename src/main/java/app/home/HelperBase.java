/*
 * Provides an abstract class with no members, usable only as a superclass.
 */
package app.home;

public abstract class HelperBase {
}
