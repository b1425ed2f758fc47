/*
 * Declares one callback through which a Preisanalyse is handed to an implementer.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.project._2017.Preisanalyse;

public interface PreisanalyseAddable {
    void addPreisanalyse(final Preisanalyse preisanalyse);
}
