/*
 * Contract for adding a price position under a code and parent; Options bundles the context
 * objects and flags that control how it is added.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.RichtpreisPosition;

public interface RichtpreisAddable {

	public record Options(Infos metaInformation, RichtpreisPosition parentOfParent, boolean useCurrentGroups,
		boolean useCodexAsPrefix, boolean asPreisanalyse, boolean usePreisanalysePercentages, boolean asSubposition) {
		public Options(){
			// Defaults to no context objects and every flag false.
			this(null,null,false,false,false,false,false);
		}
	}
	public void add(String codex, RichtpreisPosition richtpreis, RichtpreisPosition parent, Options options);

}
