/*
 * Logging hook whose log method accepts a message and does nothing with it.
 */
package util;

public class Log {
    public static void log(String message) {
    }
}
