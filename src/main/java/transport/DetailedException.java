/*
 * Service exception that copies codes and text from an ErrorDetails at construction. The message
 * goes to info, the source to hint, the detail to subcode and the code to code. Null details leave
 * both codes at -1 and both strings null.
 */
package transport;

public class DetailedException extends ServiceException {
    private int code;
    private int subcode;
    private String info;
    private String hint;

    public DetailedException(String message, ErrorDetails details) {
        super(message);
        if (details != null) {
            this.setDetails(details.getMessage(), details.getSource(), details.getDetail(), details.getCode());
        } else {
            this.setDetails(null, null, -1, -1);
        }

    }

    private void setDetails(String info, String hint, int subcode, int code) {
        this.code = code;
        this.subcode = subcode;
        this.info = info;
        this.hint = hint;
    }
}
