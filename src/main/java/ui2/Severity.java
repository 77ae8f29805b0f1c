/*
 * Fixed set of five severity levels, 0 to 4, each with a display name from toString. isValid
 * accepts only those five levels and ignores its display argument; any other level names itself as
 * the empty string. The protected no-argument constructor leaves the level at 0, so such an
 * instance behaves as Info.
 */
package ui2;

public class Severity {
    public static final Severity INFO = new Severity(0);
    public static final Severity WARNING = new Severity(1);
    public static final Severity ERROR = new Severity(2);
    public static final Severity ALARM = new Severity(3);
    public static final Severity CONFIRMATION = new Severity(4);
    private int level;

    protected Severity() {
    }

    protected Severity(int level) {
        this.level = level;
    }

    public boolean isValid(Display2 display) {
        boolean valid = true;
        switch (this.level) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                valid = false;
        }

        return valid;
    }

    public String toString() {
        String name;
        switch (this.level) {
            case 0:
                name = "Info";
                break;
            case 1:
                name = "Warning";
                break;
            case 2:
                name = "Error";
                break;
            case 3:
                name = "Alarm";
                break;
            case 4:
                name = "Confirmation";
                break;
            default:
                name = "";
        }

        return name;
    }
}
