/*
 * Holds host, port, security flag and tenant, defaulting to empty strings, -1 and 1, and joins
 * them into a URL. The separators are static fields shared by every instance.
 */
package config;

public class ServerSettings {
    
    private static String portSeparator = ":";
    private static String pathSeparator = "/";
    private static String schemeSeparator = portSeparator + pathSeparator + pathSeparator;
	
	//properties
    private String host = "";
    private int port = -1;
    private int security = 1;
    private String tenant = "";

    ServerSettings() {
    
        super();
    }

    /**
     * schemeSeparator is built from the other two, so it is rebuilt after they are restored.
     */
    public static void resetSeparators()
    {
        portSeparator = ":";
        pathSeparator = "/";
        schemeSeparator = portSeparator + pathSeparator + pathSeparator;

    }

	//methods
	public void setPort(final int p) {
	
		port = p;
	}
	
	public void setHost(final String h) {
	
		host = h;
	}

    public String getHost() {
    
        return host;
    }
	
	public void setSecurity(final int s) {
	
		security = s;
	}
	
	public void setTenant(final String t) {
	
		tenant = t;
	}
	
	public int getPort() {
	
		return port;
	}
	
	public int getSecurity() {
	
		return security;
	}
	
	public String getTenant() {
	
		return tenant;
	}

    /**
     * Security 0 selects http and any other value https; the port is appended as stored, so the
     * default -1 appears unchanged.
     */
    public String getUrl() {
        
        return (security == 0 ? "http" : "https") + schemeSeparator + host + portSeparator
             + port + pathSeparator + "TheMobileManager" + pathSeparator;
    }    
}
