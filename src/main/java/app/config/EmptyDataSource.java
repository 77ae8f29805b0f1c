package app.config;

/**
 * Data source, that is always empty.
 * 
 * 
 */
public class EmptyDataSource implements DataSource {
}
