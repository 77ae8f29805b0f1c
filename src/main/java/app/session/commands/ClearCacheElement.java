/*
 * Field-less session command identified only by the name clearCache.
 */
package app.session.commands;

public class ClearCacheElement extends SessionCommand {
	//=====================================================
	// 	Constructors
	//=====================================================

	public ClearCacheElement() {
		super();
		setName("clearCache");
	}

}
