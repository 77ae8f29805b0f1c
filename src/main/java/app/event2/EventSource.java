package app.event2;

public class EventSource {

	private final Object source;
	
	/**
	 * Rejecting null guarantees that getSource never returns null.
	 */
	public EventSource(Object source) {
        if (source == null) {
            throw new IllegalArgumentException("Source must not be null");
        }
        this.source = source;
	}
	
    /**
     * The object on which the Event initially occurred.
     *
     * @return  the object on which the Event initially occurred.
     */
    public Object getSource() {
        return source;
    }

}
