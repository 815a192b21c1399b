// Stand-in for com.zendesk.util.StringUtils from Zendesk's java-common library, which Maven Central
// does not serve: only the member the app calls, handed on to commons-lang3.
package com.zendesk.util;

public class StringUtils {

    public static boolean isNumeric(String text) {
        return org.apache.commons.lang3.StringUtils.isNumeric(text);
    }
}
