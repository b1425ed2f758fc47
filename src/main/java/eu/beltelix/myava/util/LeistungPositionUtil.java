/*
 * Walks and reshapes trees of LeistungPosition, where a node either holds child positions in
 * getLeistung() or is a leaf carrying Masse entries, a LeistungTyp, a Neupreis flag, an
 * Arbeitskategorie and Gruppe assignments. getAllLeistungPositionen is the main pipeline: it
 * deep-copies a project, folds the delta fields into masses and unit prices, merges equal leaves,
 * then scales each Bauteil subtree by its BauteilMenge entries and merges it into the main tree.
 * Further methods compare and sort dotted composed ids, prune trees in place by type, Neupreis
 * kind, group value, Teilabschnitt, kodex or Arbeitskategorie, and sum amounts into
 * LeistungsverzeichnisGruppe rows with separate NACH_MASS, PAUSCHAL and SICHERHEIT columns. Many
 * tree methods recurse into getLeistung() and mutate the lists they are given, so callers that
 * must keep project data unchanged pass copies, as getAllLeistungPositionen and filterKodexe do.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.Kategorie;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.javafx.util.converter.LeistungTypConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.BauteilMenge;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.InfoPositionMerged;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

public class LeistungPositionUtil {

  private static final Logger LOGGER = Logger.getLogger(LeistungPositionUtil.class.getName());

  /**
   * Orders positions by their id as plain text, so "10" sorts before "9"; getKodexComparator falls
   * back to it when numeric sorting is off.
   */
  static final Comparator<LeistungPosition> lexicalComparatorDefault = java.util.Comparator.comparing(Position::getId);

  /**
   * Padding characters for compareNumericId, chosen by their code order: space (32) is below every
   * digit, tilde (126) is above digits and letters, and DEL (127) is above tilde, so the padding
   * decides which of two ids of unequal length sorts first.
   */
  static final char CHAR_SPACE = ' ';
  static final char CHAR_TILDE = '~';
  static final char CHAR_DEL = 127;

  static final boolean DO_ROUND2 = false;

  static {
    // Adds the shared file handler only when Logging provides one; a SecurityException from
    // addHandler is swallowed so that loading the class does not fail because of logging setup.
    try {
      if (Logging.LOGGER_FILE_HANDLER != null) {
        LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
      }
    }
    catch (SecurityException e) {
      // ignore
    }
  }

  /**
   * Gathers the Arbeitskategorie of every leaf depth-first; inner nodes contribute nothing
   * themselves. A null value becomes "" and values are trimmed, so " A1" and "A1" count once;
   * duplicates are skipped with a linear contains check and the list keeps first-seen order for
   * the caller to sort.
   */
  static void collectArbeitskategorien(List<String> arbeitskategorien, List<LeistungPosition> leistungen) {
    for (LeistungPosition l : leistungen) {
      if (!l.getLeistung().isEmpty()) {
        collectArbeitskategorien(arbeitskategorien, l.getLeistung());
      } else {
        String ak = l.getArbeitskategorie();
        if (ak == null)
          ak = "";
        ak = ak.trim();
        if (!arbeitskategorien.contains(ak)) {
          arbeitskategorien.add(ak);
        }
      }
    }
  }

  /**
   * Appends the suffix in parentheses, e.g. "Wand" with "EG" gives "Wand (EG)".
   */
  public static String adaptMassenbeschreibung(String mbesch, String add) {
    return mbesch + " (" + add + ")";
  }

  /**
   * German and Italian are handled separately: a language is touched only when descPrefix has an
   * entry for it, in which case the mass description for that language is fetched or created and
   * the prefix text is appended if it is not blank. Example: description "Wand" with prefix "Block
   * A" becomes "Wand (Block A)".
   */
  static void adaptMassenbeschreibung(List<Masse> massen, List<LanguageString> descPrefix) {
    for (Masse m : massen) {
      {
        LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(descPrefix, "de");
        if (lsDe != null) {
          LanguageString ls = LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "de");
          if (lsDe.getValue() != null && !lsDe.getValue().trim().isEmpty()) {
            ls.setValue(adaptMassenbeschreibung(ls.getValue(), lsDe.getValue()));
          }
          // Trimming runs even when the prefix was blank, so an existing description in that
          // language is still normalised.
          ls.setValue(ls.getValue().trim());
        }
      }
      {
        LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(descPrefix, "it");
        if (lsIt != null) {
          LanguageString ls = LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "it");
          if (lsIt.getValue() != null && !lsIt.getValue().trim().isEmpty()) {
            ls.setValue(adaptMassenbeschreibung(ls.getValue(), lsIt.getValue()));
          }
          ls.setValue(ls.getValue().trim());
        }
      }
    }
  }

  /**
   * Copies the Massen of 'l', multiplied by 'multiplicator' (F if set, otherwise E).
   */
  static List<Masse> getAdaptedMassen(LeistungPosition l, String multiplicator, List<LanguageString> descPrefix, String teilabschnitt) {
    // Builds fresh copies and leaves l.getMasse() itself untouched, which adaptMassenSubtree
    // relies on because it reads the same source masses once for every BauteilMenge before
    // replacing the list.
    List<Masse> massen = new ArrayList<>();
    for (Masse m : l.getMasse()) {
      // Only masses that carry a quantity are scaled, and F takes precedence over E. The
      // parentheses keep operator precedence intact: E "1+2" with multiplicator "3" becomes
      // "(1+2)*(3)", which is 9 and not 7; a missing E simply becomes the multiplicator.
      if (!MassenUtil.isAllNoMasse(m)) {
        Masse mc = ProjectSerDes.deepCopyJAXB(m); // clone
        if (mc.getF() != null) {
          mc.setF("(" + mc.getF() + ")*(" + multiplicator + ")");
        } else {
          if (mc.getE() == null) {
            mc.setE(multiplicator);
          } else {
            mc.setE("(" + mc.getE() + ")*(" + multiplicator + ")");
          }
        }
        massen.add(mc);
      } else if (!MassenUtil.isAllUnset(m)) {
        Masse mc = ProjectSerDes.deepCopyJAXB(m); // clone
        massen.add(mc);
      }
    }
    if (descPrefix != null) {
      adaptMassenbeschreibung(massen, descPrefix);
    }

    // Every copy gets the Teilabschnitt of the BauteilMenge, overwriting the one from the source,
    // even when the new value is null.
    for (Masse m : massen) {
      m.setTeilabschnitt(teilabschnitt);
    }
    return massen;
  }

  public static boolean equalsLeistungTyp(LeistungTyp lt1, LeistungTyp lt2) {
    // A null type counts as NACH_MASS, so null and NACH_MASS compare equal.
    LeistungTyp lp1Typ = (lt1 == null ? LeistungTyp.NACH_MASS : lt1);
    LeistungTyp lp2Typ = (lt2 == null ? LeistungTyp.NACH_MASS : lt2);
    return lp1Typ == lp2Typ;
  }

  public static boolean equalsNeupreis(Boolean np1, Boolean np2) {
    // A null flag counts as false, so null and false compare equal.
    boolean lp1NP = (np1 == null ? false : np1);
    boolean lp2NP = (np2 == null ? false : np2);
    return lp1NP == lp2NP;
  }

  public static boolean equalsArbeitskategorie(String ak1, String ak2) {
    // Null counts as "" and both sides are trimmed, so null, "" and "  " all match, as do " A1 "
    // and "A1".
    String lp1AK = (ak1 == null ? "" : ak1);
    lp1AK = lp1AK.trim();
    String lp2AK = (ak2 == null ? "" : ak2);
    lp2AK = lp2AK.trim();
    return lp1AK.equals(lp2AK);
  }

  public static boolean equalsString(String s1, String s2) {
    // Plain null-safe String equality: two nulls are equal, no trimming is done.
    if (s1 == null) {
      return s2 == null;
    }
    return s1.equals(s2);
  }

  /**
   * Uses compareTo, so scale is ignored: 1.0 and 1.00 are equal here although BigDecimal.equals
   * would treat them as different; two nulls are equal, a single null is not.
   */
  public static boolean equalsBigDecimal(BigDecimal bd1, BigDecimal bd2) {
    if (bd1 == null) {
      return bd2 == null;
    } else {
      if (bd2 == null) {
        return false;
      } else {
        return bd1.compareTo(bd2) == 0;
      }
    }
  }

  public static boolean equals(LeistungPosition lp1, LeistungPosition lp2) {
    // ID, Typ, Neupreis, Arbeitskategorie
    return equals(lp1, lp2, EqualityType.MERGE_BASED_ON_SOA_ONLY);
  } 
  
  /**
   * Check if LeistungPositionen are equal.
   * Equal means:
   *   same ID and both have a subtree, or
   *   ID, Typ, Neupreis, Arbeitskategorie, Masse delta and Einheitspreis delta are same
   * 
   * @param equalType EqualityType.MERGE_BASED_ON_SOA_ONLY: following compare artifacts are NOT considered
   *                      - Gruppenzugehoerigkeit
   */  
  public static boolean equals(LeistungPosition lp1, LeistungPosition lp2, EqualityType equalType) {
    // A null argument never matches, not even another null. After the identity shortcut lp1 needs
    // a non-null id equal to lp2's; two nodes that both have children then match on id alone,
    // while any pair involving a leaf is further compared on type, Neupreis, Arbeitskategorie and
    // both delta values, so a leaf and an inner node with the same id fall through to those field
    // checks.
    if (lp1 == null || lp2 == null)
      return false;
    if (lp1 == lp2)
      return true;
    // mandatory
    if (lp1.getId() == null || !lp1.getId().equals(lp2.getId()))
      return false;
    // both with subtrees: same ID is sufficient
    if (!lp1.getLeistung().isEmpty() && !lp2.getLeistung().isEmpty())
      return true;
    // TYP, NEUPREIS, ARBEITSKATEGORIE
    if (equalsLeistungTyp(lp1.getTyp(), lp2.getTyp()) &&
            equalsNeupreis(lp1.isNeupreis(), lp2.isNeupreis()) &&
            equalsArbeitskategorie(lp1.getArbeitskategorie(), lp2.getArbeitskategorie()) &&
            // Gruppe - SKIP
            // Preisanalyse - SKIP
            BigDecimalUtil.compare(lp1.getMasseDelta(), lp2.getMasseDelta()) == 0 &&
            BigDecimalUtil.compare(lp1.getEinheitspreisDelta(), lp2.getEinheitspreisDelta()) == 0
            ) {
      boolean resp;
      // MERGE_BASED_ON_SOA_ONLY accepts the match without looking at groups; EXACT_MATCH also
      // requires equal group assignments.
      if (equalType == EqualityType.MERGE_BASED_ON_SOA_ONLY) {
        // no more checks
        // - WITHOUT Gruppe
        resp = true;
      } else {
        // equalsGruppen is called with the arguments swapped as well, so the match must hold from
        // both sides.
        resp = GruppenUtil.equalsGruppen(lp1.getGruppe(), lp2.getGruppe()) &&
                // better check in reverse direction as well
                GruppenUtil.equalsGruppen(lp2.getGruppe(), lp1.getGruppe());
      }
      return resp;
    }
    return false;
  }
  
  /**
   * Check equality between three given Gruppen of lp1 and lp2. 
   * If group is not defined, the group will not be considered for equality check.  
   */
  public static boolean equals(LeistungPosition lp1, LeistungPosition lp2, 
          Gruppe g1, Gruppe g2, Gruppe g3) {
    // Starts from the group-free comparison and then demands the same value index for each given
    // group in turn: g2 is consulted only when g1 is set, and g3 only when g1 and g2 are set; the
    // first null group among g1 and g2 ends the check with true. Example: g1 set and g2 null
    // compares only the g1 value index of both positions.
    if (LeistungPositionUtil.equals(lp1, lp2, EqualityType.MERGE_BASED_ON_SOA_ONLY)) {
      if (g1 != null) {
        // check if group is the same for lp1 and lp2
        if (GruppenUtil.getGruppeWertIndex(lp1, g1) == GruppenUtil.getGruppeWertIndex(lp2, g1)) {
          if (g2 != null) {
            // check if group is the same for lp1 and lp2
            if (GruppenUtil.getGruppeWertIndex(lp1, g2) == GruppenUtil.getGruppeWertIndex(lp2, g2)) {
              // check if group is the same for lp1 and lp2
              return GruppenUtil.getGruppeWertIndex(lp1, g3) == GruppenUtil.getGruppeWertIndex(lp2, g3);
            } else {
              return false;
            }
          } else {
            return true;
          }
        } else {
          return false;
        }
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * Identity key made only from the dotted composed id, e.g. parent "01.02" and id "03" give
   * "01.02.03"; equals, hashCode and compareTo all use that string alone, so type, Neupreis and
   * Arbeitskategorie play no part.
   */
  static class LeistungUIDKodex implements Comparable<LeistungUIDKodex> {
    public final String idComposed;
    public final LeistungPosition lp;
    public LeistungUIDKodex(String parentId, LeistungPosition lp) {
      this.idComposed = parentId == null ? lp.getId() : parentId + "." + lp.getId();
      this.lp = lp;
    }
    @Override
    public final boolean equals(Object objectToTest) {
      if (objectToTest == this) {
        return true;
      }
      if (objectToTest instanceof LeistungUIDKodex luid) {
        return idComposed.equals(luid.idComposed);
      }
      return false;
    }
    @Override
    public final int hashCode() {
      // A null composed id hashes to -1.
      if (idComposed == null) 
        return -1;
      return idComposed.hashCode();
    }
    @Override
    public int compareTo(LeistungUIDKodex o) {
      return this.idComposed.compareTo(o.idComposed);
    }
  }
  
  public static class LeistungUIDGruppen extends LeistungUID {
    final List<PositionGruppe> gruppen;
    /**
     * Extends the LeistungUID key with the position's group assignments; the list reference is
     * stored as given.
     */
    public LeistungUIDGruppen(String parentId, LeistungPosition lp, List<PositionGruppe> gruppen) {
      super(parentId, lp);
      this.gruppen = gruppen;
    }
    public LeistungUIDGruppen(String idComposed, LeistungTyp ltyp, Boolean neupreis, String arbeitskategorie, List<PositionGruppe> gruppen) {
      super(idComposed, ltyp, neupreis, arbeitskategorie);
      this.gruppen = gruppen;
    }
    public List<PositionGruppe> getGruppen() {
      return gruppen;
    }    
    @Override
    public boolean equals(Object objectToTest) {
      if (objectToTest == this) {
        return true;
      }
      if (objectToTest instanceof LeistungUIDGruppen luid) {
        // As in the parent class the type is not compared; in addition the groups must match
        // through equalsGruppen in both directions.
        return idComposed.equals(luid.idComposed)
                && neupreis == luid.neupreis
                && arbeitskategorie.equals(luid.arbeitskategorie)
                && GruppenUtil.equalsGruppen(gruppen, luid.gruppen)
                && GruppenUtil.equalsGruppen(luid.gruppen, gruppen); // rather check both directions!
      }
      return false;
    }
    @Override
    public int hashCode() {
      // keep same pattern as in LeistungUID (content for other than GRUPPEN is identical!!)
      int hc = super.hashCode(); 
      // Combining the ref and wertRef hashes with XOR makes the result independent of the order of
      // the groups in the list, and a group whose ref and wertRef are both null adds nothing.
      if (gruppen != null && !gruppen.isEmpty()) {
        for (PositionGruppe pg : gruppen) {
          if (pg.getRef() != null)
            hc ^= pg.getRef().hashCode();
          if (pg.getWertRef() != null)
            hc ^= pg.getWertRef().hashCode();
        }
      }
      return hc;
    }
  }
  
  /**
   * Composed ID of a leaf position together with Typ, Neupreis and Arbeitskategorie.
   */
  public static class LeistungUID implements Comparable<LeistungUID> {
    /**
     * Key of a leaf used by assignNrsAuto and assignNrsManual in maps. The constructor normalises
     * its inputs (null type to NACH_MASS, null Neupreis to false, null Arbeitskategorie to "" and
     * trimmed), so positions differing only in such blanks share a key. equals, hashCode and
     * compareTo use the id, Neupreis and Arbeitskategorie but not ltyp.
     */
    public final String idComposed;
    public final LeistungTyp ltyp;
    public final boolean neupreis;
    public final String arbeitskategorie;
    /**
     * Builds the dotted id the same way as the tree walks in assignNrsAuto and assignNrsManual,
     * e.g. parent "01" and id "05" give "01.05"; a null parent means a top-level position.
     */
    public LeistungUID(String parentId, LeistungPosition lp) {
      this( parentId == null ? lp.getId() : parentId +"." + lp.getId(),
              lp.getTyp(),
              lp.isNeupreis(),
              lp.getArbeitskategorie() );
    }
    public LeistungUID(String idComposed, LeistungTyp ltyp, Boolean neupreis, String arbeitskategorie) {
      this.idComposed = idComposed;
      this.ltyp = ltyp == null ? LeistungTyp.NACH_MASS : ltyp;
      this.neupreis = neupreis == null ? false : neupreis.booleanValue(); // True: Sternchenposition
      this.arbeitskategorie = arbeitskategorie == null ? "" : arbeitskategorie.trim();
    }
    @Override
    public boolean equals(Object objectToTest) {
      if (objectToTest == this) {
        return true;
      }
      if (objectToTest instanceof LeistungUID luid) {
        return idComposed.equals(luid.idComposed)
                && neupreis == luid.neupreis
                && arbeitskategorie.equals(luid.arbeitskategorie);
      }
      return false;
    }
    @Override
    public int hashCode() {
      return idComposed.hashCode() ^ arbeitskategorie.hashCode() ^ Boolean.hashCode(neupreis);
    }
    @Override
    public int compareTo(LeistungUID o) {
      // Orders by composed id, then by Neupreis with false before true, then by Arbeitskategorie.
      int c = this.idComposed.compareTo(o.idComposed);
      if (c == 0) {
        c = Boolean.compare(this.neupreis, o.neupreis);
        if (c == 0) {
          c = this.arbeitskategorie.compareTo(o.arbeitskategorie);
        }
      }
      return c;
    }
    /**
     * Compare, ignore SOA
     */
    public int compareToIgnoreSOA(LeistungUID o) {
      // Same order without the Arbeitskategorie, so "01.05" in two different categories compares
      // as 0.
      int c = this.idComposed.compareTo(o.idComposed);
      if (c == 0) {
        c = Boolean.compare(this.neupreis, o.neupreis);
      }
      return c;
    }
    @Override
    public String toString() {
      // Example: id "01.05", Neupreis true and category "A1" give "01.05*", then the text
      // LeistungTypConverter returns for the type, then " A1"; a blank category adds nothing.
      String s = this.idComposed == null ? "??" : this.idComposed;
      if (this.neupreis)
        s = s + "*";
      s = s + LeistungTypConverter.getString(this.ltyp);
      if (this.arbeitskategorie != null && !this.arbeitskategorie.trim().isEmpty()) {
        s = s + " "+this.arbeitskategorie;
      }
      return s;
    }
  }
  
  static void adaptMassenSubtree(LeistungPosition lpbCopy, List<BauteilMenge> bauteilMengen) {
    // Rewrites the masses of every node in the subtree: each BauteilMenge with a non-blank Menge
    // yields one scaled copy of the node's masses, so two masses and Mengen "2" and "3" become
    // four masses. If every Menge is blank the node ends up with no masses.
    if (!lpbCopy.getMasse().isEmpty()) {
      // List is replaced later on
      // --> collect new entries first
      List<Masse> newMassen = new ArrayList<>();
      // The new masses are collected first because getAdaptedMassen reads lpbCopy.getMasse() for
      // each BauteilMenge; clearing the list before the loop would leave nothing to copy.
      for (BauteilMenge btm : bauteilMengen) {
        String multiplicator = btm.getMenge();
        if (multiplicator != null && !multiplicator.trim().isEmpty()) {
          List<Masse> massen = getAdaptedMassen(lpbCopy, multiplicator, btm.getBeschreibung(), btm.getTeilabschnitt());
          newMassen.addAll(massen);
        }
      }
      // remove all existing ones
      // and add local list to it
      lpbCopy.getMasse().clear();
      lpbCopy.getMasse().addAll(newMassen);
    }

    // Children are handled after the node itself, each against the same BauteilMenge list.
    if (!lpbCopy.getLeistung().isEmpty()) {
      for (LeistungPosition lp : lpbCopy.getLeistung()) {
        adaptMassenSubtree(lp, bauteilMengen);
      }
    }
  }
  
  static void mergeLeistungPositionen(LeistungPosition to, LeistungPosition from, EqualityType mergeType) {
    // Both nodes must have the same id; a mismatch aborts the merge with a RuntimeException before
    // anything is changed.
    if (!to.getId().equals(from.getId())) {
      // consistency!
      throw new RuntimeException("Merging inconsitency for " + to.getId() + "vs " + from.getId());
    }
    // When `to` has children, each child of `from` is matched against them by equals in the given
    // mode plus an equal unit price; unmatched children are attached as the same objects, matched
    // ones are merged recursively. The masses of `from` itself are not taken over in this branch.
    if (!to.getLeistung().isEmpty()) {
      for (LeistungPosition lpFrom : from.getLeistung()) {
        LeistungPosition thisLP = null;
        for (LeistungPosition lpTo : to.getLeistung()) {
          if (equals(lpTo, lpFrom, mergeType)
                  && equalsBigDecimal(PositionUtil.getEinheitspreis(lpTo), PositionUtil.getEinheitspreis(lpFrom))) {
            thisLP = lpTo;
            break;
          }
        }
        if (thisLP == null) {
          to.getLeistung().add(lpFrom);
        } else {
          mergeLeistungPositionen(thisLP, lpFrom, mergeType);
        }
      }
    } else {
      // `to` is a leaf but `from` is not: the children of `from` are adopted only when every mass
      // of `to` is fully unset, otherwise the mismatch is logged and nothing changes.
      if (!from.getLeistung().isEmpty()) {
        boolean toMassenAllUnset = true;
        for (Masse m : to.getMasse()) {
          if (!MassenUtil.isAllUnset(m)) {
            toMassenAllUnset = false;
          }
        }
        if (toMassenAllUnset) {
          // currently to: empty, from: full --> prefer the full one
          to.getLeistung().addAll(from.getLeistung());
        } else {
          // inconsistency detected

          // note inconsistency
          LOGGER.severe("Inconsistency for " + to.getId() + " (Leaf node vs. not leaf node in Bauteil)");
        }
      } else {
        // Note: all Masse were already adapted
        for (Masse m : from.getMasse()) {
          // Both are leaves: masses are appended as they are, since callers scale them before
          // merging.
          to.getMasse().add(m);
        }
      }
    }
  }

  /**
   * Repeats full scans until a scan finds no pair: for the first pair equal under the three-group
   * check, the inner position's masses move into the outer one and the inner position is removed,
   * then scanning restarts because the list cannot be changed while it is iterated. Only masses
   * move; the removed position's children are not carried over in this variant. Example: [A, A',
   * B] with A equal to A' ends as [A holding both mass sets, B].
   */
  public static void mergeLeafNodes(List<LeistungPosition> lps, Gruppe g1, Gruppe g2, Gruppe g3) {
    // recursive step
    LeistungPosition lp2remove;
    do {
      lp2remove = null;
      outer: for (LeistungPosition lpOuter : lps) {
        for (LeistungPosition lpInner : lps) {
          if (lpOuter == lpInner)
            continue;

          if (LeistungPositionUtil.equals(lpOuter, lpInner, g1, g2, g3)) {
            lp2remove = lpInner; // remove in succeeding steps
            // merge masses
            for (Masse m : lp2remove.getMasse()) {
              lpOuter.getMasse().add(m);
            }
            break outer;
          }
        }
      }
      if (lp2remove != null) {
        lps.remove(lp2remove);
      }
    } while (lp2remove != null); // not possible to merge further
    
    // recursive call
    for (LeistungPosition lp : lps) {
      // Once the list is stable, each remaining inner node's children are merged the same way.
      if (!lp.getLeistung().isEmpty()) {
        mergeLeafNodes(lp.getLeistung(), g1, g2, g3);
      }
    }
  }
  
  static void mergeLeafNodes(LeistungPosition lpp, EqualityType mergeType) {
    mergeLeafNodes(lpp, mergeType, false);
  }
  
  static void mergeLeafNodes(LeistungPosition lpp, EqualityType mergeType, boolean doNotMergeLeafNodes) {
    // With MERGE_BASED_ON_SOA_ONLY the node's group assignments are discarded, since equality in
    // that mode ignores groups and a merged node would otherwise keep only the assignments of the
    // position that survived.
    if (mergeType == EqualityType.MERGE_BASED_ON_SOA_ONLY) {
      // clear all groups
      lpp.getGruppe().clear();
    }
    if (!lpp.getLeistung().isEmpty()) {
      mergeLeafNodes(lpp.getLeistung(), mergeType, doNotMergeLeafNodes);
    }
  }
  
  public static void mergeLeafNodes(List<LeistungPosition> lps, EqualityType mergeType) {
    mergeLeafNodes(lps, mergeType, false);
  }
  
  /**
   * Note: recursive
   */
  public static void mergeLeafNodes(List<LeistungPosition> lps, EqualityType mergeType, boolean doNotMergeLeafNodes) {
    // recursive step
    LeistungPosition lp2remove;
    // Same fixed-point scan as the group variant, but the removed position also hands over its
    // children, so two equal inner nodes become one node holding both child lists. With
    // doNotMergeLeafNodes a pair whose outer position is a leaf is skipped and the scan goes on
    // with the next inner candidate, leaving equal leaves side by side.
    do {
      lp2remove = null;
      outer: for (LeistungPosition lpOuter : lps) {
        for (LeistungPosition lpInner : lps) {
          if (lpOuter == lpInner)
            continue;

          if (LeistungPositionUtil.equals(lpOuter, lpInner, mergeType)) {
            if (doNotMergeLeafNodes) {
              if (lpOuter.getLeistung().isEmpty()) {
                // equal but leaf nodes
                // --> DO NOT MERGE!
                continue;
              }
            }
            lp2remove = lpInner; // remove in succeeding steps
            // merge masses
            for (Masse m : lp2remove.getMasse()) {
              lpOuter.getMasse().add(m);
            }
            // merge subtree "leistung"
            lpOuter.getLeistung().addAll(lp2remove.getLeistung());
            break outer;
          }
        }
      }
      if (lp2remove != null) {
        lps.remove(lp2remove);
      }
    } while (lp2remove != null); // not possible to merge further

    // recursive call
    for (LeistungPosition lp : lps) {
      // The node variant is applied to every survivor, which clears its groups in SOA-only mode
      // and recurses into its children, so the whole tree is processed.
      mergeLeafNodes(lp, mergeType, doNotMergeLeafNodes);
    }
  }

  /**
   * Note: recursive operation
   *
   * @return true: all LeistungPositions deleted by delete operation
   */
  private static boolean hasNodesWithEmptyMassenOnly(List<LeistungPosition> lps) {
    // Removes entries whose subtree holds nothing but quantity-free masses and reports whether all
    // entries went; an empty list reports true because 0 equals 0. A parent whose children are all
    // removed is therefore removed too: P with leaves L1 (no quantity) and L2 (quantity) keeps L2
    // and stays, while P with only L1 disappears.
    List<LeistungPosition> lps2remove = new ArrayList<>();
    for (LeistungPosition lp : lps) {
      boolean emptyMassenOnly = hasNodesWithEmptyMassenOnly(lp);
      if (emptyMassenOnly) {
        lps2remove.add(lp);
      }
    }
    boolean hasEmptyMassenOnly = lps2remove.size() == lps.size();

    lps.removeAll(lps2remove);
    return hasEmptyMassenOnly;
  }

  /**
   * Note: recursive operation
   *
   * @return true: node only, i.e. has no leistung entries AND EMPTY MASSEN only
   */
  private static boolean hasNodesWithEmptyMassenOnly(LeistungPosition lp) {

    // A leaf with no masses at all also counts as empty and is deleted; one mass with a quantity
    // is enough to keep it.
    if (lp.getLeistung().isEmpty()) {
      for (Masse m : lp.getMasse()) {
        if (!MassenUtil.isAllNoMasse(m)) {
          return false;
        }
      }
      return true;
    }

    // recursive call
    return hasNodesWithEmptyMassenOnly(lp.getLeistung());
  }
  
  public static void deleteNodesWithEmptyMassen(List<LeistungPosition> lps) {
    // Each top-level entry is tested itself, so a top-level leaf is judged by its own Massen.
    hasNodesWithEmptyMassenOnly(lps);
  }
  
  static Map<String, BigDecimal> collectMassenPerTeilabschnitt(LeistungPosition lp, ProjectCache projectCache) {
    // Sums mass values per Teilabschnitt, folding null and blank Teilabschnitte into the null key
    // that HashMap allows; masses whose value cannot be computed are skipped. Example: ("A", 2),
    // (" ", 3), (null, 4) and ("A", 5) give {A=7, null=7}.
    Map<String, BigDecimal> teilabschnittMassen = new HashMap<>();
    for (Masse m : lp.getMasse()) {
      String ta = m.getTeilabschnitt() != null && !m.getTeilabschnitt().trim().isEmpty() ? m.getTeilabschnitt() : null;
      BigDecimal bdm = MassenUtil.getMasse(m, projectCache);
      if (bdm != null) {
        if (teilabschnittMassen.containsKey(ta)) {
          teilabschnittMassen.put(ta, teilabschnittMassen.get(ta).add(bdm));
        } else {
          teilabschnittMassen.put(ta, bdm);
        }
      }
    }
    return teilabschnittMassen;
  }
  
  /**
   * Adds a delta Masse per Teilabschnitt and clears the Masse delta.
   */
  static void updateMasseDelta(LeistungPosition lp, ProjectCache projectCache) {
    // Nothing happens without a mass delta; since the delta is cleared at the end, a second call
    // returns here and adds no further entries.
    if (lp == null || lp.getMasseDelta() == null)
      return;
    
    // The sums are taken before any delta mass is added, so the new entries never feed into their
    // own base.
    Map<String, BigDecimal> teilabschnittMassen = collectMassenPerTeilabschnitt(lp, projectCache);
    
    for (String key : teilabschnittMassen.keySet()) {
      BigDecimal ma = teilabschnittMassen.get(key);
      BigDecimal madPercentage = PositionUtil.getMasseDeltaPercentage(lp, projectCache);
      if (ma != null && madPercentage != null) {
        Masse m = new Masse();
        m.setTeilabschnitt(key);
        lp.getMasse().add(m);
        // One extra mass per Teilabschnitt holds the product of sum and percentage, e.g. sum 7 and
        // a percentage value of 0.05 give "7 * 0.05"; toPlainString keeps exponent notation such
        // as 1E+3 out of the formula text. The descriptions come from the project cache in German
        // and Italian.
        m.setF(ma.toPlainString() + " * " + madPercentage.toPlainString());
        LanguageString lsDe = new LanguageString();
        lsDe.setLang("de");
        lsDe.setValue(projectCache.getMasseDeltaDescription("de"));
        LanguageString lsIt = new LanguageString();
        lsIt.setLang("it");
        lsIt.setValue(projectCache.getMasseDeltaDescription("it"));
        m.getBeschreibung().add(lsDe);
        m.getBeschreibung().add(lsIt);
      }
    }
    // clear
    lp.setMasseDelta(null); // not needed any more
  }
  
  /**
   * Note: recursive
   */
  static void updateEinheitspreisDeltas(List<LeistungPosition> lps) {
    // Only leaves are updated; a null or empty list ends the recursion.
    if (lps == null || lps.isEmpty())
      return;
    for (LeistungPosition lp : lps) {
      if (lp.getLeistung().isEmpty()) {
        updateEinheitspreisDelta(lp);
      } else {
        // recursive
        updateEinheitspreisDeltas(lp.getLeistung());
      }
    }
  }
  
  static void updateEinheitspreisDelta(LeistungPosition lp) {
    // Nothing happens without a unit-price delta; the delta is cleared at the end, so repeating
    // the call changes nothing.
    if (lp == null || lp.getEinheitspreisDelta() == null)
      return;

    // The price before any change, kept for the info text.
    BigDecimal originalEP = PositionUtil.getEinheitspreis(lp);

    BigDecimal bd;
    // With a Preisanalyse the unit price keeps its value and the delta becomes one extra
    // "Materialien" line with quantity "1" and price EP times delta / 100, e.g. EP 200 and delta 5
    // add a line worth 10. Without one the stored price becomes the value of
    // getEinheitspreisIncludingDelta.
    if (PositionUtil.hasPreisanalyse(lp)) {
      // adapt [PREISANALYSE]
      // create "Delta" preisanalyse
      // set nominal OEP
      // set EP = umgerechnet bzgl. 100%
      // set Menge = 1:
      //  --> 1 * EP = differenz auf die urspruengliche Preisanalyse

      bd = PositionUtil.getEinheitspreis(lp);
      // add PA entry with
      //EP = factor * EP(basic)
      //M 1
      Preisanalyse pa = new Preisanalyse();
      pa.setTyp("Materialien");
      BigDecimal bdDelta = BigDecimalUtil.multiply2(bd, lp.getEinheitspreisDelta());
      bdDelta = BigDecimalUtil.divide(bdDelta, BigDecimalUtil.BIG_DECIMAL_100);
      pa.setEinheitspreis(bdDelta);
      pa.setMasse("1");

      LanguageString lsDe = new LanguageString();
      lsDe.setLang("de");
      lsDe.setValue("Delta");
      LanguageString lsIt = new LanguageString();
      lsIt.setLang("it");
      lsIt.setValue("Delta");

      pa.getBeschreibung().add(lsDe);
      pa.getBeschreibung().add(lsIt);
      lp.getPreisanalyse().add(pa);
    } else {
      // no Preisanalyse ==> set EP including Delta
      bd = PositionUtil.getEinheitspreisIncludingDelta(lp);
    }
    lp.setEinheitspreis(bd);

    // The delta is still set here because the info text needs it; it is cleared only afterwards.
    String sDeltaEP = getEinheitspreisDeltaInfo(originalEP, lp.getEinheitspreisDelta());
    if (originalEP != null && sDeltaEP != null && !sDeltaEP.trim().isEmpty()) {
      // add to infos!
      if (lp.getInfos() == null) {
        lp.setInfos(new Infos());
      }
      // The text is stored under the WITH_EINHEITSPREIS_DELTA_INFO print option key, creating the
      // Infos container on demand.
      InfosUtil.setString(lp.getInfos(), PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_DELTA_INFO.name(), sDeltaEP);
    }
    lp.setEinheitspreisDelta(null);
  }

  public static String getEinheitspreisDeltaInfo(BigDecimal originalEP, BigDecimal einheitspreisDelta) {
    String sDeltaEP;
    // Produces "(EP€ sign delta%)" with both numbers formatted by NumberToFormat.format2; only a
    // positive delta gets an explicit "+", a negative one carries its own minus. A null price, a
    // null delta or a zero delta gives "".
    if (originalEP != null && einheitspreisDelta != null && BigDecimal.ZERO.compareTo(einheitspreisDelta) != 0) {
      String sExtraSign = einheitspreisDelta.compareTo(BigDecimal.ZERO) > 0 ? "+" : "";
      sDeltaEP = "(" + NumberToFormat.format2(originalEP) + "\u20ac " + sExtraSign + NumberToFormat.format2(einheitspreisDelta) + "%)";
    } else {
      sDeltaEP = "";
    }
    return sDeltaEP;
  }

  static void updateDeltaEntries(List<LeistungPosition> list, ProjectCache projectCache) {
    // Leaves get the mass delta resolved before the unit-price delta; inner nodes only recurse.
    for (LeistungPosition lp : list) {
      if (lp.getLeistung().isEmpty()) {
        updateMasseDelta(lp, projectCache);
        updateEinheitspreisDelta(lp);
      } else {
        updateDeltaEntries(lp.getLeistung(), projectCache);
      }
    }
  }

  /**
   * Merges Leistungspositionen and Bauteile of a copy of the project.
   * Two steps:
   *   1) Leaf nodes for Leistungspositionen
   *   2) Leaf nodes for Bauteile
   *   
   * Additional, all MASSEN entries were adapted wrt. to "delta" fields.
   */
  public static List<LeistungPosition> getAllLeistungPositionen(Project proj) {
    // Uses EXACT_MATCH, so group assignments take part in every equality check.
    return getAllLeistungPositionen(proj, EqualityType.EXACT_MATCH);
  }
  
  public enum EqualityType {
    /**
     * EXACT_MATCH compares group assignments in equals; MERGE_BASED_ON_SOA_ONLY skips them and
     * makes mergeLeafNodes clear the groups of every node it visits.
     */
    EXACT_MATCH,
    MERGE_BASED_ON_SOA_ONLY // merge respecting SOA (but w/o Gruppenzugehörigkeit)
  }
  
  /**
   * Merges Leistungspositionen and Bauteile of a copy of the project.
   * Two steps:
   *   1) Leaf nodes for Leistungspositionen
   *   2) Leaf nodes for Bauteile
   *   
   * Additional, all MASSEN entries were adapted wrt. to "delta" fields.
   * 
   * @param mergeType mergeType.MERGE_BASED_ON_SOA_ONLY: following compare artifacts are NOT considered
   *                      - Gruppenzugehoerigkeit   
   */
  public static List<LeistungPosition> getAllLeistungPositionen(Project proj, EqualityType mergeType) {
    // work on copy!
    Project projCopy = ProjectSerDes.deepCopyJAXB(proj);
    // Everything below works on a deep copy, so the caller's project is not modified; mass
    // references are removed from the copy before any masses are evaluated.
    ProjectUtil.doRemoveMassenReferenzen(projCopy);
    
    List<LeistungPosition> to = projCopy.getLeistung();
    
    // ************************************************************************
    // delta fields --> all delta field operations should happen HERE
    ProjectCache projectCache = new ProjectCache(proj);
    // Deltas are resolved before any merging; afterwards every leaf in the main and Bauteil trees
    // has null delta fields, so the delta comparison in equals no longer tells positions apart.
    updateDeltaEntries(to, projectCache);
    for (Bauteil bt : projCopy.getBauteil()) {
      updateDeltaEntries(bt.getLeistung(), projectCache);
    }
    // ************************************************************************
    
    // step 1) normal Leistungspositionen
    mergeLeafNodes(to, mergeType);
    
    // -------------------------------------------------
    // step 2) Bauteile
    // -------------------------------------------------
    // 2a) merge leaf nodes within Bauteile
    for (Bauteil bt : projCopy.getBauteil()) {
      // Inside each Bauteil only the children of each top-level position are merged; the top-level
      // positions themselves are matched against the main tree in the next loop.
      for (LeistungPosition lpb : bt.getLeistung()) {
        mergeLeafNodes(lpb, mergeType);
      }
    }
    // 2b) merge Bauteil with overall
    for (Bauteil bt : projCopy.getBauteil()) {
      // Bauteile are merged one after another, so a later Bauteil can match positions that an
      // earlier one appended to `to`.
      mergeLeistungen(to, bt.getLeistung(), mergeType, bt.getBauteilMenge());
    }
    // ************************************************************************
    return to;
  }

  public static void mergeLeistungen(List<LeistungPosition> to, List<LeistungPosition> from,
          EqualityType mergeType,
          List<BauteilMenge> btMenge) {
    // For each incoming position the first entry of `to` that is equal in the given mode and has
    // the same unit price becomes the merge target. The incoming subtree is scaled by the
    // BauteilMenge entries first, whether or not a target was found, and the passed objects
    // themselves are changed and attached.
    for (LeistungPosition lpb : from) {
      LeistungPosition thisLP = null;
      // Check for identity
      for (LeistungPosition lp : to) {
        if (LeistungPositionUtil.equals(lp, lpb, mergeType)
                && equalsBigDecimal(PositionUtil.getEinheitspreis(lp), PositionUtil.getEinheitspreis(lpb))
                ) {
          thisLP = lp;
          break;
        }
      }
      // A null btMenge leaves the masses unscaled.
      if (btMenge != null) {
        // factor into mass entries!
        // subtree!
        LeistungPositionUtil.adaptMassenSubtree(lpb, btMenge);
      }
      if (thisLP == null) {
        // add WHOLE subtree (as is)
        to.add(lpb);
      } else {
        // matching found --> merge subtree
        if (!thisLP.getLeistung().isEmpty()) {
          // recursive subtree merge
          LeistungPositionUtil.mergeLeistungPositionen(thisLP, lpb, mergeType);
        } else {
          // A leaf target that meets an incoming inner node is logged as inconsistent, yet the
          // incoming node's own masses are still appended below.
          if (!lpb.getLeistung().isEmpty()) {
            // inconsistency detected
            // --> should be same morphology for all Bauteile

            // note inconsistency
            LOGGER.severe("Inconsistency for " + thisLP.getId() + " (Leaf node vs. not leaf node in Bauteil)");
          }

          // note: Masse already adapted before
          // --> simply append Massen (w/o further operations)
          // to: thisLP
          thisLP.getMasse().addAll(lpb.getMasse());
        }
      }
    }
  }

  /**
   *
   * @param containsNP must be provided as 'false' by default
   */
  public static char getNumericPaddingCharacter(String s, boolean containsNP) {
    // Picks the left-padding character for compareNumericId. Example: "9" against "10" pads with
    // space to " 9", which sorts before "10"; "A" against "10" pads with tilde to "~A", which
    // sorts after it; an id in the Neupreis list pads with DEL and sorts after both. Null or empty
    // ids get a space.
    char c = CHAR_SPACE; // space by default
    if (s != null && !s.isEmpty()) {
      if (containsNP) {
        c = CHAR_DEL;
      } else {
        if (Character.isDigit(s.charAt(0))) {
          // space
          c = CHAR_SPACE;
        } else {
          // high character
          c = CHAR_TILDE;
        }
      }
    }
    return c;
  }

  /**
   *
   * @param neupreisIds can be 'null'
   */
  public static int compareNumericComposedIds(String idComposed1, String idComposed2, List<String> neupreisIds) {
    // Splits both ids at dots and compares segment by segment. Each segment is split at its first
    // underscore into prefix and code; prefixes must match, then codes are compared numerically
    // after dropping leading zeros, and only the first segment consults neupreisIds. When one id
    // runs out first it sorts first, so "01.02" precedes "01.02.03". Example: "1.10" against "1.9"
    // ties on "1", then "10" against "9" pads to " 9", so "1.10" sorts after.
    String[] ids1 = idComposed1.split("\\.");
    String[] ids2 = idComposed2.split("\\.");

    int maxLen = Math.max(ids1.length, ids2.length);
    int c = 0;
    for (int i = 0; i < maxLen; i++) {
      if (i < ids1.length && i < ids2.length) {
        String i1 = ids1[i];
        String i2 = ids2[i];
        IdSplit is1 = splitId(i1);
        IdSplit is2 = splitId(i2);
        int cPfx = StringUtil.compare(is1.pfx, is2.pfx);
        if (cPfx == 0) {
          String kodex1 = trimLeadingZeros(is1.codex());
          String kodex2 = trimLeadingZeros(is2.codex());
          c = compareNumericId(kodex1, kodex2, i == 0 ? neupreisIds : null);
          if (c != 0) {
            break;
          }
        } else {
          // prefixes are different
          c = cPfx;
          break;
        }
      } else if (i >= ids1.length) {
        c = -1;
        break;
      } else {
        // (i >= ids2.length)
        c = 1;
        break;
      }
    }
    return c;
  }
  
  /**
   * Parts of one id segment; pfx is null when the segment has no underscore.
   */
  record IdSplit(String pfx, String codex) {}
  
  static IdSplit splitId(String s) {
    // Example: "AB_007" gives prefix "AB" and code "007", "007" gives no prefix and code "007",
    // and "A_B_1" splits at the first underscore into "A" and "B_1"; null gives both parts null.
    String pfx = null;
    String kodex = null;
    if (s != null) {
      int iUnderscore = s.indexOf('_');
      if (iUnderscore != -1) {
        pfx = s.substring(0, iUnderscore);
        kodex = s.substring(iUnderscore+1); // remove
      } else {
        kodex = s;
      }
    }
    return new IdSplit(pfx, kodex);
  }
  
  static String trimLeadingZeros(String s) {
    // The regex removes leading zeros but never the last character: "007" becomes "7" and "000"
    // becomes "0", so an all-zero code stays comparable. Null and empty strings are returned
    // unchanged.
    if (s != null && !s.isEmpty() && s.charAt(0) == '0') {
      //trim
      s = s.replaceFirst("^0+(?!$)", "");
    }
    return s;
  }

  /**
   *
   * @param neupreisIds can be 'null'
   */
  public static int compareNumericId(String s1, String s2, List<String> neupreisIds) {
    // Nulls become "", then both strings are padded on the left to a common length so that plain
    // String.compareTo behaves like a numeric comparison for digit codes. If either code is in
    // neupreisIds the target length grows by one, giving a Neupreis code at least one DEL in
    // front. Example with neupreisIds ["5"]: "5" against "12" pads to DEL DEL "5" and " 12", so
    // the Neupreis code sorts after; "5" against "7" becomes DEL "5" against " 7" with the same
    // effect.
    s1 = s1 == null ? "" : s1;
    boolean containsNP1 = neupreisIds != null && neupreisIds.contains(s1);
    s2 = s2 == null ? "" : s2;
    boolean containsNP2 = neupreisIds != null && neupreisIds.contains(s2);

    char c1 = getNumericPaddingCharacter(s1, containsNP1);
    char c2 = getNumericPaddingCharacter(s2, containsNP2);

    if (s1.length() != s2.length()) {
      // padding on the left
      int maxLen = Math.max(s1.length(), s2.length());
      if (containsNP1 || containsNP2) {
        maxLen = maxLen + 1;
      }
      s1 = StringUtil.padLeft(s1, maxLen, c1);
      s2 = StringUtil.padLeft(s2, maxLen, c2);
    } else {
      if (containsNP1 || containsNP2) {
        // always increase BOTH strings by one character
        // to allow for lexical ordering without the need to switch to numeric ordering
        int len2 = s1.length() + 1;
        s1 = StringUtil.padLeft(s1, len2, c1);
        s2 = StringUtil.padLeft(s2, len2, c2);
      }
      // else tie breaker not needed
    }
    // The result is the raw String.compareTo difference, so callers should test only its sign.
    return s1.compareTo(s2);
  }
  
  static Comparator<LeistungPosition> getKodexComparator(boolean sortNumeric, List<String> neupreisIds) {
    // The numeric comparator hands the raw ids to compareNumericId, without the prefix split and
    // zero trimming of compareNumericComposedIds, and reports 0 when either position is null.
    Comparator<LeistungPosition> lpComparator;
    if (sortNumeric) {
      lpComparator = (lp1, lp2) -> {
        if (lp1 == null || lp2 == null) {
          return 0;
        } else {
          return compareNumericId(lp1.getId(), lp2.getId(), neupreisIds);
        }
      };
    } else {
      lpComparator = lexicalComparatorDefault;
    }
    return lpComparator;
  }

  public static void sortLeistungPositionen(List<LeistungPosition> lps, boolean sortNumeric, List<String> neupreisIds) {
    // Sorts in place; neupreisIds applies to the top level only, since children are sorted with
    // null.
    Comparator<LeistungPosition> lpComparator = getKodexComparator(sortNumeric, neupreisIds);

    // ascending
    lps.sort(lpComparator);

    for (LeistungPosition lp : lps) {
      if (!lp.getLeistung().isEmpty()) {
        sortLeistungPositionen(lp.getLeistung(), sortNumeric, null);
      }
    }
  }

  /**
   * Numbers leaves in depth-first order starting at 1, skipping leaves for which
   * PositionUtil.getMasse returns null. Each number is the map size plus one, so numbering
   * continues after any entries already in nrs. Keys are LeistungUIDs built from the dotted path,
   * e.g. a leaf "03" under "01" and "02" gets "01.02.03".
   */
  public static void assignNrsAuto(ProjectCache projCache, List<LeistungPosition> lps, String parentId, Map<LeistungUID, String> nrs) {
    // ONLY assign if massen (e.g. not missing/incomplete)
    for (LeistungPosition lp : lps) {
      if (lp.getLeistung().isEmpty()) {
        BigDecimal bdM = PositionUtil.getMasse(lp, projCache);
        if (bdM != null) {
          // entry available
          // assign new Nr (automatic)
          LeistungUID luid = new LeistungUID(parentId, lp);
          nrs.put(luid, String.valueOf(nrs.size() + 1)); // index is NOT zero based!
        }
      } else {
        // recursive call
        String newParent = (parentId == null ? lp.getId() : parentId + "." + lp.getId());
        assignNrsAuto(projCache, lp.getLeistung(), newParent, nrs);
      }
    }
  }

  /**
   * Gives every leaf an entry: the "NrUserdefined" info of the matching merged info position when
   * it is non-empty, otherwise null. An entry already present for the same key is left alone by
   * the fallback.
   */
  public static void assignNrsManual(List<LeistungPosition> lps, String parentId,
          Map<LeistungUID, String> nrs,
          List<InfoPositionMerged> infoPositions) {
    for (LeistungPosition lp : lps) {
      if (lp.getLeistung().isEmpty()) {
        LeistungUID luid = new LeistungUID(parentId, lp);

        // check pre-assigned nr (user defined)
        InfoPositionMerged ipm = InfoPositionMergedUtil.getInfoPosition(infoPositions, luid);
        if (ipm != null && ipm.getInfos() != null) {
          String nr = InfosUtil.getString(ipm.getInfos(), "NrUserdefined");
          if (nr != null && !nr.isEmpty()) {
            nrs.put(luid, nr);
          }
        }
        if (!nrs.containsKey(luid)) {
          // fallback
          nrs.put(luid, null);
        }
      } else {
        // recursive call
        String newParent = (parentId == null ? lp.getId() : parentId + "." + lp.getId());
        assignNrsManual(lp.getLeistung(), newParent, nrs, infoPositions);
      }
    }
  }

  public static boolean containsGruppeWert(List<PositionGruppe> gruppen, Gruppe g, String gw) {
    // A null group imposes no condition. If the position is assigned a value of the group, that
    // value's id must equal gw after trimming both; if it is not assigned, only a null or blank gw
    // matches. Example: an assigned value id "B" matches " B " but not "C".
    boolean cg = true; // true by default for NULL ==> Gruppe not defined
    if (g != null) {
      int windex = GruppenUtil.getGruppeWertIndex(gruppen, g);
      if (windex >= 0) {
        gw = gw == null ? "" : gw.trim();
        Gruppe.Wert w = g.getWert().get(windex);
        String w1 = w.getId() == null ? "" : w.getId().trim();
        // check EQUALITY
        cg = w1.equals(gw);
      } else {
        // Gruppenwert missing
        cg = (gw == null || gw.trim().isEmpty());
      }
    }
    return cg;
  }

  /**
   * Leistung, Typ, Arbeitskategorie und Gruppen [aktive Gruppe ENTWEDER angebunden ODER Gruppe=NULL]
   *
   */
  public static boolean containsAll(LeistungPosition lp,
          LeistungTyp lt, String arbeitskategorie, Gruppe g1, String gw1, Gruppe g2, String gw2, Gruppe g3, String gw3) {
    // For a leaf all five criteria must hold on that leaf; for an inner node it is enough that one
    // leaf below meets them all. A group whose id is "TEILABSCHNITT" is not checked against the
    // position's groups, since Teilabschnitt values are kept on the Masse entries. A null lt
    // matches no leaf, because the leaf's type is normalised to NACH_MASS before comparing.
    boolean contains;
    if (lp.getLeistung().isEmpty()) {
      // leaf node
      boolean ct = LeistungPositionUtil.containsTyp(lp, lt);
      boolean ca = LeistungPositionUtil.containsSOA(lp, arbeitskategorie);
      // check "Teilabschnitt"
      boolean isTA1 = g1 != null && StringUtil.compare(g1.getId(), "TEILABSCHNITT") == 0; // Marker
      boolean cg1 = isTA1 ? true : LeistungPositionUtil.containsGruppeWert(lp.getGruppe(), g1, gw1);
      boolean isTA2 = g2 != null && StringUtil.compare(g2.getId(), "TEILABSCHNITT") == 0; // Marker
      boolean cg2 = isTA2 ? true : LeistungPositionUtil.containsGruppeWert(lp.getGruppe(), g2, gw2);
      boolean isTA3 = g3 != null && StringUtil.compare(g3.getId(), "TEILABSCHNITT") == 0; // Marker
      boolean cg3 = isTA3 ? true : LeistungPositionUtil.containsGruppeWert(lp.getGruppe(), g3, gw3);
      contains = ct && ca && cg1 && cg2 && cg3;
    } else {
      // recursive call
      contains = LeistungPositionUtil.containsAll(lp.getLeistung(), lt, arbeitskategorie, g1, gw1, g2, gw2, g3, gw3);
    }
    return contains;
  }

  /**
   * Returns true if at least one element of the list contains all criteria
   */
  private static boolean containsAll(List<LeistungPosition> lps,
          LeistungTyp lt, String arbeitskategorie, Gruppe g1, String gw1, Gruppe g2, String gw2, Gruppe g3, String gw3) {
    // Stops at the first entry that matches.
    for (LeistungPosition lp : lps) {
      boolean contains = containsAll(lp, lt, arbeitskategorie, g1, gw1, g2, gw2, g3, gw3);
      if (contains) {
        return true;
      }
    }
    return false;
  }

  /**
   * Leistung, Typ und Arbeitskategorie
   *
   */
  public static boolean containsAll(LeistungPosition lp,
          LeistungTyp lt, String arbeitskategorie) {
    // Same as the group variant but with only type and Arbeitskategorie, both checked on the same
    // leaf.
    boolean contains;
    if (lp.getLeistung().isEmpty()) {
      // leaf node
      boolean ct = LeistungPositionUtil.containsTyp(lp, lt);
      boolean ca = LeistungPositionUtil.containsSOA(lp, arbeitskategorie);
      contains = ct && ca;
    } else {
      // recursive call
      contains = LeistungPositionUtil.containsAll(lp.getLeistung(), lt, arbeitskategorie);
    }
    return contains;
  }

  /**
   * Returns true if at least one element of the list contains LeistungTyp and Arbeitskategorie
   */
  private static boolean containsAll(List<LeistungPosition> lps,
          LeistungTyp lt, String arbeitskategorie) {
    for (LeistungPosition lp : lps) {
      boolean contains = containsAll(lp, lt, arbeitskategorie);
      if (contains) {
        return true;
      }
    }
    return false;
  }

  /**
   * Update "Gruppen" information after merge of two positions when the
   * positions are the same exclusive their groups
   */
  public static void updateGruppen(Project proj, String composedId, LeistungPosition from, LeistungPosition to) {
    // Applies the change to the main tree and to every Bauteil tree; a null project does nothing.
    if (proj != null) {
      Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
      updateGruppen(abrechnung, null, proj.getLeistung(), composedId, from, to);
      for (Bauteil bt : proj.getBauteil()) {
        updateGruppen(abrechnung, null, bt.getLeistung(), composedId, from, to);
      }
    }
  }

  /**
   * Store "Gruppen" information in LeistungPosition and MassbuchPosition.
   *
   * Recursive operation: traverse tree and check id
   *
   * @param parentId null beim ersten Aufruf
   */
  private static void updateGruppen(Project.Abrechnung abrechnung, String parentId, List<LeistungPosition> lps,
          String composedId, LeistungPosition from, LeistungPosition to) {
    // Acts only on leaves whose dotted id equals composedId and which equal `from` exactly, groups
    // included. Their Massbuch positions are looked up by the key of `from` and of `to`: with only
    // the `from` entry, its groups are replaced so it carries the `to` key; with both, variants
    // and progress entries are copied onto `to`, re-sorted and cleared on `from`; with neither or
    // only `to`, the Massbuch stays as it is. Finally the leaf receives deep copies of the `to`
    // groups.
    for (LeistungPosition lp : lps) {
      String thisId = parentId == null ? lp.getId() : parentId + "." + lp.getId();

      if (lp.getLeistung().isEmpty() && StringUtil.compare(thisId, composedId, true) == 0) {
        if (LeistungPositionUtil.equals(lp, from, EqualityType.EXACT_MATCH)) {
          // keep this!
          LOGGER.info("Same *exact* position found for " + thisId);

          // Vorgang
          //  1) Massbuch Position-s suchen
          //  2) "Variante" oder "Abrechnung" kopieren auf to
          //  3) "Gruppe" kopieren auf Leistung
          // Sonderfall:
          //  A) Massbuch Position-s NICHT vorhanden ==> einfache Kopie von "Gruppe"
          //  B) Massbuch Position-s fuer "from" und "to" vorhanden
          //     ==> Kopie von "Variante" oder "Abrechnung" auf "to" Massbuch Position-s
          //     ==> danach Vorgang oben
          MassbuchPosition mbpFrom = MassbuchUtil.getMassbuchPosition(abrechnung.getMassbuch(), composedId, from.isNeupreis(), from.getTyp(),
                  from.getArbeitskategorie(), from.getGruppe());
          MassbuchPosition mbpTo = MassbuchUtil.getMassbuchPosition(abrechnung.getMassbuch(), composedId, to.isNeupreis(), to.getTyp(),
                  to.getArbeitskategorie(), to.getGruppe());

          if (mbpFrom == null && mbpTo == null) {
            // case A
            LOGGER.info("Massbuch Position not found for 'from' and 'to' --> do nothing more");
          } else if (mbpFrom != null && mbpTo == null) {
            // case A
            LOGGER.info("Massbuch Position found for 'from' but not for 'to' --> just update gruppen");
            // just update gruppen
            mbpFrom.getGruppe().clear();
            for (PositionGruppe pg : to.getGruppe()) {
              // Deep copies keep the Massbuch entry from sharing PositionGruppe objects with the
              // `to` position.
              mbpFrom.getGruppe().add(ProjectSerDes.deepCopyJAXB(pg));
            }
          } else if (mbpFrom == null && mbpTo != null) {
            // "from" not used, "to" Massbuch ok
            // ==> just leave as is
            LOGGER.info("Massbuch Position not found for 'from' but for 'to' --> just leave as is");
          } else if (mbpFrom != null && mbpTo != null) {
            // case B
            LOGGER.info("Massbuch Position found for 'from' and for 'to' --> merge Variante/Abrechnung");
            // consistency checks
            if (!mbpFrom.getWeitervergabe().isEmpty() || !mbpTo.getWeitervergabe().isEmpty()) {
              // Weitervergaben ==> nicht unterstuetzt
              throw new RuntimeException("Operation nicht unterstützt wenn es Weitervergaben gibt");
            }

            // just copy MB-variants new to MB (with deep copy)
            for (MasseVariante mv : mbpFrom.getMasseVariante()) {
              mbpTo.getMasseVariante().add(ProjectSerDes.deepCopyJAXB(mv));
            }
            // Sorting with the Massbuch comparators places the copied variants among the existing
            // ones instead of leaving them at the end; progress entries are sorted the same way
            // below.
            mbpTo.getMasseVariante().sort(MassbuchUtil.varComparator);
            mbpFrom.getMasseVariante().clear();

            for (MasseBaufortschritt bf : mbpFrom.getMasseBaufortschritt()) {
              mbpTo.getMasseBaufortschritt().add(ProjectSerDes.deepCopyJAXB(bf));
            }
            mbpTo.getMasseBaufortschritt().sort(MassbuchUtil.bfComparator);
            mbpFrom.getMasseBaufortschritt().clear();
          } else {
            throw new RuntimeException("Unsupported Operation");
          }

          // Gruppen anpassen
          lp.getGruppe().clear();
          for (PositionGruppe pg : to.getGruppe()) {
            // Deep copies again, so the leaf and `to` end up with separate group objects.
            lp.getGruppe().add(ProjectSerDes.deepCopyJAXB(pg));
          }
        }
      } else {
        // recursive call
        updateGruppen(abrechnung, thisId, lp.getLeistung(), composedId, from, to);
      }
    }
  }

  /**
   * Returns true, if at least one LeistungPosition is contained in "lp" that is
   * member in "Gruppe" of GruppenWert "gw"
   *
   */
  public static boolean containsGruppenWert(LeistungPosition lp,
          GruppenWert gw) {
    // A leaf matches through filterMatchGruppe; an inner node matches when any leaf below it does.
    boolean contains;
    if (lp.getLeistung().isEmpty()) {
      // leaf node
      contains = filterMatchGruppe(lp, gw);
    } else {
      // recursive call
      contains = containsGruppenWert(lp.getLeistung(), gw);
    }
    return contains;
  }

  /**
   * Returns true if at least one element of the list is member in "Gruppe" of
   * GruppenWert "gw"
   */
  private static boolean containsGruppenWert(List<LeistungPosition> lps,
          GruppenWert gw) {
    for (LeistungPosition lp : lps) {
      boolean contains = containsGruppenWert(lp, gw);
      if (contains) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true if at least one LeistungPosition is contained in "lp" that has
   * the same SOA "Arbeitskategorie"
   *
   */
  public static boolean containsSOA(LeistungPosition lp,
          String arbeitskategorie) {
    // A leaf matches when its trimmed Arbeitskategorie equals the trimmed argument, null counting
    // as ""; an inner node matches when any leaf below does.
    boolean contains;
    if (lp.getLeistung().isEmpty()) {
      // leaf node
      String ak2 = lp.getArbeitskategorie() == null ? "" : lp.getArbeitskategorie().trim();
      arbeitskategorie = arbeitskategorie == null ? "" : arbeitskategorie.trim();
      contains = arbeitskategorie.equals(ak2);
    } else {
      // recursive call
      contains = containsSOA(lp.getLeistung(), arbeitskategorie);
    }
    return contains;
  }

  /**
   * Returns true if at least one element of the list contains same Arbeitskategorie
   */
  private static boolean containsSOA(List<LeistungPosition> lps,
          String arbeitskategorie) {
    for (LeistungPosition lp : lps) {
      boolean contains = containsSOA(lp, arbeitskategorie);
      if (contains) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true, if at least one list element for lts contains match for of
   * LeistungTyp
   */
  static boolean containsTyp(List<LeistungPosition> lps, LeistungTyp... lts) {
    for (LeistungPosition lp : lps) {
      boolean contains = containsTyp(lp, lts);
      if (contains) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true, if at least one list element for lts contains match for of
   * LeistungTyp
   */
  public static boolean containsTyp(LeistungPosition lp, LeistungTyp... lts) {
    // A leaf matches when its type, with null read as NACH_MASS, is among lts; a null or empty lts
    // matches nothing. An inner node matches when any leaf below does.
    boolean contains = false;
    if (lp.getLeistung().isEmpty()) {
      // leaf node
      LeistungTyp ltOther = lp.getTyp() == null ? LeistungTyp.NACH_MASS : lp.getTyp();
      if (lts != null) {
        for (LeistungTyp lt : lts) {
          if (lt == ltOther) {
            contains = true;
            break;
          }
        }
      }
    } else {
      // recursive call
      contains = containsTyp(lp.getLeistung(), lts);
    }
    return contains;
  }

  /**
   * Returns true, if at least one list element matches one of the InfoTyp entries
   */
  static boolean containsNeupreis(List<LeistungPosition> lps, InfoTyp... lts) {
    for (LeistungPosition lp : lps) {
      boolean contains = containsNeupreis(lp, lts);
      if (contains) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true, if a leaf node matches one of the InfoTyp entries
   * (e.g. only true if Sternchenposition AND no Preisanalyse)
   */
  public static boolean containsNeupreis(LeistungPosition lp, InfoTyp... lts) {
    // Kinds for a leaf: STERNCHENPOSITION needs Neupreis without Preisanalyse and without
    // Marktpreiserhebung as reported by PositionUtil; the MIT_ kinds need Neupreis plus the
    // respective record; the NUR_ kinds need the record without Neupreis. A Neupreis leaf with
    // both records matches both MIT_ kinds. Example: a Neupreis leaf with only a Preisanalyse
    // matches STERNCHENPOSITION_MIT_PREISANALYSE but not STERNCHENPOSITION.
    boolean contains = false;
    if (lp.getLeistung().isEmpty()) {
      // leaf node
      boolean isNeupreis = lp.isNeupreis() == null ? false : lp.isNeupreis();

      // IMPORTANT:
      //  Sternchenposition available if Sternchenposition && NOT hasPreisanalyse
      boolean hasPreisanalyse = PositionUtil.hasPreisanalyse(lp);
      boolean hasMarktpreisErhebung = PositionUtil.hasMarktpreisErhebung(lp);
      if (lts != null) {
        for (InfoTyp lt : lts) {
          if (lt == InfoTyp.STERNCHENPOSITION && isNeupreis && !hasPreisanalyse  && !hasMarktpreisErhebung) {
            contains = true;
            break;
          } else if (lt == InfoTyp.STERNCHENPOSITION_MIT_PREISANALYSE && isNeupreis && hasPreisanalyse) {
            contains = true;
            break;
          } else if (lt == InfoTyp.NUR_PREISANALYSE && !isNeupreis && hasPreisanalyse) {
            contains = true;
            break;
          } else if (lt == InfoTyp.STERNCHENPOSITION_MIT_MARKTPREISERHEBUNG && isNeupreis && hasMarktpreisErhebung) {
            contains = true;
            break;
          } else if (lt == InfoTyp.NUR_MARKTPREISERHEBUNG && !isNeupreis && hasMarktpreisErhebung) {
            contains = true;
            break;
          }
        }
      }
    } else {
      // recursive call
      contains = containsNeupreis(lp.getLeistung(), lts);
    }
    return contains;
  }

  /**
   * Filters LeistungPositionen matching LeistungTyp lt, if corresponding
   * parent LeistungPosition contains a LeaftNode with matching Typ.
   *
   */
  public static void filterTyp(List<LeistungPosition> lps, LeistungTyp... lts) {
    // Keeps an entry when it, or some leaf below it, has one of the types, then prunes the kept
    // entry's children the same way; removals are collected and applied after the loop, since the
    // list cannot be changed while it is iterated. Every kept inner node thus still has at least
    // one matching leaf.
    List<LeistungPosition> toRemove = new ArrayList<>();
    for (LeistungPosition lp : lps) {
      boolean containsTyp;
      if (lp.getLeistung().isEmpty()) {
        // LeafNode
        containsTyp = containsTyp(lp, lts);
      } else {
        containsTyp = containsTyp(lp.getLeistung(), lts);
      }

      if (containsTyp) {
        // select this position
        // and recursively all children
        if (!lp.getLeistung().isEmpty()) {
          filterTyp(lp.getLeistung(), lts);
        }
      } else {
        // deselect this position
        toRemove.add(lp);
      }
    }

    lps.removeAll(toRemove);
  }

  /**
   * Kinds tested by containsNeupreis and filterNeupreis.
   */
  public enum InfoTyp {
    STERNCHENPOSITION,
    STERNCHENPOSITION_MIT_PREISANALYSE,
    NUR_PREISANALYSE,
    STERNCHENPOSITION_MIT_MARKTPREISERHEBUNG,
    NUR_MARKTPREISERHEBUNG
  }

  public static void filterNeupreis(List<LeistungPosition> lps, InfoTyp... lts) {
    // Same pruning scheme as filterTyp, with containsNeupreis as the test.
    List<LeistungPosition> toRemove = new ArrayList<>();
    for (LeistungPosition lp : lps) {
      boolean containsTyp;
      if (lp.getLeistung().isEmpty()) {
        // LeafNode
        containsTyp = containsNeupreis(lp, lts);
      } else {
        containsTyp = containsNeupreis(lp.getLeistung(), lts);
      }

      if (containsTyp) {
        // select this position
        // and recursively all children
        if (!lp.getLeistung().isEmpty()) {
          filterNeupreis(lp.getLeistung(), lts);
        } // else end of recursion found
      } else {
        // deselect this position
        toRemove.add(lp);
      }
    }

    lps.removeAll(toRemove);
  }

  /**
   * UNIQUE Arbeitskategorien which are used in LEAF NODES sorted ascending!
   * Attached Bauteil positions are recursively included
   */
  public static List<String> getArbeitskategorien(Project proj) {
    // Example: leaves "B", " A ", null and "A" across the main and Bauteil trees give ["", "A",
    // "B"]; "" sorts first in natural String order.
    List<String> arbeitskategorien = new ArrayList<>();
    collectArbeitskategorien(arbeitskategorien, proj.getLeistung());
    for (Bauteil bt : proj.getBauteil()) {
      if (!bt.getLeistung().isEmpty()) {
        collectArbeitskategorien(arbeitskategorien, bt.getLeistung());
      }
    }

    Collections.sort(arbeitskategorien); // ascending
    return arbeitskategorien;
  }

  /**
   * UNIQUE Arbeitskategorien which are used in LEAF NODES sorted ascending!
   *
   * --> Bauteile are NOT included in this method, i.e. only 'leistungen' are
   * checked
   */
  public static List<String> getArbeitskategorien(List<LeistungPosition> leistungen) {
    // Same result restricted to the given list.
    List<String> arbeitskategorien = new ArrayList<>();
    collectArbeitskategorien(arbeitskategorien, leistungen);
    Collections.sort(arbeitskategorien); // ascending
    return arbeitskategorien;
  }

  /**
   * Returns wertRef if found among the Werte of "teilabschnitt" or NULL if not found
   */
  public static String getUpdatedTeilabschnittWertRef(Gruppe teilabschnitt, String wertRef) {
    // Returns wertRef only when it is the id of a Wert of the given group, otherwise null, so
    // unknown Teilabschnitte are treated like unassigned ones. Example: with Werte "A" and "B",
    // "A" stays "A" and "C" becomes null.
    if (wertRef == null)
      return null;
    
    for (Gruppe.Wert wert : teilabschnitt.getWert()) {
      if (wert.getId().equals(wertRef)) {
        return wertRef;
      }
    }
    return null;
  }

  static LeistungsverzeichnisGruppe getLeistungsverzeichnisGruppe(List<LeistungsverzeichnisGruppe> list, String wertRef) {
    // A null wertRef finds the row whose name is null, the unassigned one; otherwise the first row
    // with that name is returned.
    for (LeistungsverzeichnisGruppe lvg : list) {
      String name = lvg.getName();
      if (name == null && wertRef == null)
        return lvg;
      if (name != null && name.equals(wertRef))
        return lvg;
    }
    return null;
  }

  static void collectBetraegeUpdateBetrag(LeistungsverzeichnisGruppe lvg, LeistungTyp lt, BigDecimal betrag2Add) {
    // A null type counts as NACH_MASS. The matching column becomes ZERO when it was null and a
    // null amount adds nothing, so a call with null still turns an empty column into 0. Example:
    // an empty column plus 12.50 gives 12.50.
    if (lt == null)
      lt = LeistungTyp.NACH_MASS;
    switch (lt) {
      case NACH_MASS -> {
        BigDecimal bdAM = lvg.getAufMassPreis() == null ? BigDecimal.ZERO : lvg.getAufMassPreis();
        if (betrag2Add != null) {
          bdAM = bdAM.add(betrag2Add);
        }
        lvg.setAufMassPreis(bdAM);
      }
      case PAUSCHAL -> {
        BigDecimal bdP = lvg.getPauschalPreis() == null ? BigDecimal.ZERO : lvg.getPauschalPreis();
        if (betrag2Add != null) {
          bdP = bdP.add(betrag2Add);
        }
        lvg.setPauschalPreis(bdP);
      }
      case SICHERHEIT -> {
        BigDecimal bdS = lvg.getSicherheitsPreis() == null ? BigDecimal.ZERO : lvg.getSicherheitsPreis();
        if (betrag2Add != null) {
          bdS = bdS.add(betrag2Add);
        }
        lvg.setSicherheitsPreis(bdS);
      }
    }
  }

  /**
   * Collects for Teilabschnitt "Massen" and update "betrag" per Teilabschnitt
   * in corresponding LeistungsVerzeichnisGruppe!
   *
   * Same method for isTeilabschnitt == true and isTeilabschnitt== false because
   * of different ways to access VALUE!
   */
  static void collectBetraege(List<LeistungsverzeichnisGruppe> list, List<LeistungPosition> leistungen, Gruppe gruppe, boolean isTeilabschnitt,
          ProjectCache projectCache) {

    // A position counts as priced when it has a unit price, not by being a leaf; positions without
    // a price are descended into. Eventual positions use price ZERO, so they still create rows and
    // columns but add 0. In Teilabschnitt mode each mass is booked to the row of its
    // Teilabschnitt; otherwise the masses are summed and booked once to the row of the position's
    // group value.
    for (LeistungPosition lp : leistungen) {

      BigDecimal bdEP;
      // eventual position does NOT add to price
      if (lp.isEventualPosition() != null && lp.isEventualPosition()) {
        bdEP = BigDecimal.ZERO;
      } else {
        bdEP = PositionUtil.getEinheitspreisIncludingDelta(lp);
      }

      if (bdEP != null) {
        if (isTeilabschnitt) {
          // determine Teilabschnitt
          // --> ONLY from Masse
          for (Masse m : lp.getMasse()) {
            // NULL or AVAILABLE!
            String wertRef = getUpdatedTeilabschnittWertRef(gruppe, m.getTeilabschnitt());
            LeistungsverzeichnisGruppe lvg = getLeistungsverzeichnisGruppe(list, wertRef);
            if (lvg == null) {
              // The unassigned row and one row per Wert are created up front by
              // getLeistungsbeschreibungenTeilabschnitt, so this fires only for a list not
              // prepared that way.
              throw new RuntimeException("Unsupported Teilabschnitt: " + m.getTeilabschnitt());
            } else {
              String formel = MassenUtil.getFormel(m, projectCache);
              BigDecimal masse = MassenUtil.getMasse(formel, projectCache);
              if (masse == null) {
                masse = BigDecimal.ZERO; // for further operations further down!! * 0 => 0
              }
              // Amount equals unit price times mass at the project's mass-amount precision, e.g.
              // 10 times 2.5 gives 25; a mass that cannot be computed counts as 0.
              BigDecimal betrag = BigDecimalUtil.multiply(projectCache.getMassenAmountPrecision(), bdEP, masse);
              collectBetraegeUpdateBetrag(lvg, lp.getTyp(), betrag);
            }
          }
        } else {
          // Stays null when no mass can be computed; the row is then still created and its column
          // set to 0.
          BigDecimal betrag = null;
          for (Masse m : lp.getMasse()) {
            BigDecimal bdm = MassenUtil.getMasse(m, projectCache); // NULL or AVAILABLE!
            if (bdm != null) {
              if (betrag == null) {
                betrag = BigDecimalUtil.multiply(projectCache.getMassenAmountPrecision(), bdEP, bdm);
              } else {
                betrag = betrag.add(BigDecimalUtil.multiply(projectCache.getMassenAmountPrecision(), bdEP, bdm));
              }
            }
          }
          // Rows are keyed by the value id; getLeistungsbeschreibungenSortedAndNamesFixed later
          // swaps ids for names.
          String wertRef = GruppenUtil.getGruppeWertRef(lp.getGruppe(), gruppe.getId());
          LeistungsverzeichnisGruppe lvg = getLeistungsverzeichnisGruppe(list, wertRef);
          // ONLY add if not yet available!
          if (lvg == null) {
            lvg = new LeistungsverzeichnisGruppe();
            lvg.setName(wertRef);
            // idea: get names for target language
            Gruppe.Wert wert = GruppenUtil.getWert(gruppe, wertRef);
            if (wert != null) {
              // German description
              LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(wert.getBeschreibung(), "de");
              if (lsDe != null) {
                lvg.setBeschreibungDe(lsDe.getValue());
              }
              // Italian description
              LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(wert.getBeschreibung(), "it");
              if (lsIt != null) {
                lvg.setBeschreibungIt(lsIt.getValue());
              }
            }
            list.add(lvg);
          }

          collectBetraegeUpdateBetrag(lvg, lp.getTyp(), betrag);
        }
      } else {
        // recursive step
        LeistungPositionUtil.collectBetraege(list, lp.getLeistung(), gruppe, isTeilabschnitt, projectCache);
      }
    }
  }

  private static List<LeistungsverzeichnisGruppe> getLeistungsbeschreibungenTeilabschnitt(List<LeistungPosition> leistungenAll, Gruppe gruppe,
          ProjectCache projectCache) {
    // Builds one row for unassigned masses (name null) plus one per Wert in configured order, with
    // German and Italian descriptions, before booking any amounts, so every Teilabschnitt appears
    // even without masses.
    List<LeistungsverzeichnisGruppe> list = new ArrayList<>();
    // create "empty" entries for all Teilabschnitte

    // always separate entry for  "nicht gesetzt" Teilabschnitt
    LeistungsverzeichnisGruppe lvgUnassigned = new LeistungsverzeichnisGruppe();
    list.add(lvgUnassigned);
    lvgUnassigned.setName(null);
    for (Gruppe.Wert w : gruppe.getWert()) {
      LeistungsverzeichnisGruppe lvg = new LeistungsverzeichnisGruppe();
      list.add(lvg);
      lvg.setName(w.getId());
      LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(w.getBeschreibung(), "de");
      if (lsDe != null) {
        lvg.setBeschreibungDe(lsDe.getValue());
      }
      LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(w.getBeschreibung(), "it");
      if (lsIt != null) {
        lvg.setBeschreibungIt(lsIt.getValue());
      }
    }

    collectBetraege(list, leistungenAll, gruppe, true, projectCache);

    return list;
  }

  /**
   * Column totals over a set of rows.
   */
  public static record LeistungenTyp(BigDecimal nachMass, BigDecimal pauschal, BigDecimal sicherheit) {
  }

  public static LeistungenTyp getLeistungenTyp(List<LeistungsverzeichnisGruppe> lbs) {
    // Null cells are skipped, so each total starts at ZERO and is never null.
    BigDecimal bdSumNachMass = BigDecimal.ZERO;
    BigDecimal bdSumPauschal = BigDecimal.ZERO;
    BigDecimal bdSumScherheit = BigDecimal.ZERO;
    for (LeistungsverzeichnisGruppe lvg : lbs) {
      if (lvg.getAufMassPreis() != null) {
        bdSumNachMass = bdSumNachMass.add(lvg.getAufMassPreis());
      }
      if (lvg.getPauschalPreis() != null) {
        bdSumPauschal = bdSumPauschal.add(lvg.getPauschalPreis());
      }
      if (lvg.getSicherheitsPreis() != null) {
        bdSumScherheit = bdSumScherheit.add(lvg.getSicherheitsPreis());
      }
    }
    return new LeistungenTyp(bdSumNachMass, bdSumPauschal, bdSumScherheit);
  }

  public static BigDecimal updateSumPercentages(List<LeistungsverzeichnisGruppe> lbs, boolean addSummaryLine) {
    // Totals are computed before the optional sum line is added, so it is not counted twice, and
    // the grand total is set on every row including the sum line. Example: rows (100, 0, 5) and
    // (50, 20, 0) give a sum line (150, 20, 5) and 175 on every row. A null list returns null.
    if (lbs != null) {
      // NACH MASS, PAUSCHAL, SICHERHEIT
      LeistungenTyp leistungenTyp = getLeistungenTyp(lbs);
      if (addSummaryLine) {
        LeistungsverzeichnisGruppe lvgSumLine = new LeistungsverzeichnisGruppe();
        lvgSumLine.setBeschreibungDe("\u2211");
        lvgSumLine.setBeschreibungIt("\u2211");
        lvgSumLine.setAufMassPreis(leistungenTyp.nachMass);
        lvgSumLine.setPauschalPreis(leistungenTyp.pauschal);
        lvgSumLine.setSicherheitsPreis(leistungenTyp.sicherheit);
        lbs.add(lvgSumLine);
      }

      // Gesamtpreis insgesamt Summe zuweisen
      BigDecimal bdSumTotal = leistungenTyp.nachMass.add(leistungenTyp.pauschal).add(leistungenTyp.sicherheit);

      for (LeistungsverzeichnisGruppe lvg : lbs) {
        lvg.setGesamtPreisTotal(bdSumTotal);
      }

      return bdSumTotal;
    }

    return null;
  }

  public static List<LeistungsverzeichnisGruppe> getLeistungsbeschreibungenSortedAndNamesFixed(List<LeistungPosition> leistungenAll,
          Gruppe gruppe, ProjectCache projectCache) {
    // Rows are sorted by the position of their name in gruppe.getWert(); names that match no Wert,
    // such as the null name of the unassigned row, get index -1 and come first, keeping their
    // relative order because List.sort is stable. Sorting must precede renaming, since the
    // comparator matches names against Wert ids.
    List<LeistungsverzeichnisGruppe> lbs = getLeistungsbeschreibungen(leistungenAll, gruppe, projectCache);

    if (lbs != null && !lbs.isEmpty()) {
      // order in list *equals* order in configuration
      // --> check index for each element and apply corresponding comparator!
      Comparator<LeistungsverzeichnisGruppe> comparatorBasedOnOriginalList = (a, b) -> {
        int index1 = -1;
        int index2 = -1;
        for (int i = 0; i < gruppe.getWert().size(); i++) {
          Gruppe.Wert gw = gruppe.getWert().get(i);
          // name of the entry is the ID of the Wert
          if (StringUtil.compare(gw.getId(), a.getName()) == 0) {
            index1 = i;
          }
          if (StringUtil.compare(gw.getId(), b.getName()) == 0) {
            index2 = i;
          }
        }
        // increasing ...
        return Integer.compare(index1, index2);
      };
      lbs.sort(comparatorBasedOnOriginalList);

      // apply "name" instead of "id"
      for (LeistungsverzeichnisGruppe lvg : lbs) {
        // Row names are switched from Wert ids to Wert names; unassigned rows keep their null
        // name.
        String wertRef = lvg.getName();  // should be "id"
        if (wertRef != null) {
          Gruppe.Wert wert = GruppenUtil.getWert(gruppe, wertRef);
          if (wert != null) {
            lvg.setName(wert.getName());
          }
        } // else unassigned entry(s)
      }
    }

    return lbs;
  }

  /**
   * LeistungPositionen are NEEDS TO BE
   * (1) in Tree structure
   * (2) unmerged entries!
   */
  public static List<LeistungsverzeichnisGruppe> getLeistungsbeschreibungen(List<LeistungPosition> leistungenAll, Gruppe gruppe, ProjectCache projectCache) {
    // The group id "TEILABSCHNITT" switches to per-mass booking; any other group books whole
    // positions by their group value.
    if (StringUtil.compare(gruppe.getId(), "TEILABSCHNITT") == 0) {
      return getLeistungsbeschreibungenTeilabschnitt(leistungenAll, gruppe, projectCache);
    } else {
      return getLeistungsbeschreibungenGruppen(leistungenAll, gruppe, projectCache);
    }
  }

  private static List<LeistungsverzeichnisGruppe> getLeistungsbeschreibungenGruppen(List<LeistungPosition> leistungenAll, Gruppe gruppe,
          ProjectCache projectCache) {
    // Rows appear only for group values actually met, in first-seen order.
    List<LeistungsverzeichnisGruppe> list = new ArrayList<>();
    collectBetraege(list, leistungenAll, gruppe, false, projectCache);
    return list;
  }

  private static void getLeistungsbeschreibungenSOA(List<LeistungPosition> leistungen, List<String> soas, Map<String, BigDecimal> betragNachMass,
          Map<String, BigDecimal> betragPauschal, Map<String, BigDecimal> betragSicherheit, ProjectCache projectCache) {
    // Groups leaves by Arbeitskategorie, blank or null as "". A new key starts all three maps at
    // ZERO; the amount from PositionUtil.getBetrag is added to the column of the leaf's type, and
    // a null amount leaves the column as it was. Example: two NACH_MASS leaves in "A1" with 100
    // and 50 and a PAUSCHAL leaf with 30 give 150, 30 and 0.
    for (LeistungPosition lp : leistungen) {
      if (lp.getLeistung().isEmpty()) {
        // leaf node
        String ak = lp.getArbeitskategorie();
        if (ak == null || ak.trim().isEmpty()) {
          ak = "";
        }
        LeistungTyp lt = lp.getTyp() == null ? LeistungTyp.NACH_MASS : lp.getTyp();
        BigDecimal prevBetrag;
        if (!soas.contains(ak)) {
          soas.add(ak); // global list --> unique
          betragNachMass.put(ak, BigDecimal.ZERO);
          betragPauschal.put(ak, BigDecimal.ZERO);
          betragSicherheit.put(ak, BigDecimal.ZERO);
          prevBetrag = BigDecimal.ZERO;
        } else {
          prevBetrag = switch (lt) {
            case NACH_MASS -> betragNachMass.get(ak);
            case PAUSCHAL -> betragPauschal.get(ak);
            case SICHERHEIT -> betragSicherheit.get(ak);
          };
        }

        BigDecimal b = PositionUtil.getBetrag(lp, projectCache);
        if (b != null) {
          BigDecimal newBetrag = prevBetrag.add(b);
          switch (lt) {
            case NACH_MASS ->
              betragNachMass.put(ak, newBetrag);
            case PAUSCHAL ->
              betragPauschal.put(ak, newBetrag);
            case SICHERHEIT ->
              betragSicherheit.put(ak, newBetrag);
          }
        }
      } else {
        // recursive call
        getLeistungsbeschreibungenSOA(lp.getLeistung(), soas, betragNachMass, betragPauschal, betragSicherheit, projectCache);
      }
    }
  }

  /**
   * Kostenindex
   */
  private static void getLeistungsbeschreibungenTOL(List<LeistungPosition> leistungen, Gruppe gruppeTOL
          , List<String> tols, Map<String, BigDecimal> betragNachMass,
          Map<String, BigDecimal> betragPauschal, Map<String, BigDecimal> betragSicherheit, ProjectCache projectCache) {
    // Same bookkeeping as the Arbeitskategorie variant, keyed by the name of the Wert the leaf is
    // assigned in gruppeTOL; a missing assignment, an unknown value or a blank name books under
    // "".
    for (LeistungPosition lp : leistungen) {
      if (lp.getLeistung().isEmpty()) {
        // leaf node
        String tolName = null;
        PositionGruppe pg = GruppenUtil.getGruppe(lp, gruppeTOL);
        if (pg != null) {
          Gruppe.Wert gwTOL = GruppenUtil.getWert(gruppeTOL, pg.getWertRef());
          if (gwTOL != null) {
            tolName = gwTOL.getName();
          }
        }
        
        if (tolName == null || tolName.trim().isEmpty()) {
          tolName = "";
        }
        LeistungTyp lt = lp.getTyp() == null ? LeistungTyp.NACH_MASS : lp.getTyp();
        BigDecimal prevBetrag;
        if (!tols.contains(tolName)) {
          tols.add(tolName); // global list --> unique
          betragNachMass.put(tolName, BigDecimal.ZERO);
          betragPauschal.put(tolName, BigDecimal.ZERO);
          betragSicherheit.put(tolName, BigDecimal.ZERO);
          prevBetrag = BigDecimal.ZERO;
        } else {
          prevBetrag = switch (lt) {
            case NACH_MASS -> betragNachMass.get(tolName);
            case PAUSCHAL -> betragPauschal.get(tolName);
            case SICHERHEIT -> betragSicherheit.get(tolName);
          };
        }

        BigDecimal b = PositionUtil.getBetrag(lp, projectCache);
        if (b != null) {
          BigDecimal newBetrag = prevBetrag.add(b);
          switch (lt) {
            case NACH_MASS ->
              betragNachMass.put(tolName, newBetrag);
            case PAUSCHAL ->
              betragPauschal.put(tolName, newBetrag);
            case SICHERHEIT ->
              betragSicherheit.put(tolName, newBetrag);
          }
        }
      } else {
        // recursive call
        getLeistungsbeschreibungenTOL(lp.getLeistung(), gruppeTOL, tols, betragNachMass, betragPauschal, betragSicherheit, projectCache);
      }
    }
  }

  public static List<LeistungsverzeichnisGruppe> getLeistungsbeschreibungenSOA(List<LeistungPosition> leistungen, ProjectCache projectCache) {
    // Keeps dotted categories as separate rows.
    return getLeistungsbeschreibungenSOA(leistungen, projectCache, false);
  }
  
  /**
   * @param mergeSOAsWithDots Arbeitskategorien mit PUNKT in der ID werden zusammengefasst
   */
  public static List<LeistungsverzeichnisGruppe> getLeistungsbeschreibungenSOA(List<LeistungPosition> leistungen
          , ProjectCache projectCache
          , boolean mergeSOAsWithDots) {
    // (1) list all SOAs
    // (2) separate summation for NACH_MASS, PAUSCHAL, SICHERHEIT entries
    List<String> soas = new ArrayList<>();
    // Rows are numbered from 1 in ascending category order, with descriptions from
    // Constants.ARBEITSKATEGORIEN where the name is known.
    Map<String, BigDecimal> betragNachMass = new HashMap<>();
    Map<String, BigDecimal> betragPauschal = new HashMap<>();
    Map<String, BigDecimal> betragSicherheit = new HashMap<>();
    getLeistungsbeschreibungenSOA(leistungen, soas, betragNachMass, betragPauschal, betragSicherheit, projectCache);
    Collections.sort(soas); // ascending

    List<LeistungsverzeichnisGruppe> lvSOAs = new ArrayList<>();
    int nr = 1;
    for (String soa : soas) {
      LeistungsverzeichnisGruppe lv = new LeistungsverzeichnisGruppe();
      lv.setNr(nr++);
      lv.setName(soa);
      // idea: get names for target language
      Kategorie ak = getArbeitskategorie(soa);
      if (ak != null) {
        lv.setBeschreibungDe(ak.getBeschreibungDe());
        lv.setBeschreibungIt(ak.getBeschreibungIt());
      }
      
      lv.setAufMassPreis(betragNachMass.get(soa));
      lv.setPauschalPreis(betragPauschal.get(soa));
      lv.setSicherheitsPreis(betragSicherheit.get(soa));
      
      lvSOAs.add(lv);
    }
    
    // combine SOAs (with dots to parent SOA on level below)
    if (mergeSOAsWithDots) {
      List<LeistungsverzeichnisGruppe> lvSOAsMerged = new ArrayList<>(); // Zielobjekt
      // Each dotted name is folded into the name before its last dot, one level only: "01.1" and
      // "01.2" go to "01", "01.02.03" goes to "01.02". Ascending sorting puts "01" before "01.1",
      // so an existing parent row is already in the merged list and receives the amounts. Example:
      // "01" with 100, "01.1" with 20 and "01.2" with 30 leave one row "01" with 150.
      for (LeistungsverzeichnisGruppe lvg : lvSOAs) {
        // check if SOA has DOT --> remove DOT (merge SOAs!)
        if (lvg.getName() != null && lvg.getName().lastIndexOf('.') != -1) {
          String soaWithoutDot = lvg.getName().substring(0, lvg.getName().lastIndexOf('.'));
          LeistungsverzeichnisGruppe lv = null; // reset
          for (LeistungsverzeichnisGruppe lvgX : lvSOAsMerged) {
            if (StringUtil.compare(lvgX.getName(), soaWithoutDot, true) == 0) {
              lv = lvgX; // assign
            }
          }
          if (lv == null) {
            // not available ==> create new entry
            lv = new LeistungsverzeichnisGruppe();
            lv.setName(soaWithoutDot);
            // idea: get names for target language
            Kategorie ak = getArbeitskategorie(soaWithoutDot);
            if (ak != null) {
              lv.setBeschreibungDe(ak.getBeschreibungDe());
              lv.setBeschreibungIt(ak.getBeschreibungIt());
            }
            lvSOAsMerged.add(lv);
          }
          // increase SOA entry with DOT --> merged SOA
          if (lv.getAufMassPreis() != null
                  && BigDecimal.ZERO.compareTo(lv.getAufMassPreis()) != 0) {
            // A column that is null or zero is replaced instead of added to, which yields the same
            // sum.
            lv.setAufMassPreis(lv.getAufMassPreis().add(betragNachMass.get(lvg.getName())));
          } else {
            lv.setAufMassPreis(betragNachMass.get(lvg.getName()));
          }
          if (lv.getPauschalPreis() != null
                  && BigDecimal.ZERO.compareTo(lv.getPauschalPreis()) != 0) {
            lv.setPauschalPreis(lv.getPauschalPreis().add(betragPauschal.get(lvg.getName())));
          } else {
            lv.setPauschalPreis(betragPauschal.get(lvg.getName()));
          }
          if (lv.getSicherheitsPreis() != null
                  && BigDecimal.ZERO.compareTo(lv.getSicherheitsPreis()) != 0) {
            lv.setSicherheitsPreis(lv.getSicherheitsPreis().add(betragSicherheit.get(lvg.getName())));
          } else {
            lv.setSicherheitsPreis(betragSicherheit.get(lvg.getName()));
          }
        } else {
          // simply copy
          lvSOAsMerged.add(lvg);
        }
      }
      // re-assign numbers for final list
      nr = 1;
      // Numbers are reassigned because merging removes rows.
      for (LeistungsverzeichnisGruppe lvg : lvSOAsMerged) {
        lvg.setNr(nr++);
      }
      
      // return merged list
      lvSOAs = lvSOAsMerged;
    }
    
    return lvSOAs;
  }
  
  public static List<LeistungsverzeichnisGruppe> getLeistungsbeschreibungenTOL(List<LeistungPosition> leistungen
          , ProjectCache projectCache
          , Gruppe gruppeTOL) {
        
    // (1) list all TOLs
    // (2) separate summation for NACH_MASS, PAUSCHAL, SICHERHEIT entries
    List<String> tols = new ArrayList<>();
    // Rows follow the order of the Werte in gruppeTOL, matched by name, and names not found sort
    // first. Blank names are dropped and numbering skips them, so amounts without an assigned
    // value do not appear.
    Map<String, BigDecimal> betragNachMass = new HashMap<>();
    Map<String, BigDecimal> betragPauschal = new HashMap<>();
    Map<String, BigDecimal> betragSicherheit = new HashMap<>();
    getLeistungsbeschreibungenTOL(leistungen, gruppeTOL, tols, betragNachMass, betragPauschal, betragSicherheit, projectCache);
    
    // Note: order in list *equals* order in configuration
    //       --> check index for each element and apply corresponding comparator!
    Comparator<String> comparatorBasedOnOriginalList = (a, b) -> {
      int index1 = -1;
      int index2 = -1;
      for (int i = 0; i < gruppeTOL.getWert().size(); i++) {
        Gruppe.Wert gw = gruppeTOL.getWert().get(i);
        if (StringUtil.compare(gw.getName(), a) == 0) {
          index1 = i;
        }
        if (StringUtil.compare(gw.getName(), b) == 0) {
          index2 = i;
        }
      }
      // increasing ...
      return Integer.compare(index1, index2);
    };
    tols.sort(comparatorBasedOnOriginalList);    

    List<LeistungsverzeichnisGruppe> lvKKs = new ArrayList<>();
    int nr = 1;
    for (String tol : tols) {
      // entries without TOL are skipped
      if (tol != null && !tol.trim().isEmpty()) {
        LeistungsverzeichnisGruppe lv = new LeistungsverzeichnisGruppe();
        lv.setNr(nr++);
        lv.setName(tol);
        // idea: get names for target language
        Kategorie ak = getKostenindex(tol);
        if (ak != null) {
          lv.setBeschreibungDe(ak.getBeschreibungDe());
          lv.setBeschreibungIt(ak.getBeschreibungIt());
        }

        lv.setAufMassPreis(betragNachMass.get(tol));
        lv.setPauschalPreis(betragPauschal.get(tol));
        lv.setSicherheitsPreis(betragSicherheit.get(tol));

        lvKKs.add(lv);
      }
    }
    return lvKKs;
  }

  public static Kategorie getArbeitskategorie(String soa) {
    // Linear search by name; null when no entry matches.
    for (Kategorie ak : Constants.ARBEITSKATEGORIEN) {
      // Arbeitskategorie --> Name = Kodex=ID
      // ==> gleichbedeutend: ID
      if (ak.getName().equals(soa)) {
        return ak;
      }
    }
    return null;
  }
  
  public static Kategorie getKostenindex(String tol) {
    // Same lookup over Constants.KOSTENINDIZES.
    for (Kategorie ak : Constants.KOSTENINDIZES) {
      if (ak.getName().equals(tol)) {
        return ak;
      }
    }
    return null;
  }

  /**
   * Note: recursive operation
   */
  private static void getLeistungsbeschreibungenKostenkategorie(List<LeistungPosition> leistungen, List<String> kks
          , Map<String, BigDecimal> betragNachMass
          , Map<String, BigDecimal> betragPauschal
          , Map<String, BigDecimal> betragSicherheit
          , ProjectCache projectCache) {
    // For each leaf the amount from getBetrag (null read as 0) is split: when the mass is known
    // and the leaf has Preisanalyse lines, each line's unit amount from PreisanalyseUtil.getBetrag
    // times the mass is booked to its Kategorie (blank as "") and subtracted; any non-zero
    // remainder is booked under "~NO~PA~". Example: amount 1000, mass 10, lines of 60 in "K1" and
    // 30 in "K2" book 600 and 300 and leave 100 for "~NO~PA~".
    for (LeistungPosition lp : leistungen) {
      if (lp.getLeistung().isEmpty()) {
        LeistungTyp lt = lp.getTyp() == null ? LeistungTyp.NACH_MASS : lp.getTyp();

        BigDecimal massePosition = PositionUtil.getMasse(lp, projectCache);
        BigDecimal betragPosition = PositionUtil.getBetrag(lp, projectCache);
        if (betragPosition == null) {
          betragPosition = BigDecimal.ZERO;
        }
        if (massePosition != null && !lp.getPreisanalyse().isEmpty()) {
          for (Preisanalyse pa : lp.getPreisanalyse()) {
            String kk = pa.getKategorie();
            if (kk == null || kk.trim().isEmpty()) {
              kk = "";
            }

            BigDecimal prevBetrag;
            if (!kks.contains(kk)) {
              kks.add(kk); // global list --> unique
              betragNachMass.put(kk, BigDecimal.ZERO);
              betragPauschal.put(kk, BigDecimal.ZERO);
              betragSicherheit.put(kk, BigDecimal.ZERO);
              prevBetrag = BigDecimal.ZERO;
            } else {
              prevBetrag = switch (lt) {
                case NACH_MASS -> betragNachMass.get(kk);
                case PAUSCHAL -> betragPauschal.get(kk);
                case SICHERHEIT -> betragSicherheit.get(kk);
              };
            }
            BigDecimal b = PreisanalyseUtil.getBetrag(pa);
            if (b != null) {
              b = BigDecimalUtil.multiply2(b, massePosition);
              // adapt leistungsposition betrag
              // existing betrag - betrag(preisanalyse)
              betragPosition = betragPosition.subtract(b);

              BigDecimal newBetrag = prevBetrag.add(b);
              switch (lt) {
                case NACH_MASS ->
                  betragNachMass.put(kk, newBetrag);
                case PAUSCHAL ->
                  betragPauschal.put(kk, newBetrag);
                case SICHERHEIT ->
                  betragSicherheit.put(kk, newBetrag);
              }
            }
          }
        }

        // left over not covered by Preisanalyse
        if (betragPosition.compareTo(BigDecimal.ZERO) != 0) {
          // NOT available => treat as SEPARATE category 
          String kk = "~NO~PA~";
          BigDecimal prevBetrag;
          if (!kks.contains(kk)) {
            kks.add(kk); // global list --> unique
            betragNachMass.put(kk, BigDecimal.ZERO);
            betragPauschal.put(kk, BigDecimal.ZERO);
            betragSicherheit.put(kk, BigDecimal.ZERO);
            prevBetrag = BigDecimal.ZERO;
          } else {
            prevBetrag = switch (lt) {
              case NACH_MASS -> betragNachMass.get(kk);
              case PAUSCHAL -> betragPauschal.get(kk);
              case SICHERHEIT -> betragSicherheit.get(kk);
            };
          }
          BigDecimal newBetrag = prevBetrag.add(betragPosition);
          switch (lt) {
            case NACH_MASS ->
              betragNachMass.put(kk, newBetrag);
            case PAUSCHAL ->
              betragPauschal.put(kk, newBetrag);
            case SICHERHEIT ->
              betragSicherheit.put(kk, newBetrag);
          }
        }
      } else {
        // recursive call
        getLeistungsbeschreibungenKostenkategorie(lp.getLeistung(), kks, betragNachMass, betragPauschal, betragSicherheit, projectCache);
      }
    }
  }

  public static List<LeistungsverzeichnisGruppe> getLeistungsbeschreibungenKostenkategorien(List<LeistungPosition> leistungen
          , ProjectCache projectCache) {
    // (1) list all Kostenkategorien
    // (2) separate summation for NACH_MASS, PAUSCHAL, SICHERHEIT entries
    List<String> kks = new ArrayList<>();
    // Codes returned by ConfigurationUtil.getKostenKategorienParentsB are added to the collected
    // ones before sorting, so parent rows appear; a parent without bookings has null columns.
    // "~NO~PA~" sorts after codes starting with digits or letters because '~' is high in character
    // order. Descriptions come from the configured Kategorie value with the same kodex.
    Map<String, BigDecimal> betragNachMass = new HashMap<>();
    Map<String, BigDecimal> betragPauschal = new HashMap<>();
    Map<String, BigDecimal> betragSicherheit = new HashMap<>();
    getLeistungsbeschreibungenKostenkategorie(leistungen, kks, betragNachMass, betragPauschal, betragSicherheit, projectCache);

    List<String> parentCodices = ConfigurationUtil.getKostenKategorienParentsB(kks);
    kks.addAll(parentCodices);
    Collections.sort(kks); // ascending

    List<LeistungsverzeichnisGruppe> lvKKs = new ArrayList<>();
    int nr = 1;
    for (String kk : kks) {
      LeistungsverzeichnisGruppe lv = new LeistungsverzeichnisGruppe();
      lv.setNr(nr++);
      lv.setName(kk);
      // idea: get names for target language
      for (eu.beltelix.myava.project._2017.Kategorie.Wert kwi : ConfigurationUtil.getKostenKategorien()) {
        if (kwi != null && kwi.getKodex() != null) {
          // the selected "kodex" is also available among configuration
          if (kwi.getKodex().equals(kk)) {
            // German description
            LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(kwi.getBeschreibung(), "de");
            if (lsDe != null && lsDe.getValue() != null) {
              lv.setBeschreibungDe(lsDe.getValue());
            }
            // Italian description
            LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(kwi.getBeschreibung(), "it");
            if (lsIt != null && lsIt.getValue() != null) {
              lv.setBeschreibungIt(lsIt.getValue());
            }
            
            // found --> stop here
            break;
          }
        }
      }

      lv.setAufMassPreis(betragNachMass.get(kk));
      lv.setPauschalPreis(betragPauschal.get(kk));
      lv.setSicherheitsPreis(betragSicherheit.get(kk));

      lvKKs.add(lv);
    }
    return lvKKs;
  }

  /**
   * Filter corresponding LeistungPositions for compact print operation
   */
  static boolean filterMatchGruppe(LeistungPosition lp, GruppenWert gw) {
    // With group and value, a position matches when it is assigned that group with that value id.
    // With a group only, it matches when it lacks the group or has it with a null value. With
    // neither, nothing matches.
    boolean filterMatch = false;
    if (gw.gruppe != null && gw.wert != null) {
      // selection--> gruppe + wert
      for (PositionGruppe g : lp.getGruppe()) {
        if (equalsString(gw.gruppe.getId(), g.getRef())) {
          if (gw.wert.getId().equals(g.getWertRef())) {
            filterMatch = true;
            break;
          }
        }
      }
    } else if (gw.gruppe != null) {
      // selection--> gruppe + null

      // IMPORTANT: two cases
      //   (1) no GRUPPE assigned ==> filter (= print) entry!
      //   (2) GRUPPE assigned
      //   (2a) Gruppe.gruppeWertRef == NULL ==> not set ==> also filter this entry!

      boolean foundGroup = false;
      for (PositionGruppe g : lp.getGruppe()) {
        if (equalsString(gw.gruppe.getId(), g.getRef())) {
          foundGroup = true;
          if (g.getWertRef() == null) {
            // see (2) & (2a)
            filterMatch = true;
            break;
          }
        }
      }
      if (!foundGroup) {
        // see (1)
        filterMatch = true;
      }
    } else {
      // selection--> null + null
    }
    return filterMatch;
  }
  
  /**
   * Filter Massbuch positions for selected Teilabschnitt
   */
  public static void filterTeilabschnitt(List<MassbuchPosition> massbuchPositionen, Gruppe.Wert taWert) {
    // remove Baufortschritt entries of other Teilabschnitte
    List<MassbuchPosition> toDelete = new ArrayList<>();
    // Drops progress entries of other Teilabschnitte from each Massbuch position; a null taWert
    // keeps only entries with a null or empty Teilabschnitt. Positions left without progress
    // entries are removed, including those that had none to begin with.
    for (MassbuchPosition mbp : massbuchPositionen) { // pro position!
      List<MasseBaufortschritt> mToDelete = new ArrayList<>();
      for (MasseBaufortschritt mbf : mbp.getMasseBaufortschritt()) {
        // ONLY EMPTY is equivalent to "Ohne Teilabschnitt"
        String ta1 = taWert == null ? "" : taWert.getId();
        String ta2 = mbf.getTeilabschnitt() == null ? "" : mbf.getTeilabschnitt();
        if (!ta1.equals(ta2)) {
          // remove for other TA than desired
          mToDelete.add(mbf);
        }
      }
      mbp.getMasseBaufortschritt().removeAll(mToDelete);
      
      if (mbp.getMasseBaufortschritt().isEmpty()) {
        // if no baufortschritt anymore --> remove respective massbuch entry as well
        toDelete.add(mbp);
      }
    }
    massbuchPositionen.removeAll(toDelete);
  }
  
  /**
   * Filters LeistungPositionen matching GruppenWert gw
   *
   */
  public static boolean filter(List<LeistungPosition> leistungen, GruppenWert gw, boolean isTeilabschnitt) {
    // Removes non-matching positions from the lists.
    return filter(leistungen, gw, isTeilabschnitt, false);
  }

  /**
   *
   *
   * @return true: mindestens ein Filterkriterium greift
   */
  public static boolean filter(List<LeistungPosition> leistungen, GruppenWert gw, boolean isTeilabschnitt,
          boolean keepUnusedLeistungen) {
    // A position counts as priced when it has a unit price; otherwise it is descended into and
    // kept when something below matches. In Teilabschnitt mode a priced position loses its
    // non-matching masses and matches when any mass is left; a null wertRef selects masses whose
    // Teilabschnitt is unset or unknown to the group. keepUnusedLeistungen keeps every list entry,
    // but masses are still removed and the result still reports whether anything matched.
    boolean filterMatchForPreisposition = false;

    List<LeistungPosition> toDelete = new ArrayList<>();
    for (LeistungPosition lp : leistungen) {
      BigDecimal bdEP = PositionUtil.getEinheitspreis(lp);

      if (bdEP != null) {
        // leaf node
        boolean filterMatch = false;
        if (isTeilabschnitt) {
          // --> ONLY REMOVE NON-matching entries!!
          List<Masse> mToDelete = new ArrayList<>();

          String wertRef = gw.wert == null ? null : gw.wert.getId();
          for (Masse m : lp.getMasse()) {
            String teilabschnittWertRef = getUpdatedTeilabschnittWertRef(gw.gruppe, m.getTeilabschnitt());
            if (teilabschnittWertRef == null) {
              if (wertRef == null) {
                // MATCH!
              } else {
                // NO MATCH!
                mToDelete.add(m);
              }
            } else if (teilabschnittWertRef.equals(wertRef)) {
              // MATCH!
            } else {
              // compare failed
              // --> NO MATCH!
              mToDelete.add(m);
            }
          }

          lp.getMasse().removeAll(mToDelete);
          if (!lp.getMasse().isEmpty()) {
            filterMatch = true; // in case of match with at least ONE entry
          }
        } else {
          filterMatch = filterMatchGruppe(lp, gw);
        }
        if (filterMatch) {
          filterMatchForPreisposition = true;
        } else {
          toDelete.add(lp);
        }
      } else {
        if (filter(lp.getLeistung(), gw, isTeilabschnitt, keepUnusedLeistungen)) {
          // recursive step
          filterMatchForPreisposition = true;
        } else {
          toDelete.add(lp);
        }
      }
    }
  
    if (!keepUnusedLeistungen) {
      // remove
      leistungen.removeAll(toDelete);
    }
    
    return filterMatchForPreisposition;
  }

  /**
   * Container class for mapping & selection for Gruppe & Wert
   *
   * Idea: use in
   * -> selection
   * -> compact print config
   *
   */
  public static class GruppenWert {

    /**
     * Group and value of a selection; either may be null.
     */
    public final Gruppe gruppe;
    public final Gruppe.Wert wert;

    /**
     * The locale is read when the object is created, so later locale changes do not affect
     * toString.
     */
    final Locale locale = LanguageResourceBundle.getLocalee();

    public GruppenWert(Gruppe gruppe, Gruppe.Wert wert) {
      this.gruppe = gruppe;
      this.wert = wert;
    }

    final String NICHT_GESETZT_DE = "nicht gesetzt"; // default
    final String NICHT_GESETZT_IT = "non impostato";

    @Override
    public String toString() {
      // A null value prints as "nicht gesetzt", or "non impostato" for the Italian locale, after
      // the group name.
      if (gruppe == null && wert == null) {
        return "";
      } else if (wert == null) {
        if (locale == Locale.ITALY) {
          return gruppe.getName() + " [" + NICHT_GESETZT_IT + "]";
        } else {
          return gruppe.getName() + " [" + NICHT_GESETZT_DE + "]";
        }
      } else if (gruppe == null) {
        return "[" + wert.getName() + "]";
      } else {
        return gruppe.getName() + " [" + wert.getName() + "]";
      }
    }

    public String toString(Language.Language1 printLanguage1, Language.Language2 printLanguage2) {
      // Names are built from the German and Italian descriptions joined with " / " for the given
      // print languages; a result that is blank or trims to a lone "/" falls back to the plain
      // name. Unlike toString(), a value without a group gives "".
      if (gruppe == null && wert == null) {
        return "";
      } else if (gruppe != null) {
        LanguageString lsDescDe = LanguageStringUtil.retrieveLanguageString(gruppe.getDescription(), "de");
        LanguageString lsDescIt = LanguageStringUtil.retrieveLanguageString(gruppe.getDescription(), "it");
        String descCombi = LanguageStringUtil.getCombiName(lsDescDe == null ? "" : lsDescDe.getValue(),
                lsDescIt == null ? "" : lsDescIt.getValue(), printLanguage1, printLanguage2, " / ");
        if (descCombi == null || descCombi.trim().isEmpty() || (descCombi.trim().length() == 1 && descCombi.contains("/"))) {
          descCombi = gruppe.getName();
        }
        if (wert == null) {
          return descCombi + " [" + LanguageStringUtil.getCombiName(NICHT_GESETZT_DE, NICHT_GESETZT_IT,
                  printLanguage1, printLanguage2, " / ") + "]";
        } else {
          LanguageString lsWertDe = LanguageStringUtil.retrieveLanguageString(wert.getBeschreibung(), "de");
          LanguageString lsWertIt = LanguageStringUtil.retrieveLanguageString(wert.getBeschreibung(), "it");
          String wertCombi = LanguageStringUtil.getCombiName(lsWertDe == null ? "" : lsWertDe.getValue(),
                  lsWertIt == null ? "" : lsWertIt.getValue(), printLanguage1, printLanguage2, " / ");
          if (wertCombi == null || wertCombi.trim().isEmpty() || (wertCombi.trim().length() == 1 && wertCombi.contains("/"))) {
            wertCombi = wert.getName();
          }
          return descCombi + " [" + wertCombi + "]";
        }
      } else {
        return "";
      }
    }
  }

  /**
   * Container for mapping & selection of just Gruppe
   *
   * Idea: use in
   * -> selection
   *
   */
  public static record GruppenWahl(Gruppe gruppe) {

    // MARKER ENTRIES
    public static final Gruppe BAUTEIL = new Gruppe();
    /**
     * Marker instances with fixed ids; toString recognises them by identity, so only these exact
     * objects get the Bauteil and Teilabschnitt labels.
     */
    public static final String BAUTEIL_FAKE_ID = "$BAUTEIL$";
    public static final Gruppe TEILABSCHNITT = new Gruppe();
    public static final String TEILABSCHNITT_FAKE_ID = "$TEILABSCHNITT$";
    static {
      BAUTEIL.setId(BAUTEIL_FAKE_ID);
      TEILABSCHNITT.setId(TEILABSCHNITT_FAKE_ID);
    }

    @Override
    public String toString() {
      Locale locale = LanguageResourceBundle.getLocalee();

      if (gruppe == null) {
        return "";
      }
      if (gruppe == BAUTEIL) {
        if (locale == Locale.ITALY) {
          return "=== elementi d'opera ===";
        } else {
          return "=== Bauteile ===";
        }
      }
      if (gruppe == TEILABSCHNITT) {
        if (locale == Locale.ITALY) {
          return "Settore parziale";
        } else {
          return "Teilabschnitt";
        }
      } else {
        return gruppe.getName();
      }
    }
  }

  /**
   * Container for mapping & selection of just Wert
   *
   * Idea: use in
   * -> selection
   */
  public static record GruppenWertWahl(Gruppe.Wert gw) {

    /**
     * Equality is by identity of the Wert, so two selections are equal only when they wrap the
     * same object; the generated record hashCode stays consistent with that.
     */
    @Override
    public String toString() {
      if (gw == null) {
        return "-"; // default
      }
      return gw.getName();
    }

    // important: compare by identity of the Wert
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof GruppenWertWahl g)) {
        return false;
      }
      return gw == g.gw;
    }
  }

  /**
   * Sum of the Betraege of all leaf nodes
   *
   */
  public static BigDecimal getGesamtsumme(List<LeistungPosition> positionen, ProjectCache projectCache) {
    // Sums leaves of every type.
    return getGesamtsumme(positionen, null, projectCache);
  }

  /**
   * Sum of the Betraege of all leaf nodes of the given LeistungTyp (all if 'typ' is null)
   *
   */
  public static BigDecimal getGesamtsumme(List<LeistungPosition> positionen, LeistungTyp typ, ProjectCache projectCache) {
    // Only leaves of the given type contribute (a null leaf type read as NACH_MASS, a null typ
    // meaning all); null amounts are skipped and inner nodes add their subtotals recursively.
    // Example: NACH_MASS leaves of 100 and 50 and a PAUSCHAL leaf of 30 give 180 for null and 150
    // for NACH_MASS.
    BigDecimal sum = BigDecimal.ZERO;
    for (LeistungPosition lp : positionen) {
      if (lp.getLeistung().isEmpty()) {
        // leaf nodes
        LeistungTyp lpTyp = lp.getTyp() == null ? LeistungTyp.NACH_MASS : lp.getTyp();
        if (typ != null && lpTyp != typ) {
          continue;
        }
        BigDecimal bd = PositionUtil.getBetrag(lp, projectCache);
        if (bd != null) {
          sum = sum.add(bd);
        }
      } else {
        // recursive step
        BigDecimal bdSum = LeistungPositionUtil.getGesamtsumme(lp.getLeistung(), typ, projectCache);
        sum = sum.add(bdSum);
      }
    }

    return sum;
  }
  
  public static BigDecimal getGesamtsummeGruppen(List<LeistungsverzeichnisGruppe> lbs) {
    BigDecimal bdSum = BigDecimal.ZERO;
    // Uses each row's GesamtPreis, not the total set by updateSumPercentages; null cells are
    // skipped.
    for (LeistungsverzeichnisGruppe lb : lbs) {
      if (lb.getGesamtPreis() != null) {
        bdSum = bdSum.add(lb.getGesamtPreis());
      }
    }
    return bdSum;
  }

  public static void addFlattenLeafNodes(String parentId, List<LeistungPosition> leistungen, Map<String, LeistungPosition> flatLeistungen) {
    // Maps dotted composed ids to leaves, e.g. leaf "03" under "01" and "02" becomes "01.02.03"; a
    // later leaf with the same composed id replaces the earlier one. Null or empty inputs do
    // nothing.
    if (flatLeistungen == null || leistungen == null || leistungen.isEmpty()) {
      return;
    }
    for (LeistungPosition lp : leistungen) {
      String composedId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
      if (lp.getLeistung().isEmpty()) {
        flatLeistungen.put(composedId, lp);
      } else {
        // recursive step
        addFlattenLeafNodes(composedId, lp.getLeistung(), flatLeistungen);
      }
    }
  }

  public static List<LeistungPosition> getLeafNodes(List<LeistungPosition> leistungen) {
    // Leaves in depth-first order, as the original objects.
    List<LeistungPosition> leafNodes = new ArrayList<>();
    LeistungPositionUtil.addLeadNodes(leistungen, leafNodes);
    return leafNodes;
  }

  static void addLeadNodes(List<LeistungPosition> leistungen, List<LeistungPosition> leafNodes) {
    if (leistungen == null || leistungen.isEmpty()) {
      return;
    }
    for (LeistungPosition lp : leistungen) {
      if (lp.getLeistung().isEmpty()) {
        leafNodes.add(lp);
      } else {
        // recursive step
        LeistungPositionUtil.addLeadNodes(lp.getLeistung(), leafNodes);
      }
    }
  }

  public static List<LeistungPosition> filterKodexe(List<LeistungPosition> leistungen, List<String> listKodexe) {
    // A null or empty filter returns the input list itself, not a copy, so changes to the result
    // then reach the caller's list; otherwise a pruned deep copy is returned.
    if (listKodexe == null || listKodexe.isEmpty()) {
      return leistungen;
    } else {
      List<LeistungPosition> leistungenCopy = copyList(leistungen);
      filterKodex(null, leistungenCopy, listKodexe);
      return leistungenCopy;
    }
  }

  static void filterKodex(String parentId, List<LeistungPosition> leistungenCopy, List<String> listKodexe) {
    List<LeistungPosition> toRemove = new ArrayList<>();
    for (LeistungPosition lp : leistungenCopy) {
      boolean keep = false;
      // A position stays when its composed id is a text prefix of a requested kodex (an ancestor)
      // or starts with one (a descendant). Example with "01.02": "01" and "01.02.05" stay, "01.03"
      // goes. The test is on plain text, so "01.1" also keeps "01.10".
      String composedId = parentId == null ? lp.getId() : parentId + "." + lp.getId();

      for (String kodex : listKodexe) {
        if (kodex.startsWith(composedId) || composedId.startsWith(kodex)) {
          keep = true;
          break; // exit inner loop
        }
      }
      if (!keep) {
        toRemove.add(lp);
      }

      // Children are pruned even for entries that are about to be removed.
      if (!lp.getLeistung().isEmpty()) {
        filterKodex(composedId, lp.getLeistung(), listKodexe);
      }
    }
    leistungenCopy.removeAll(toRemove);
  }

  public static List<LeistungPosition> copyList(List<LeistungPosition> leistungen) {
    // Each position is deep-copied, so the result shares no position objects with the input.
    List<LeistungPosition> leistungenCopy = new ArrayList<>();
    for (LeistungPosition lp : leistungen) {
      LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
      leistungenCopy.add(lpCopy);
    }
    return leistungenCopy;
  }

  /**
   * Simple filter applier for SOA nodes!
   *
   */
  public static List<LeistungPosition> filterArbeitskategorie(List<LeistungPosition> leistungenCopy, List<String> listSOAs) {
    // Prunes in place and returns the same list: an entry stays when some leaf below it has one of
    // the categories, and only kept entries have their children pruned. A null or empty filter
    // changes nothing.
    if (listSOAs == null || listSOAs.isEmpty()) {
      return leistungenCopy;
    } else {
      List<LeistungPosition> toRemove = new ArrayList<>();
      for (LeistungPosition lp : leistungenCopy) {
        boolean keep = false;
        for (String soa : listSOAs) {
          if (containsSOA(lp, soa)) {
            keep = true;
            break; // exit inner loop
          }
        }
        // remove, if no SOA matches
        if (!keep) {
          toRemove.add(lp);
        }
        if (keep && !lp.getLeistung().isEmpty()) {
          filterArbeitskategorie(lp.getLeistung(), listSOAs);
        }
      }
      leistungenCopy.removeAll(toRemove);
      return leistungenCopy;
    }
  }
}
