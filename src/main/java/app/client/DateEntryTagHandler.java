/*
 * Handles the date tag inside a date entry: it parses the year, month and day with a separate
 * DateContainer, then copies all three into the owner's DateEntry.
 */
package app.client;

import app.model.DateEntry;
import transport.Attributes;
import xmlparser.ElementHandler;

public class DateEntryTagHandler implements ElementHandler {

    DateContainer dateContainer;

    public DateEntryElement owner;

    public DateEntryTagHandler(DateEntryElement owner) {
        this.owner = owner;
    }

    /**
     * Copies every part even if its tag was missing, so a date without a day tag sets day 0. Needs
     * startElement to have made dateContainer.
     */
    @Override
    public void endElement(String uri, String localName, String qType) {
        ((DateEntry) owner.element).setYear(
                dateContainer.getYear());
        ((DateEntry) owner.element).setMonth(
                dateContainer.getMonth());
        ((DateEntry) owner.element).setDay(
                dateContainer.getDay());
    }

    @Override
    public void startElement(String nsURI, String localName, String qType, Attributes attrs) {
        // A fresh DateContainer per date tag keeps values from an earlier date from leaking into
        // this one.
        dateContainer = new DateContainer();
        owner.delegateTo(dateContainer);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
