package app.logging;

/**
 * Class LogSettings
 * Logging parameters
 */
public class LogSettings
{
    public static int defaultLevel = 0;
    public static int defaultMode = 1;
    public static String logTag = "LOG_RS";

    /**
     * Restores the default logging parameters
     *
     */
    public static void reset()
    {
        // These values must match the field initialisers above so that reset restores the startup
        // settings.
        LogSettings.defaultLevel = 0;
        LogSettings.defaultMode = 1;
        LogSettings.logTag = "LOG_RS";
    }

}
