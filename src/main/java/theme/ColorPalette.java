/*
 * Holds fixed two-colour ARGB pairs as static arrays, plus two private counters that resetCounters
 * sets back to 1.
 */
package theme;

public class ColorPalette {
    private static int counterA = 1;
    private static int counterB = 1;
    public static final int[] primaryGradient;
    public static final int[] blackWhiteGradient;
    public static final int[] whiteBlackGradient;
    public static final int[] inverseGradient;
    public static final int[] accentGradient;
    public static final int[] plainGradient;
    public static final int[] greyGradient;
    public static final int[] softGradient;

    static {
        // Each pair is {first, second} as packed ARGB ints. For example, -16777216 is opaque black
        // (0xFF000000) and -1 is opaque white.
        primaryGradient = new int[]{-15527149, -1118482};
        blackWhiteGradient = new int[]{-16777216, -1};
        whiteBlackGradient = new int[]{-16777216, -1};
        inverseGradient = new int[]{-16777216, -1};
        accentGradient = new int[]{-15527149, -1118482};
        plainGradient = new int[]{-16777216, -1};
        greyGradient = new int[]{-3947581, -13421773};
        softGradient = new int[]{-5395027, -11711155};
    }

    public static void resetCounters() {
        counterA = 1;
        counterB = 1;
    }
}
