/*
 * Empty abstract base type with no fields or methods.
 */
package app.home;

public abstract class CardBase { }
