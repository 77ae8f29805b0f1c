/*
 * Empty base between AbstractPage and the element pages; it adds no members.
 */
package app.client;

public abstract class PageBase extends AbstractPage {

}
