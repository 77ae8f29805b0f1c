/*
 * Bundles one ServerSettings and one DeviceInfo, both created with the object and never replaced;
 * ConfigController caches and saves this pair.
 */
package config;

public class ServerConfig {
    
    //properties
    private final ServerSettings settings = new ServerSettings();
    private final DeviceInfo device = new DeviceInfo();

    ServerConfig() {
    
        super();
    }
    
    //methods
    ServerSettings getSettings() {
    
        return settings;
    }

    DeviceInfo getDevice() {
    
        return device;
    }
}
