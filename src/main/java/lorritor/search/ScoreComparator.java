/*
 * Sorts ScoredMove objects by descending score, so the highest-scored move comes first in a sorted
 * list.
 */
package lorritor.search;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        final ScoredMove c1 = (ScoredMove) o1, c2 = (ScoredMove) o2;
        final double s1 = c1.getScore(), s2 = c2.getScore();
        // The sign is reversed: comparing 2.0 with 5.0 returns 1, which puts the 5.0 move ahead.
        if (s1 < s2) {
            return 1;
        } else if (s1 == s2) {
            return 0;
        } else {
            return -1;
        }
    }
}
