package lorritor.direction;

/**
 * A position on the grid: a column and a row, compared by value.
 */
public final class Point {
    private final int col, row;

    public Point(int pCol, int pRow) {
        col = pCol;
        row = pRow;
    }

    public final int getCol() {
        return col;
    }

    public final int getRow() {
        return row;
    }

    @Override
    public final boolean equals(Object pObject) {
        // instanceof is also false for null, so equals(null) returns false.
        if (!(pObject instanceof Point)) {
            return false;
        }
        Point point = (Point) pObject;
        return col == point.col && row == point.row;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: (1, 2) hashes to 33, the same as (0, 33).
        return 31 * col + row;
    }
}
