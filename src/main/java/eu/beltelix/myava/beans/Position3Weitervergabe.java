/*
 * Extends Position3 with a getter for the Weitervergabe id as a boxed Integer.
 */
package eu.beltelix.myava.beans;

public interface Position3Weitervergabe extends Position3 {
    Integer getWeitervergabeId();
}
