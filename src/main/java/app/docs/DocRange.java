package app.docs;

/**
 * DocRange describes a range of a document by a start index, a count and an end index.
 * The defaults are -1 for the start index, 0 for the count and -2 for the end index.
 */
public class DocRange {

    /**
     * No setter checks its value, so start, count and end are stored independently and may
     * contradict each other.
     */
    private int startIndex = -1;

    private int count = 0;

    private int endIndex = -2;

    /**
     * Sets the start index of the range.
     *
     * @param value start parameter
     */
    public void setStartIndex(int value) {
        startIndex = value;
    }

    /**
     * Sets the count of the range.
     *
     * @param value count
     */
    public void setCount(int value) {
        count = value;
    }

    /**
     * Sets the end index of the range.
     *
     * @param endIndex range end
     */
    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    /**
     * See {@link #setStartIndex}.
     *
     * @return the start index
     */
    public int getStartIndex() {
        return startIndex;
    }

    /**
     * See {@link #setCount}.
     *
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * See {@link #setEndIndex}.
     * @return the end index
     */
    public int getEndIndex() {
        return endIndex;
    }
}
