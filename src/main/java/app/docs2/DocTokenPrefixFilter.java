/*
 * Name filter that accepts names DocConfig.isTheDocToken recognises; TheDocController uses it to
 * pick token files when clearing folders or deleting files.
 */
package app.docs2;

import app.controller.LogController;
import app.docs.DocConfig;
import app.platform.FileHandler;
import app.platform.FileNameException;
import app.platform.NameFilter;

public class DocTokenPrefixFilter implements NameFilter {
	public TheDocController controller;

	public DocTokenPrefixFilter(TheDocController controller) {
		this.controller = controller;
	}

	@Override
	public boolean accept(String name) {

		// When FileHandler cannot extract the file-name part, name keeps the full argument and
		// that is tested instead.
		try {
			name = FileHandler.getInstance().extractFileName(name);
		} catch (final FileNameException e) {
			LogController.getInstance().log(LogController.TRACE, "AbstractExternalFileController.FileNameFilterForThereforePrefix.accept(): cannot extract fie name, trying to use uri");
		}
		return DocConfig.isTheDocToken(name);
	}
}
