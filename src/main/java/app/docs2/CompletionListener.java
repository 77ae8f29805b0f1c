/*
 * Callback through which an AbstractHandler reports completion with one boolean flag.
 */
package app.docs2;

interface CompletionListener {
	void onComplete(boolean isException);
}
