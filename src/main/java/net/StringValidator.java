package net;

/**
 * Utility class for determining if a String is valid. Currently every value
 * is accepted.
 */
public class StringValidator {

    /**
     * Always returns true, so no host name is ever rejected here.
     */
    public static boolean isValid(String value) {
        return true;
    }
}
