/*
 * Sorts ItemData by ascending getOrder: order 1 comes before order 3 because 1-3 is negative. The
 * screen argument is not stored.
 */
package ui2;

import java.util.Comparator;

final class ComponentComparator implements Comparator {
    ComponentComparator(BaseScreen screen) {
    }

    public final int compare(Object first, Object second) {
        return ((ItemData) first).getOrder() - ((ItemData) second).getOrder();
    }
}
