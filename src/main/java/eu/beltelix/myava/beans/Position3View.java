/*
 * Gives a read-only view of a position for display and ordering, with a comparator that sorts
 * positions by their composed id. Ties fall back to each position's place in an optional list, so
 * sorting keeps that list's order among equal ids.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.util.LeistungPositionUtil;

import java.util.Comparator;
import java.util.List;

public interface Position3View {
    /**
     * Ist Unterpositionen anzeigen.
     */
    boolean isShowingChildren();

    int getLevel();

    boolean isLeaf();

    String getIdComposed();

    String getDescriptionShortIt();

    String getDescriptionShortDe();

    String getDescriptionLongIt();

    String getDescriptionLongDe();

    /**
     * Sortiert nach zusammengesetzter ID; bei Gleichheit entscheidet die Reihenfolge in der zugrunde liegenden Liste.
     */
    class Position3Comparator implements Comparator<Position3View> {
        final List<? extends Position3View> underlyingList;
        final boolean sortNumeric;
        final List<String> neupreisIds;

        public Position3Comparator(final List<? extends Position3View> underlyingList) {
            this(underlyingList, false, null);
        }

        public Position3Comparator(final List<? extends Position3View> underlyingList, final boolean sortNumeric,
                                   final List<String> neupreisIds) {
            this.underlyingList = underlyingList;
            this.sortNumeric = sortNumeric;
            this.neupreisIds = neupreisIds;
        }

        @Override
        public int compare(final Position3View p1, final Position3View p2) {
            int c = 0;
            // If either position or its composed id is null, the pair counts as equal and the list
            // order is not consulted.
            if (p1 != null && p1.getIdComposed() != null && p2 != null && p2.getIdComposed() != null) {
                final String id1 = p1.getIdComposed();
                final String id2 = p2.getIdComposed();
    
                if (sortNumeric) {
                    c = LeistungPositionUtil.compareNumericComposedIds(id1, id2, neupreisIds);
                } else {
                    // Plain String order, so "10" sorts before "9".
                    c = id1.compareTo(id2);
                }
    
                if (underlyingList != null && c == 0) {
                    // indexOf scans linearly using equals and returns -1 for positions not in the
                    // list, so those sort before listed ones.
                    final int i1 = underlyingList.indexOf(p1);
                    final int i2 = underlyingList.indexOf(p2);
                    c = Integer.compare(i1, i2);
                } // end of if 
            } // end of if
            return c;
        } // end of compare
    }
}
