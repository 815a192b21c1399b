/*
 * Declares an abstract class with no members, usable only as a supertype or reference type.
 */
package app.home;

public abstract class AdapterItemBase { }
