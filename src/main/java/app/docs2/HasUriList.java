/*
 * Exposes a controller's current Vector of uri entries.
 */
package app.docs2;

import java.util.Vector;

public interface HasUriList {
	Vector getUris();
}
