/*
 * Command entry with a name that is also copied into its label, a priority and an order value;
 * ComponentComparator sorts entries by that order.
 */
package ui2;

public class ItemData {
    private String name;
    private String label;
    private int priority;
    private int order;

    public ItemData(String name, int priority, int order) {
        this.name = name;
        this.label = name;
        this.priority = priority;
        this.order = order;
    }

    public String getLabel() {
        return this.label;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getOrder() {
        return this.order;
    }
}
