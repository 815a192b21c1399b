/*
 * Declares an empty abstract class that gives subclasses no fields or methods.
 */
package app.home;

public abstract class ListRowModel {
}
