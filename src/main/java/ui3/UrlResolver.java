package ui3;

/** 
 * URL resolver callback class. setUrlResolver() can be used to
 * intercept all loaded new URLs.
 */
public interface UrlResolver
{
	/**
	 * The returned URL replaces the requested one; null cancels the load.
	 */
	public String resolve(String url);
}
