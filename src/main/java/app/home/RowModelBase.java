/*
 * Declares a memberless abstract supertype; subclasses gain nothing beyond Object's own methods.
 */
package app.home;

public abstract class RowModelBase { }
