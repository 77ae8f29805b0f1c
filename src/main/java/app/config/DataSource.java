package app.config;

/**
 * Marker for the data sources a DataSourceHolder keeps.
 */
public interface DataSource {
}
