/*
 * Declares an abstract class with no members, giving subclasses only a common supertype.
 */
package app.home;

public abstract class ProviderBase {
}
