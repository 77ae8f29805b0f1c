/*
 * Abstract page-level base that adds nothing to ElementBase; the subclasses shown register their
 * own handlers.
 */
package app.client;

public abstract class PageElement  extends ElementBase {

}
