/*
 * Fixed-capacity LIFO stack on a Vector pre-sized to the capacity; push returns false when full
 * instead of growing, and pop returns null when empty.
 */
package zalrivio.util;

import java.util.Vector;

public final class BoundedStack {

    private Vector items;
    private int    count;
    private int    capacity;

    // Constructor is explicit

    public BoundedStack(int a_capacity) {
        capacity = a_capacity;
        count = 0;
        items = new Vector();
        items.setSize(a_capacity);
        return;
    }

    // Public methods

    public final boolean push(Object a_item) {
        if (count == capacity) return false;

        // count is always the index of the next free slot.
        items.setElementAt(a_item, count++);
        return true;
    }

    public final Object pop() {
        Object m_item;

        if (count == 0) return null;

        m_item = items.elementAt(--count);
        // Clearing the vacated slot drops the stack's reference to the popped item.
        items.setElementAt(null, count);
        return m_item;
    }

}
