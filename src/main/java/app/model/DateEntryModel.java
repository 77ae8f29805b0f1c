package app.model;

import app.controller.LogController;
import app.event.ModelEvent;
import app.event2.CodedEvent;
import java.util.Enumeration;
import java.util.Vector;
import util.crypto.Cipher;
import util.crypto.CryptoException;

/**
 * Holds a date as year, month and day plus its text in one of three layouts, chosen by format code
 * 1, 2 or 3. Setting a part marks the text dirty, and getDateText rebuilds it on the next read.
 * Setting the text parses it back into the parts. The pattern mirrors the format for the date
 * field, and getItemList reports the parts unpadded, encrypted when the model is visible.
 */
public class DateEntryModel
extends AbstractInputFieldModel
implements NavModel
{
    /**
     * Layout code: 1 is day/month/year, 2 is month/day/year, 3 is year/month/day; 0 and any other
     * value give no layout.
     */
    private int format;

    private String pattern;
    private String dateText;
    /**
     * True when a part changed after dateText was last built.
     */
    private boolean dirty;

    private int year;
    private int month;
    private int day;

    public DateEntryModel()
    {
        // Empty strings rather than null, because setDateText calls equals on dateText.
        this.pattern = "";
        this.dateText = "";
        this.dirty = false;

        super.setCaption("date");
    }

    private DateEntryModel(DateEntryModel severed)
    {
        super(severed);

        this.format = severed.format;
        this.pattern = severed.pattern;

        this.year  = severed.year;
        this.month = severed.month;
        this.day   = severed.day;

        this.dateText = severed.dateText;
        this.dirty = severed.dirty;
    }

    /**
     * Day and month are zero padded: format 1 with day 5, month 3, year 2024 gives "05/03/2024".
     * Any other format gives "".
     */
    private void formatDateText()
    {
        this.dateText = "";

        switch (this.format)
        {
            case 1:
            {
                this.dateText = pad2(this.day) + "/" + pad2(this.month) + "/" + Integer.toString(this.year);
                break;
            }

            case 2:
            {
                // Format 2 with day 5, month 3 and year 2024 gives "03/05/2024".
                this.dateText = pad2(this.month) + "/" + pad2(this.day) + "/" + Integer.toString(this.year);
                break;
            }

            case 3:
            {
                // Format 3 with the same date gives "2024/03/05".
                this.dateText = Integer.toString(this.year) + "/" + pad2(this.month) + "/" + pad2(this.day);
                break;
            }

            default:
        }
    }

    private static String pad2(int value)
    {
        // Only 0 to 9 get a leading zero: 7 gives "07", 12 gives "12" and -3 gives "-3". The year
        // is never passed through here.
        return (value >= 0 && value < 10) ? "0" + Integer.toString(value) : Integer.toString(value);
    }

    private void updatePattern()
    {
        // An unknown format leaves the pattern as it was.
        switch (this.format)
        {
            case 1:
            {
                this.pattern = "dd/MM/yyyy";
                break;
            }

            case 2:
            {
                this.pattern = "MM/dd/yyyy";
                break;
            }

            case 3:
            {
                this.pattern = "yyyy/MM/dd";
                break;
            }

            default:
        }
    }

    public Model copy()
    {
        return new DateEntryModel(this);
    }

    public void setYear(int year)
    {
        // Setting the same year leaves dirty unchanged, so no rebuild follows.
        if (this.year != year)
        {
            this.year = year;

            this.dirty = true;
        }
    }

    public void updateModel(Model model)
    {
        if ((model instanceof DateEntryModel) &&
             this.getId().equals(model.getId()))
        {
            final DateEntryModel cast = (DateEntryModel)model;

            // getDateText on the source may rebuild its text first, so the copied text matches the
            // source's parts.
            this.dateText = cast.getDateText();
            this.format = cast.getFormatType();
            this.pattern = cast.getPattern();

            this.year  = cast.getYear();
            this.month = cast.getMonth();
            this.day   = cast.getDay();

            super.updateModel(model);
        }
        else
        {
            LogController.getInstance().log(LogController.ERROR,
                                            "Model mismatch. Cannot update model TextFieldModel.");
        }
    }

    public void setValue(String text)
    {
        this.setDateText(text);
    }

    public void setValueAndNotify(CodedEvent event,
                                  String text)
    {
        // The parts are parsed before notification, so listeners see the new year, month and day.
        this.setDateText(text);

        this.setCaption("date");

        synchronized(this.listeners)
        {
            for (Enumeration e = this.listeners.elements(); e.hasMoreElements();) ((ChangeListener)e.nextElement()).onChange(new ModelEvent(event, this));
        }
    }

    public void dispose()
    {
        // getPattern rebuilds a nulled pattern on its next call for formats 1 to 3.
        this.pattern = null;
        this.dateText = null;

        super.dispose();
    }

    public void setMonth(int month)
    {
        if (this.month != month)
        {
            this.month = month;

            this.dirty = true;
        }
    }

    public String getDateText()
    {
        if (this.dirty)
        {
            // When no part has changed, the cached text is returned as is, including text stored
            // by setDateText.
            this.formatDateText();

            this.dirty = false;
        }

        return this.dateText;
    }

    public void setDay(int date)
    {
        if (this.day != date)
        {
            this.day = date;

            this.dirty = true;
        }
    }

    public void setFormat(int format)
    {
        // Only a changed format updates the pattern. Once a date is set, dirty is set too, so
        // dateText is rebuilt in the new layout.
        if (this.format != format)
        {
            this.format = format;
    
            this.updatePattern();

            // With all parts zero, as after construction, dirty stays false and the current text
            // is kept.
            if (this.year != 0 || this.month != 0 || this.day != 0)
            {
                this.dirty = true;
            }
        }
    }

    public void setDateText(String text)
    {
        // Text equal to the cached text is skipped without reparsing.
        if (!this.dateText.equals(text))
        {
            this.dateText = text;

            this.parseDateText();
        }
    }

    public boolean isValid()
    {
        return super.hasId();
    }

    public int getYear()
    {
        return this.year;
    }

    public Vector getItemList()
    throws ModelException
    {
        final Vector result = new Vector();
        // Parts are joined unpadded whatever the format: day 5, month 3 and year 2024 give
        // "2024/3/5".
        final String item   = Integer.toString(this.year) + "/" + Integer.toString(this.month) + "/" + Integer.toString(this.day);
        
        String itemValue = null;

        // A visible model's value is encrypted; a hidden one is sent as plain text.
        if (super.isVisible())
        {
            try
            {
                itemValue = Cipher.encrypt(item);
            }
            catch (final CryptoException exception)
            {
                // An encryption failure surfaces as a ModelException that carries the cause.
                throw new ModelException("Could not encrypt value.", exception);
            }
        }
        else
        {
            itemValue = item;
        }

        result.addElement(itemValue);

        return result;
    }

    public int getMonth()
    {
        return this.month;
    }

    public int getDay()
    {
        return this.day;
    }

    /**
     * Parsing does not set dirty, so dateText stays exactly the text given.
     */
    public void parseDateText()
    {
        // Reads fixed positions for the current format, so the text must match the layout exactly:
        // format 1 text "05/03/2024" gives day 5, month 3 and year 2024. Shorter text throws
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException. Other
        // formats leave the parts unchanged.
        switch (this.format)
        {
            case 1:
            {
                this.day   = Integer.parseInt(this.dateText.substring(0, 2));
                this.month = Integer.parseInt(this.dateText.substring(3, 5));
                this.year  = Integer.parseInt(this.dateText.substring(6, 10));

                break;
            }

            case 2:
            {
                this.month = Integer.parseInt(this.dateText.substring(0, 2));
                this.day   = Integer.parseInt(this.dateText.substring(3, 5));
                this.year  = Integer.parseInt(this.dateText.substring(6, 10));

                break;
            }

            case 3:
            {
                // Format 3 text "2024/03/05" takes the year from positions 0-4, the month from 5-7
                // and the day from 8-10.
                this.day   = Integer.parseInt(this.dateText.substring(8, 10));
                this.month = Integer.parseInt(this.dateText.substring(5, 7));
                this.year  = Integer.parseInt(this.dateText.substring(0, 4));

                break;
            }

            default:
        }
    }

    public String getPattern()
    {
        // Null only after dispose.
        if (this.pattern == null)
        {
            this.updatePattern();
        }

        return this.pattern;
    }

    public int getFormatType()
    {
        return this.format;
    }
}
