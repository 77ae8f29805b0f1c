/*
 * Mutable wrapper around one DataSource that AppConfig fills while building a StartupState.
 * getDataSource returns null until setDataSource has been called.
 */
package app.config;

/**
 * Holder of a data source.
 * 
 * 
 */
public class DataSourceHolder {
    /** Data source for the item List. */
    private DataSource dataSource;

    /**
     * 
     * @param dataSource
     *            the data source
     */
    public void setDataSource(final DataSource dataSource) {
	this.dataSource = dataSource;
    }

    public DataSource getDataSource() {
	return dataSource;
    }
}
