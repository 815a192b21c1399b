/*
 * Declares an abstract class with no fields or methods, usable only through subclasses.
 */
package app.home;

public abstract class ViewHolderBase { }
