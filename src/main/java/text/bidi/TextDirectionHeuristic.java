/*
 * Declares a check that decides a direction for a span of text characters.
 */
package text.bidi;

public interface TextDirectionHeuristic
{

    public abstract boolean determineDirection(CharSequence text, int start, int length);
}
