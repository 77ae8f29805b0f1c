package math;

/** Contains supplemental number-crunching methods. */
public class IntMath {

    /** Quickly computes an approximate integer square root of an input number; non-positive input is returned unchanged. */
    public static int sqrt(int n) {
        // Non-positive input is returned unchanged and never enters the loop.
        if (n > 0) {
            int g = n;
            // Every branch leaves g positive (n >> 12 is at least 4096, n >> 8 at least 256, n >>
            // 4 at least 16), so n / g never divides by zero.
            if (n > 0x10000) {
                if (n > 0x1000000) {
                    g = n >> 12;
                } else {
                    g = n >> 8;
                }
            } else {
                if (n > 0x100) {
                    g = n >> 4;
                }
            }
            // Newton iteration that stops once the estimate stops shrinking. For n = 100 the
            // estimates are 100, 50, 26, 14, 10, then 10 again, so 10 is returned.
            while (true) {
                int y = (g + (n / g)) >> 1;
                if (y < g && y > 0) {
                    g = y;
                } else {
                    return y;
                }
            }
        } else {
            return n;
        }
    }

    /**
     * These counters are static, so resetting them affects every caller.
     */
    public static void reset() {
        total = 0;
        count = 0;
        limit = 0;
    }

    public static long total = 0;
    public static int count = 0;
    public static int limit = 0;
}
