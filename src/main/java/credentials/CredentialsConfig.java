/*
 * Plain holder for one set of stored credentials (domain, username, token and a stay-logged-in
 * flag), filled from the record store by the controller and written back by the store handler.
 */
package credentials;

public class CredentialsConfig {

    private String domain = "";
    private String username = "";
    private String token = "";
    /**
     * Minus one means unset; restoring an older store accepts the credentials only when this is
     * exactly one.
     */
    private int stayLoggedIn = -1;

    public CredentialsConfig() {
    }

    public void clear() {

        // Strings become null here rather than the empty defaults, so a cleared config's getters
        // return null.
        domain = null;
        username = null;
        token = null;
        stayLoggedIn = -1;

    }

    public void setStayLoggedIn(int stayLoggedIn) {
        this.stayLoggedIn = stayLoggedIn;
    }

    public void setDomain(java.lang.String domain) {
        this.domain = domain;
    }

    public java.lang.String getDomain() {
        return domain;
    }

    public void setUsername(java.lang.String username) {
        this.username = username;
    }

    public java.lang.String getUsername() {
        return username;
    }

    public void setToken(java.lang.String token) {
        this.token = token;
    }

    public java.lang.String getToken() {
        return token;
    }

    public int getStayLoggedIn() {
        return stayLoggedIn;
    }

}
