package unnamed;

/**
 * Helper functions for use on Strings
 */

public class StringChecks {
    /**
     * Also true for the literal text "null". A null reference throws NullPointerException.
     */
    public static Boolean isEmptyOrNull(String string) {
        if(string.equals("null") || string.isEmpty()) {
            return true;
        }
        return false;
    }
}
