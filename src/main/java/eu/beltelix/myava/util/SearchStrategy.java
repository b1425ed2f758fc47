package eu.beltelix.myava.util;

import java.util.function.BiPredicate;

public class SearchStrategy {

    /** Return a Strategy that searches for LEADING text.
     * So a "*" at the end indicates that all positions that STARTS with the given text are
     * successful.
     * Without asterisk we return all positions that CONTAINS the given text.
     */
    public static BiPredicate<String, String> getLeadingSearchStrategy() {

        return (input, target) -> {
            // Without any target, we return true for every input!
            if (target == null || target.isEmpty()) {
                return true;
            }
            // without a search input, we return false. So the target is filtered out...
            if (input == null || input.isEmpty()) {
                return false;
            }

            String inputLC = input.toLowerCase();
            String targetLC = target.toLowerCase();
            // With a trailing "*" only the beginning of the target is compared.
            if (inputLC.endsWith("*")) {
                return targetLC.startsWith(inputLC.substring(0, inputLC.length() - 1));
            }
            // Without "*" the match is a case-insensitive substring search.
            return targetLC.contains(inputLC);
        };
    }
}
