/*
 * Pins how the TextDirectionHeuristics constants decide whether a range of text is right-to-left.
 * determineDirection takes the text, a start and a count, and returns true for RTL. The
 * FIRSTSTRONG variants follow the first strong character in the range and otherwise fall back to
 * their default. ANYRTL_LTR turns RTL on any RTL character, LTR and RTL ignore the text, and
 * LOCALE follows the JVM's default locale.
 */
package text.bidi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class TextDirectionHeuristicsTest {

    private static boolean rtl(TextDirectionHeuristic heuristic, String text) {
        return heuristic.determineDirection(text, 0, text.length());
    }

    @Test
    public void firstStrongCharacterDecidesElseTheDefault() {
        // Digits, spaces and punctuation are not strong, so the first letter decides; "abc" before
        // the Hebrew letter gives LTR.
        assertFalse(rtl(TextDirectionHeuristics.FIRSTSTRONG_LTR, "123 abc \u05d0"));
        assertTrue(rtl(TextDirectionHeuristics.FIRSTSTRONG_LTR, "123 \u05d0 abc"));
        assertTrue(rtl(TextDirectionHeuristics.FIRSTSTRONG_LTR, "\u0627abc"));
        // Embedding marks count as strong: U+202B (right-to-left embedding) gives RTL, and U+202A
        // (left-to-right embedding) gives LTR.
        assertTrue(rtl(TextDirectionHeuristics.FIRSTSTRONG_LTR, "\u202babc"));
        assertFalse(rtl(TextDirectionHeuristics.FIRSTSTRONG_RTL, "\u202a\u05d0"));
        // With no strong character, each variant returns its default.
        assertFalse(rtl(TextDirectionHeuristics.FIRSTSTRONG_LTR, "123 !"));
        assertTrue(rtl(TextDirectionHeuristics.FIRSTSTRONG_RTL, "123 !"));
        assertFalse(rtl(TextDirectionHeuristics.FIRSTSTRONG_RTL, "abc \u05d0"));
        assertTrue(TextDirectionHeuristics.FIRSTSTRONG_LTR.determineDirection("abc \u05d0 def", 3, 3));
        assertFalse(TextDirectionHeuristics.FIRSTSTRONG_RTL.determineDirection("\u05d0 abc", 1, 4));
    }

    @Test
    public void anyRightToLeftCharacterMakesTheTextRightToLeft() {
        assertTrue(rtl(TextDirectionHeuristics.ANYRTL_LTR, "abc def \u05d0"));
        assertFalse(rtl(TextDirectionHeuristics.ANYRTL_LTR, "abc def"));
        assertFalse(rtl(TextDirectionHeuristics.ANYRTL_LTR, "123 !"));
        // Count 4 stops before the Hebrew letter, so only "abc " is checked.
        assertFalse(TextDirectionHeuristics.ANYRTL_LTR.determineDirection("abc \u05d0", 0, 4));
        assertFalse(rtl(TextDirectionHeuristics.LTR, "\u05d0"));
        assertTrue(rtl(TextDirectionHeuristics.RTL, "abc"));
    }

    @Test
    public void aRangeOutsideTheTextIsRefused() {
        TextDirectionHeuristic h = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        // start + count may not pass the text's length (2 + 2 = 4 > 3). Negative values and null
        // text are refused too, even for the fixed heuristics.
        assertThrows(IllegalArgumentException.class, () -> h.determineDirection("abc", 2, 2));
        assertThrows(IllegalArgumentException.class, () -> h.determineDirection("abc", -1, 1));
        assertThrows(IllegalArgumentException.class, () -> h.determineDirection("abc", 0, -1));
        assertThrows(IllegalArgumentException.class, () -> h.determineDirection(null, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> TextDirectionHeuristics.LTR.determineDirection("abc", 0, 4));
        // An empty range at the very end of the text is allowed and gives the default.
        assertFalse(h.determineDirection("abc", 3, 0));
    }

    @Test
    public void localeDirectionFollowsTheDefaultLocale() {
        // The default locale is JVM-wide, so it is saved and restored in finally for the tests
        // that follow.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("ar"));
            // Arabic and Hebrew ("iw") locales give RTL whatever the text; US and ROOT give LTR
            // even for Hebrew text.
            assertTrue(rtl(TextDirectionHeuristics.LOCALE, "abc"));
            Locale.setDefault(new Locale("iw"));
            assertTrue(rtl(TextDirectionHeuristics.LOCALE, "abc"));
            Locale.setDefault(Locale.US);
            assertFalse(rtl(TextDirectionHeuristics.LOCALE, "\u05d0"));
            Locale.setDefault(Locale.ROOT);
            assertFalse(rtl(TextDirectionHeuristics.LOCALE, "\u05d0"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
