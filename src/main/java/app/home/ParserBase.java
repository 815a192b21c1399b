/*
 * Provides a memberless abstract class whose implicit constructor does nothing beyond `Object`'s.
 */
package app.home;

public abstract class ParserBase {
}
