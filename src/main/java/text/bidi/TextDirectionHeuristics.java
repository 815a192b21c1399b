/*
 * Decides whether a span of text should be read right-to-left. Each public constant pairs an
 * optional scanning algorithm with a fallback direction. A scan returns 0 for right-to-left, 1 for
 * left-to-right or 2 for undecided. TextHeuristic.determineDirection checks the range, runs the
 * scan, maps 0 to true and 1 to false, and uses the fallback for 2 or when there is no algorithm.
 * LTR and RTL never scan, the FIRSTSTRONG pair use the first strong character, ANYRTL_LTR reports
 * right-to-left if any RTL letter appears, and LOCALE follows the default locale.
 */
package text.bidi;

import java.util.Locale;

public abstract class TextDirectionHeuristics
{

    public static final TextDirectionHeuristic FIRSTSTRONG_LTR;
    public static final TextDirectionHeuristic FIRSTSTRONG_RTL;
    public static final TextDirectionHeuristic ANYRTL_LTR;
    public static final TextDirectionHeuristic LTR;
    public static final TextDirectionHeuristic RTL;
    public static final TextDirectionHeuristic LOCALE;

    static { 
        LTR = new FixedDirectionHeuristic(null, false);
        RTL = new FixedDirectionHeuristic(null, true);
        FIRSTSTRONG_LTR = new FixedDirectionHeuristic(TextDirectionHeuristics.FirstStrongHeuristic.INSTANCE, false);
        FIRSTSTRONG_RTL = new FixedDirectionHeuristic(TextDirectionHeuristics.FirstStrongHeuristic.INSTANCE, true);
        ANYRTL_LTR = new FixedDirectionHeuristic(TextDirectionHeuristics.AnyStrongHeuristic.ANY_RTL, false);
        LOCALE = LocaleHeuristic.INSTANCE;
    }

    /**
     * Only plain L maps to 1 and only R and AL map to 0; digits, whitespace, punctuation and the
     * embedding marks all give 2.
     */
    static int directionToCode(int direction)
    {
        switch(direction)
        {
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            return 1;

        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
            return 0;
        }
        return 2;
    }

    /**
     * Unlike directionToCode, this also treats the explicit marks LRE and LRO as 1 and RLE and RLO
     * as 0, so a leading mark settles a first-strong scan.
     */
    static int directionToFirstStrongCode(int direction)
    {
        switch(direction)
        {
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            return 1;

        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
            return 0;

        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
            return 0;

        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
            return 1;
        }
        return 2;
    }

    public TextDirectionHeuristics()
    {
    }

    private static interface DirectionalityAlgorithm
    {

        public abstract int determineDirection(CharSequence text, int start, int length);
    }

    private static class FixedDirectionHeuristic extends TextHeuristic
    {

        /**
         * The fallback direction, used whenever the scan yields 2 or no algorithm was supplied.
         */
        private final boolean isRtl;

        protected boolean defaultDirection()
        {
            return isRtl;
        }

        FixedDirectionHeuristic(DirectionalityAlgorithm algorithm, boolean isRtl)
        {
            super(algorithm);
            this.isRtl = isRtl;
        }
    }

    private static abstract class TextHeuristic
        implements TextDirectionHeuristic
    {

        /**
         * Null for the fixed LTR and RTL constants and for LOCALE, which makes determineDirection
         * skip scanning.
         */
        private final DirectionalityAlgorithm algorithm;

        private boolean resolveDirection(CharSequence text, int start, int length)
        {
            switch(algorithm.determineDirection(text, start, length))
            {
            case 0: // '\0'
                return true;

            case 1: // '\001'
                return false;
            }
            return defaultDirection();
        }

        protected abstract boolean defaultDirection();

        public boolean determineDirection(CharSequence text, int start, int length)
        {
            // Rejects ranges that run past the end. For a text of length 5, start 3 with length 3
            // fails, because 5 - 3 = 2 < 3, while start 2 with length 3 covers indices 2 to 4. A
            // length of 0 passes and falls back to the default.
            if(text == null || start < 0 || length < 0 || text.length() - length < start)
                throw new IllegalArgumentException();
            if(algorithm == null)
                return defaultDirection();
            else
                return resolveDirection(text, start, length);
        }

        TextHeuristic(DirectionalityAlgorithm algorithm)
        {
            this.algorithm = algorithm;
        }
    }

    private static class FirstStrongHeuristic
        implements DirectionalityAlgorithm
    {

        static final FirstStrongHeuristic INSTANCE = new FirstStrongHeuristic();

        public int determineDirection(CharSequence text, int start, int length)
        {
            int resultCode = 2;
            // The start parameter is reused as the cursor. With FIRSTSTRONG_RTL, "42 abc" skips
            // '4', '2' and the space (all 2), stops at 'a' with 1 and returns false. "42 " alone
            // ends with 2 and falls back to true.
            for(int count = start + length; start < count; start++)
            {
                resultCode = directionToFirstStrongCode(Character.getDirectionality(text.charAt(start)));
                if(resultCode != 2)
                    return resultCode;
            }

            return resultCode;
        }

        private FirstStrongHeuristic()
        {
        }
    }

    private static class AnyStrongHeuristic
        implements DirectionalityAlgorithm
    {

        static final AnyStrongHeuristic ANY_RTL = new AnyStrongHeuristic(true);
        private final boolean rtlDefault;

        /**
         * With rtlDefault true, as in ANY_RTL, the first RTL letter returns 0 at once, and LTR
         * letters only set haveStrong. So "abc" yields 1, text with an Arabic letter anywhere
         * yields 0, and text without letters yields 2 and uses the fallback.
         */
        public int determineDirection(CharSequence text, int start, int length)
        {
            int count = start + length;
            boolean haveStrong = false;
            while(start < count) 
            {
                int directionCode = TextDirectionHeuristics.directionToCode(Character.getDirectionality(text.charAt(start)));
                if(directionCode == 0)
                {
                    if(rtlDefault)
                        return 0;
                    haveStrong = true;
                } else
                if(directionCode == 1)
                {
                    if(!rtlDefault)
                        return 1;
                    haveStrong = true;
                }
                start++;
            }
            if(haveStrong)
                return rtlDefault ? 1 : 0;
            return 2;
        }

        private AnyStrongHeuristic(boolean rtlDefault)
        {
            this.rtlDefault = rtlDefault;
        }
    }

    private static class LocaleHeuristic extends TextHeuristic
    {

        static final LocaleHeuristic INSTANCE = new LocaleHeuristic();

        protected boolean defaultDirection()
        {
            // Ignores the text and reads Locale.getDefault on every call, so a change of default
            // locale affects the next result; true only when directionFromLocale returns 1.
            return LayoutDirectionUtils.directionFromLocale(Locale.getDefault()) == 1;
        }

        LocaleHeuristic()
        {
            super(null);
        }
    }
}
