package app.docs;

import app.controller.LogController;
import app.controller.VersionChecker;

import java.util.Hashtable;

/**
 * Type fixes the format and encoding at construction. Token, label, range and quality stay
 * mutable.
 */
public class DocConfig extends DocRange {

    public static int NONE_KEY = 0;
    public static int BASE64_KEY = 1;
    private static String NONE_NAME = "none";
    private static String BASE64_NAME = "base64";
    /**
     * Code-to-name maps used for file names and encoding names. resetDefaults rewrites their
     * entries.
     */
    private static final Hashtable FORMAT_NAMES = new Hashtable();
    private static final Hashtable ENCODING_NAMES = new Hashtable();

    static {
        // initializing the hash tables with some defaults
        FORMAT_NAMES.put(new Integer(1), "jpeg");
        FORMAT_NAMES.put(new Integer(0), "pdf");
        FORMAT_NAMES.put(new Integer(2), "orig");

        ENCODING_NAMES.put(new Integer(NONE_KEY), NONE_NAME);
        ENCODING_NAMES.put(new Integer(BASE64_KEY), BASE64_NAME);
    }

    private String token = "xxx";

    private String label = "invalid";

    private int quality = 0;

    /**
     * Taken from getDeviceVersion once per instance. A copy made with the copy constructor gets a
     * fresh value rather than the original's.
     */
    private String id = VersionChecker.getDeviceVersion();

    private int type;

    private final int formatCode;

    private final int encoding;

    /**
     * Creates a configuration for the given document type.
     *
     * @param type the document type
     */
    public DocConfig(int type) {
        this.type = type;
        // Type -1 gives jpeg in base64 (format 1), type 4 gives orig unencoded (format 2), and any
        // other type gives pdf unencoded (format 0).
        switch (type) {
            case -1:
                this.formatCode = 1;
                this.encoding = BASE64_KEY;
                break;

            case 4:
                this.formatCode = 2;
                this.encoding = NONE_KEY;
                break;

            default:
                this.formatCode = 0; // pdf
                this.encoding = NONE_KEY; // binary
                break;
        }
    }

    /**
     * Format and encoding are recomputed from the same type. Every other field except id is
     * copied.
     */
    public DocConfig(DocConfig other) {
        this(other.type);

        // copy all tokens
        this.token = other.token;
        this.setStartIndex(other.getStartIndex());
        this.setCount(other.getCount());
        this.setEndIndex(other.getEndIndex());
        this.label = other.label;
        this.quality = other.quality;
    }

    /**
     * Resets all static member variables to the default values.
     */
    public static void resetDefaults() {
        // simply copy the static initialization from above
        NONE_KEY = 0;
        BASE64_KEY = 1;
        NONE_NAME = "none";
        BASE64_NAME = "base64";

        // put overwrites the entry under the same key. Entries made earlier under a changed
        // NONE_KEY or BASE64_KEY are not removed.
        FORMAT_NAMES.put(new Integer(1), "jpeg");
        FORMAT_NAMES.put(new Integer(0), "pdf");
        FORMAT_NAMES.put(new Integer(2), "orig");

        ENCODING_NAMES.put(new Integer(NONE_KEY), NONE_NAME);
        ENCODING_NAMES.put(new Integer(BASE64_KEY), BASE64_NAME);
    }

    /**
     * Returns <i>true</i>, if the given token starts with "TheDoc".
     *
     * @param docToken the given token
     * @return true or false
     */
    public static boolean isTheDocToken(String docToken) {
        // Throws NullPointerException on null. "TheDoc-abc" matches, but "xTheDoc" does not.
        return docToken.indexOf("TheDoc") == 0;
    }

    /**
     * Sets the quality parameter. 0 is the default.
     *
     * @param value the quality
     */
    public void setQuality(int value) {
        this.quality = value;
    }

    /**
     * Returns <i>true</i>, if the other document configuration is the same as
     * this one, except for the <i>id</i> and <i>quality</i> values.
     *
     * @param other the other document
     * @return <i>true</i>, if the other config is the same
     */
    public boolean sameAs(DocConfig other) {
        // Quality and id are not compared. equals is called on this side's token and label.
        return this.type == other.type
                && this.formatCode == other.formatCode
                && this.encoding == other.encoding
                && this.token.equals(other.token)
                && this.getStartIndex() == other.getStartIndex()
                && this.getCount() == other.getCount()
                && this.getEndIndex() == other.getEndIndex()
                && this.label.equals(other.label);
    }

    /**
     * Returns the id obtained when this configuration was created.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Replaces the id with the given number.
     */
    public void setId(int id) {
        this.id = Integer.toString(id);
    }

    /**
     * Sets the token; a null token is ignored and the current one is kept.
     *
     * @param token the token
     */
    public void setToken(String token) {
        // A null keeps the current token, initially "xxx", and logs at level 3.
        if (token != null) {
            this.token = token;
        } else {
            LogController.getInstance()
                    .log(LogController.WARNING, "Received token that is null. Ignoring it and using default token.");
        }
    }

    /**
     * Returns the document type this configuration has been created for.
     *
     * @return the doc type
     */
    public int getType() {
        return type;
    }

    /**
     * Changes the type (the purpose); format and encoding stay as the constructor set them.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets the label of this document.
     *
     * @param s the label string
     */
    public void setLabel(String s) {
        label = s;
    }

    /**
     * Returns the internal format code.
     *
     * @return the format code
     */
    public int getFormatCode() {
        return formatCode;
    }

    /**
     * Returns the name given to the format code.
     *
     * @return the format name
     */
    public String getFormatName() {
        return ((String) FORMAT_NAMES.get(new Integer(formatCode)));
    }

    /**
     * Returns the encoding key.
     *
     * @return the encoding key
     */
    public int getEncoding() {
        return encoding;
    }

    /**
     * Returns the name belonging to the encoding key.
     *
     * @return the encoding name
     */
    public String getEncodingName() {
        return (String) ENCODING_NAMES.get(new Integer(encoding));
    }

    /**
     * Returns the document token.
     *
     * @return the doc token
     */
    public String getToken() {
        return token;
    }

    /**
     * Returns <i>true</i>, if the token differs from the default "xxx".
     *
     * @return <i>true</i>, if the config has a token
     */
    public boolean hasToken() {
        // A token explicitly set to "xxx" also counts as having none.
        return !token.equals("xxx");
    }

    /**
     * Returns the label linked with this document.
     *
     * @return the label string
     */
    public String getLabel() {
        return label;
    }

    /**
     * Returns the quality parameter.
     *
     * @return the image quality
     */
    public int getQuality() {
        return quality;
    }

    public String getFileName() {
        // Original format uses the token as the whole name. Otherwise token "abc" as pdf unencoded
        // gives "TheDoc-abc-0.pdf", and as jpeg base64 gives "TheDoc-abc-1.jpeg".
        if (formatCode == 2) {
            return token;
        }
        return "TheDoc-" + token + "-" + getEncoding() + "." + getFormatName();
    }
}
