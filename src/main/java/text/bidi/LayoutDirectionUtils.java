package text.bidi;

import java.util.Locale;

public class LayoutDirectionUtils
{

    private static final int LAYOUT_DIRECTION_LTR = 0;
    private static final int LAYOUT_DIRECTION_RTL = 1;

    /**
     * Returns the layout direction of a locale: 1 for right-to-left, 0 otherwise.
     * Decided from the directionality of the first character of the locale's display name.
     */
    public static int directionFromLocale(Locale locale)
    {
        if(locale == null || locale.equals(Locale.ROOT))
            return LAYOUT_DIRECTION_LTR;
        String displayName = locale.getDisplayName(locale);
        if(displayName == null || displayName.length() == 0)
            return LAYOUT_DIRECTION_LTR;
        switch(Character.getDirectionality(displayName.charAt(0)))
        {
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
            return LAYOUT_DIRECTION_RTL;
        }
        return LAYOUT_DIRECTION_LTR;
    }

    private LayoutDirectionUtils()
    {
    }
}
