/*
 * Collects the year, month and day of a date as integers, held in package fields that YearHandler,
 * MonthHandler and DayHandler write directly.
 */
package app.client;

import xmlparser.XmlParser;

public class DateContainer extends XmlParser {

    public DateContainer() {
        // Add command tags.
        registerHandler("year", new YearHandler(this));
        registerHandler("month", new MonthHandler(this));
        registerHandler("day", new DayHandler(this));
    }

    /**
     * A part whose tag is absent stays at the int default of 0.
     */
    int year, month, day;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
