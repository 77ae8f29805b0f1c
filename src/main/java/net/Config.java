package net;

/** Holds configuration settings. */
public class Config {

    /** Default character encoding. */
    public static String encoding = "UTF-8";

    /** Default timeout. */
    public static int timeout = 60;

    /** Sets the configuration settings back to their defaults */
    public static void reset () {
        // These values must stay in step with the field initializers.
        encoding = "UTF-8";
        timeout = 60;
    }
}
