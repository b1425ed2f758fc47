package eu.beltelix.myava.util;

import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * Utility class to detect main working mode of given project. 
 * To avoid wrong quantities etc. a user of the client is usually locked for the prior entered mode of working.
 */
public class WorkingModeUtil {

	public enum Type {
	    
	    AUSSCHREIBUNG,
	    ANGEBOT,
	    ABRECHNUNG,
        ABRECHNUNG_ENDSTAND,
        ERROR
    }
	
	/**
	 * Checks type of given project and returns that.
	 * The work commission (Abrechnung) types take precedence, then offered prices are checked.
	 * If neither is found AUSSCHREIBUNG is returned, ERROR only if no project is given.
	 * @param proj	The project to be analyzed
	 * @return	The type of project depending on prices and quantities in it or ERROR if the project is null
	 */
	public static Type getType(Project proj) {
	    
	    if (proj == null) {
            return Type.ERROR;
        }
	    
		// This step also runs MassbuchUtil.clearEmptyMassenEintraege on the project, so getType
		// changes the project it is given before it checks anything.
		Type typeAbrechnung = getAbrechnungType(proj);
		// ERROR from getAbrechnungType here only means the project has no Massbuch data. In that
		// case the offer check below decides. Abrechnung types therefore win even when offer
		// prices also exist.
		if (typeAbrechnung == Type.ABRECHNUNG || typeAbrechnung == Type.ABRECHNUNG_ENDSTAND) {
		    return typeAbrechnung;
		}
		
		if (isInAngebot(proj)) {
            return Type.ANGEBOT;
        }
		
		return Type.AUSSCHREIBUNG;
	}
	
	/**
	 * Returns true if there are set offered prices etc., otherwise false.
	 * @param proj	The project to be checked
	 * @return	True if there are set offered prices etc., otherwise false.
	 */
	public static boolean isInAngebot(Project proj) {
	    
        // a main criteria is detected if somewhere are set values which can not be part of an Ausschreibung:
	    // a unit price or a non zero surcharge/discount in any offer
	    
	    boolean inAngebot = false;
	    Information information = ProjectUtil.getInformation(proj);
	    
	    List<Angebot> angebote = proj.getAngebot();
        for (Angebot angebot : angebote) {
            // The AusschreibungTyp is read once per offer. It decides which check applies: for
            // EINHEITSPREIS, any non-null unit price counts; for any other type, only a non-zero
            // surcharge or discount counts.
            if ( (information.getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS)) {
                for (Angebot.Preis preis : angebot.getPreis()) {
                    if (preis.getEinheitspreis() != null) {
                        inAngebot = true;
                        // This only leaves the loop over prices. The check below ends the loop
                        // over offers.
                        break;
                    }
                }
            } else if (angebot.getAufAbgebot() != null) {
                // compareTo is used instead of equals so that zero values with any scale, such as
                // 0.00, still count as zero and do not trigger offer mode.
                if (angebot.getAufAbgebot().getNachMass() != null && angebot.getAufAbgebot().getNachMass().compareTo(BigDecimal.ZERO) != 0) {
                    inAngebot = true;
                }
                if (angebot.getAufAbgebot().getPauschal() != null && angebot.getAufAbgebot().getPauschal().compareTo(BigDecimal.ZERO) != 0) {
                    inAngebot = true;
                }
            }
            
            // break if already in offer mode detected 
            if (inAngebot) {
                break;
            }
        }
        return inAngebot;
	}

	/**
	 * Checks if project is already in work commission (Abrechnung) mode and that returns the current type (ABRECHNUNG or ABRECHNUNG_ENDSTAND).
	 * Otherwise the project does not contain any data regarding a work commission at all and the ERROR type is returned.
	 * @param proj	The project to be checked
	 * @return	The type (ABRECHNUNG or ABRECHNUNG_ENDSTAND) if project is in work commission mode or otherwise (only prices) the ERROR type.
	 */
    private static Type getAbrechnungType(Project proj) {
        
        if (proj == null) {
            return Type.ERROR;
        }
        
        // This call runs before the Massbuch emptiness check, so that check sees the Massbuch only
        // after the call has changed it.
        MassbuchUtil.clearEmptyMassenEintraege(proj);
        
        Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
        if (abrechnung.getMassbuch().isEmpty()) {
            return Type.ERROR;
        }
        // Only the last Baufortschritt decides whether the final state is reached. Earlier entries
        // marked Endstand are ignored.
        if (!abrechnung.getBaufortschritt().isEmpty()) {
            Baufortschritt bfLast = abrechnung.getBaufortschritt().getLast();
            if (bfLast != null && bfLast.isEndstand()) {
                return Type.ABRECHNUNG_ENDSTAND;
            } else {
                return Type.ABRECHNUNG;
            }
        }
        
        // A Massbuch with no Baufortschritt entries still counts as Abrechnung.
        return Type.ABRECHNUNG;
    }
    
    public static boolean isInAbrechnung(Project proj) {
        Type type = getAbrechnungType(proj);
        return type == Type.ABRECHNUNG || type == Type.ABRECHNUNG_ENDSTAND;
    }
        
    /**
     * Detects the working mode of given project and returns a short localized message with 
     * user friendly hint around the expected mode of the next changes to the project the user should do. 
     * The message is null, if no working mode could be found. This also applies if the user currently in
     * Ausschreibung mode and not yet switched to one of the main modes.
     * @param proj  The project on which the detection should be done
     * @return  null or a user friendly message around the detected working mode
     */
    public static String getMessage(Project proj) {
        
        // Both modes are computed independently, unlike getType where Abrechnung takes precedence.
        // This lets the message name offer prices and quantities together.
        boolean inAngebot = WorkingModeUtil.isInAngebot(proj);
        boolean inAbrechnung = WorkingModeUtil.isInAbrechnung(proj);
        
        String msg = null;        
        // Any locale other than Locale.ITALY gets the German text.
        Locale locale = LanguageResourceBundle.getLocalee();
        if (inAngebot && inAbrechnung) {
            if (locale == Locale.ITALY) {
                msg = "prezzi d'offerta e misure di contabilit\u00e0";
            } else {
                msg = "Angebotspreise und Abrechnungsmassen";
            }
            
        } else if (inAngebot) {
            if (locale == Locale.ITALY) {
                msg = "prezzi d'offerta";
            } else {
                msg = "Angebotspreise";
            }
            
        } else if (inAbrechnung) {
            if (locale == Locale.ITALY) {
                msg = "misure di contabilit\u00e0";
            } else {
                msg = "Abrechnungsmassen";
            }
        }
        // The prefix and suffix are added only when a mode was found. A project in neither mode
        // gets null.
        if (msg != null) {
            if (locale == Locale.ITALY) {
                msg = "Elaborazione bloccata! Esistono gi\u00e0 " + msg + ". Modifiche possono causare problemi!";
            } else {
                msg = "Bearbeitung gesperrt! Es existieren bereits " + msg + ". \u00c4nderungen k\u00f6nnen Probleme verursachen!";
            }
        }
        return msg;
    }

    public static String getVarianteNeupreisMessage() {
        Locale locale = LanguageResourceBundle.getLocalee();
        if (locale == Locale.ITALY) {
            return "Nuovi prezzi dove sono gi\u00e0 state inserite voci di misura (variante o contabilit\u00e0) non dovrebbero pi\u00f9 essere modificati \ud83d\udd12!";
        } else {
            return "Neupreis Positionen bei denen bereits Massenzeilen (Variante oder Abrechnung) existieren sollten nicht mehr ge\u00e4ndert werden \ud83d\udd12!";
        }
    }
    
    public static String getClicksMessage(String labelWarningMsg, int labelWarningClicksLeft) {
        Locale locale = LanguageResourceBundle.getLocalee();
        if (locale == Locale.ITALY) {
            // The click count is appended only when it is above zero. For example, 3 gives the
            // message followed by " (3 clic mancanti fino alla modalità di modifica)". A count of
            // 0 or less returns the message unchanged.
            return labelWarningMsg + (labelWarningClicksLeft > 0 ? " (" + labelWarningClicksLeft + " clic mancanti fino alla modalit\u00e0 di modifica)" : "");
        } else {
            return labelWarningMsg + (labelWarningClicksLeft > 0 ? " (" + labelWarningClicksLeft + " Clicks fehlen bis zum Bearbeitungsmodus)" : "");
        }
    }
}
