/*
 * Declares one callback that receives a Position3 to update details from.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.beans.Position3;

public interface MassenUpdatable {
    void updateDetailsMasseneingabe(final Position3 position3);
}
