/*
 * Holds objects in a fixed width-by-height grid stored row by row in one Vector, with every cell
 * starting as null.
 */
package zalrivio.util;

import java.util.Vector;

public final class Grid {

    // Instance variables

    private int    width,
                   height;
    private Vector cells;

    // Constructor is explicit

    public Grid(int a_width, int a_height) {
        width = a_width;
        height = a_height;
        cells = new Vector();
        cells.setSize(getWidth() * getHeight());
        for (int i = 0; i < getWidth() * getHeight(); i++) {
            cells.setElementAt(null, i);
        }
    }

    // Public methods

    public final Object getCell(int a_x, int a_y) {
        // The flat index is y times width plus x, so (2, 1) in a 4-wide grid is slot 6; x is not
        // checked against width, and only the Vector rejects an index outside the whole grid.
        return cells.elementAt((getWidth() * a_y) + a_x);
    }

    public final void setCell(Object a_cell, int a_x, int a_y) {
        cells.setElementAt(a_cell, (getWidth() * a_y) + a_x);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

}
