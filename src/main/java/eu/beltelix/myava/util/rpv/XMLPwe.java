/*
 * Converts between an XML price-list and measurement document (PweDocumento, bound with JAXB) and
 * the project model's positions. Import methods read the whole stream through XMLPweSerDes, turn
 * each price item (EPItem) into a position, and attach each measurement item (VCItem) and its rows
 * (RGItem) to the position its IDEP names. Export walks the position tree twice in the same
 * pre-order: first to number the price items, then to emit one measurement item per position that
 * points back to those numbers. Italian and German texts share one XML field, joined by SEPARATOR
 * with Italian first unless the caller asks for DE_IT order.
 */
package eu.beltelix.myava.util.rpv;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.XMLUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import generated.EPItem;
import generated.PweDatiGenerali;
import generated.PweDocumento;
import generated.PweElencoPrezzi;
import generated.PweMisurazioni;
import generated.PweVCMisure;
import generated.PweVociComputo;
import generated.RGItem;
import generated.VCItem;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Logger;

public class XMLPwe {

  /**
   * Shared by every static method here, including the nested serializer.
   */
  private final static Logger LOGGER = Logger.getLogger(XMLPwe.class.getName());

  static {
    try {
      if (Logging.LOGGER_FILE_HANDLER != null) {
        LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
      }
    } catch (SecurityException se) {
    }
  }

  /**
   * Wraps JAXB for PweDocumento. A new JAXBContext is built from the package of the generated
   * classes on every call, so no context is kept between calls.
   */
  static class XMLPweSerDes {

    final static Class<PweDocumento> CLASS = PweDocumento.class;

    /**
     * Copies the whole stream into memory first so the same bytes can be parsed a second time if
     * the first attempt fails. The result may arrive either as a bare PweDocumento or wrapped in a
     * JAXBElement; anything else ends in a JAXBException naming the object found.
     */
    public static PweDocumento unmarshal(InputStream inputStream) throws JAXBException, IOException {

      String packageName = CLASS.getPackage().getName();
      JAXBContext jc = JAXBContext.newInstance(packageName);
      Unmarshaller u = jc.createUnmarshaller();

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      int b;
      // Reads one byte at a time until end of stream; the caller's stream is left open.
      while ((b = inputStream.read()) != -1) {
        baos.write(b);
      }

      Object o;
      try {
        o = u.unmarshal(new ByteArrayInputStream(baos.toByteArray()));
      } catch (JAXBException jaxbException) {
        // Second attempt: XMLUtil replaces invalid characters in the text, which is then parsed
        // again from its UTF-8 bytes. A failure on this retry is not caught and reaches the
        // caller.
        LOGGER.warning(jaxbException.getMessage());
        String sFile = XMLUtil.readAndReplaceInvalidCharacters(new ByteArrayInputStream(baos.toByteArray()));
        o = u.unmarshal(new ByteArrayInputStream(sFile.getBytes(StandardCharsets.UTF_8)));
      }

      if (o instanceof PweDocumento) {
        return (PweDocumento) o;
      } else {
        if (o instanceof JAXBElement<?> je) {
          Object o2 = je.getValue();
          if (o2 instanceof PweDocumento) {
            return (PweDocumento) o2;
          }
        }
      }
      throw new JAXBException("No object of class " + CLASS + " for " + o);
    }

    /**
     * Writes indented XML to the given stream without closing it.
     */
    public static void marshal(PweDocumento doc, OutputStream outputStream) throws JAXBException {

      String packageName = CLASS.getPackage().getName();
      JAXBContext jc = JAXBContext.newInstance(packageName);
      Marshaller m = jc.createMarshaller();
      m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
      m.marshal(doc, outputStream);

    }

  }

  /**
   * Joins the Italian and German variants of one text, e.g. "Muro§Mauer". Export always writes
   * Italian first.
   */
  public static final String SEPARATOR = "§";
  /**
   * Default order for imports. Only LANGUAGE_DE_IT changes the order; any other value is read as
   * Italian first.
   */
  public static final String LANGUAGE_IT_DE = "IT" + SEPARATOR + "DE";
  public static final String LANGUAGE_DE_IT = "DE" + SEPARATOR + "IT";

  /**
   * Builds one MassbuchPosition per measurement item that has a measurement block and whose IDEP
   * matches a price item. Items whose price item is missing are only reported on stderr. The
   * result has no link to a project.
   */
  public static List<MassbuchPosition> importAbrechnung(InputStream is) throws JAXBException, IOException {

    List<MassbuchPosition> mbs = new ArrayList<>();

    PweDocumento xpwe = XMLPweSerDes.unmarshal(is);
    System.out.println(xpwe);
    if (xpwe.getPweMisurazioni() != null) {
      PweMisurazioni pweMisurazioni = xpwe.getPweMisurazioni();

      // Price items indexed by ID, so each measurement item can find its code through IDEP.
      Map<BigInteger, EPItem> elencoPrezzi = new HashMap<>();
      if (pweMisurazioni.getPweElencoPrezzi() != null) {
        PweElencoPrezzi pweElencoPrezzi = pweMisurazioni.getPweElencoPrezzi();
        for (EPItem epItem : pweElencoPrezzi.getEPItem()) {
          elencoPrezzi.put(epItem.getID(), epItem);
        }
      }
      if (pweMisurazioni.getPweVociComputo() != null) {
        PweVociComputo pweVociComputo = pweMisurazioni.getPweVociComputo();
        for (VCItem vcItem : pweVociComputo.getVCItem()) {
          EPItem epItem = elencoPrezzi.get(vcItem.getIDEP());
          if (epItem == null) {
            System.err.println("NO EP found for " + vcItem.getIDEP());
          } else {
            if (vcItem.getPweVCMisure() != null) {
              MassbuchPosition mb = new MassbuchPosition();
              mbs.add(mb);
              // A trailing "*" marks a new price: "01.A*" gives the id "01.A" with Neupreis set.
              // Unlike updatePosition, a leading "*" is kept as part of the id.
              String sKodexNP = Objects.requireNonNullElse(epItem.getTariffa(), "").trim();
              if (sKodexNP.endsWith("*")) {
                mb.setLeistungId(sKodexNP.substring(0, sKodexNP.length() - 1));
                mb.setNeupreis(true);
              } else {
                mb.setLeistungId(sKodexNP);
              }
              PweVCMisure pweVCMisure = vcItem.getPweVCMisure();
              // Maps each row's fields to factors: PartiUguali to A, Lunghezza to B, Larghezza to
              // C, HPeso to E. Values are trimmed but not passed through fixMasse, and Quantita is
              // ignored. A row with none of the four fields is dropped.
              for (RGItem rgItem : pweVCMisure.getRGItem()) {
                MasseBaufortschritt mbf = new MasseBaufortschritt();
                boolean isAnyValue = false;
                if (rgItem.getPartiUguali() != null && !rgItem.getPartiUguali().trim().isEmpty()) {
                  mbf.setA(rgItem.getPartiUguali().trim());
                  isAnyValue = true;
                }
                if (rgItem.getLunghezza() != null && !rgItem.getLunghezza().trim().isEmpty()) {
                  mbf.setB(rgItem.getLunghezza().trim());
                  isAnyValue = true;
                }
                if (rgItem.getLarghezza() != null && !rgItem.getLarghezza().trim().isEmpty()) {
                  mbf.setC(rgItem.getLarghezza().trim());
                  isAnyValue = true;
                }
                if (rgItem.getHPeso() != null && !rgItem.getHPeso().trim().isEmpty()) {
                  mbf.setE(rgItem.getHPeso().trim());
                  isAnyValue = true;
                }
                if (isAnyValue) {
                  mb.getMasseBaufortschritt().add(mbf);
                }
              }
              BigDecimal bdMasse = BigDecimal.ZERO;
              for (MasseBaufortschritt mbf : mb.getMasseBaufortschritt()) {
                ProjectCache projectCache = new ProjectCache(new Project());
                String formel = MassenUtil.getFormel(mbf, projectCache);
                BigDecimal bd = MassenUtil.getMasse(formel, projectCache);
                if (bd != null) {
                  bdMasse = bdMasse.add(bd);
                }
              }
            }
          }
        }
      }
    }
    return mbs;
  }

  /**
   * Writes every position of the project, merged and sorted by ProjectCache, as one document. The
   * price list must be filled before the measurement items, because addVCItems looks up the
   * numbers that addEPItems stores in idDeps and throws if one is missing.
   */
  public static void exportLeistungen(
    Project proj,
    OutputStream os
  ) throws JAXBException {

    ProjectCache projectCache = new ProjectCache(proj);

    PweDocumento doc = new PweDocumento();
    doc.setCopyRight("Copyright © Acme Solutions");
    doc.setTipoFormato("XMLPwe");
    doc.setSourceNome("myAVA");

    doc.setPweDatiGenerali(new PweDatiGenerali());

    doc.setPweMisurazioni(new PweMisurazioni());

    List<LeistungPosition> lps = projectCache.getLeistungenAllMergedAndSorted();

    Map<LeistungPosition, BigInteger> idDeps = new HashMap<>();

    doc.getPweMisurazioni().setPweElencoPrezzi(new PweElencoPrezzi());
    addEPItems(doc.getPweMisurazioni().getPweElencoPrezzi(), idDeps, null, lps);

    doc.getPweMisurazioni().setPweVociComputo(new PweVociComputo());
    // Used only as a counter; its size supplies the next measurement item ID.
    Set<VCItem> vcItems = new HashSet<>();
    addVCItems(projectCache, doc.getPweMisurazioni().getPweVociComputo(), idDeps, vcItems, lps);

    XMLPweSerDes.marshal(doc, os);

  }

  /**
   * Adds one price item per position, depth first, with each parent before its children. IDs count
   * up from the map's size, so with a top level "01" holding "A" and "B" followed by "02", the ids
   * are 0, 1, 2 and 3, and the codes are "01", "01.A", "01.B" and "02".
   */
  private static void addEPItems(
    PweElencoPrezzi elencoPrezzi,
    Map<LeistungPosition, BigInteger> idDeps,
    String parent,
    List<LeistungPosition> lps
  ) {
    for (LeistungPosition lp : lps) {
      // The code written out is the dotted path from the top: a child "A" under "01" becomes
      // "01.A".
      String thisId = parent == null
        ? lp.getId()
        : parent + "." + lp.getId();
      // The map's size before the put is the next free number, because every position is added
      // exactly once.
      BigInteger bInt = BigInteger.valueOf(idDeps.size());
      idDeps.put(lp, bInt);
      EPItem epItem = new EPItem();
      elencoPrezzi.getEPItem().add(epItem);
      epItem.setID(bInt);
      updateEPItem(epItem, lp, thisId);
      if (!lp.getLeistung().isEmpty()) {
        addEPItems(elencoPrezzi, idDeps, thisId, lp.getLeistung());
      }
    }
  }

  /**
   * Walks the tree in the same pre-order as addEPItems, one measurement item per position, so each
   * item's ID equals the ID of its price item. Groups get quantity "0" and recurse into their
   * children. Leaves with Masse get their total and one row per Masse.
   */
  private static void addVCItems(
    ProjectCache projectCache,
    PweVociComputo vociComputo,
    Map<LeistungPosition, BigInteger> idDeps,
    Set<VCItem> vcItems,
    List<LeistungPosition> lps
  ) {
    for (LeistungPosition lp : lps) {
      {
        BigInteger bInt = BigInteger.valueOf(vcItems.size());
        VCItem vcItem = new VCItem();
        vcItems.add(vcItem);
        vociComputo.getVCItem().add(vcItem);
        vcItem.setID(bInt);
        BigInteger bi = idDeps.get(lp);
        if (bi == null) {
          throw new RuntimeException("Mismatch, no Leistung ID found for " + lp);
        }
        vcItem.setIDEP(bi);
        // Default for groups and for leaves without Masse. It is overwritten only when a leaf's
        // total can be computed.
        vcItem.setQuantita("0");
        if (!lp.getLeistung().isEmpty()) {
          addVCItems(projectCache, vociComputo, idDeps, vcItems, lp.getLeistung());
        } else {
          if (!lp.getMasse().isEmpty()) {
            // Quantity of the whole leaf; when MassenUtil returns null, the "0" set above stays.
            BigDecimal bdTot = MassenUtil.getMasse(lp.getMasse(), projectCache);
            if (bdTot != null) {
              vcItem.setQuantita(bdTot.toPlainString());
            }
            vcItem.setPweVCMisure(new PweVCMisure());
            // Row IDs restart at 1 for every measurement item.
            int id = 1;
            for (Masse m : lp.getMasse()) {
              RGItem rgItem = new RGItem();
              rgItem.setID(BigInteger.valueOf(id++));
              vcItem.getPweVCMisure().getRGItem().add(rgItem);
              BigDecimal bdM = MassenUtil.getMasse(m, projectCache);
              if (bdM != null) {
                // The row's own total goes into both Quantita and PartiUguali, so the individual
                // factors are not exported.
                rgItem.setQuantita(bdM.toPlainString());
                rgItem.setPartiUguali(bdM.toPlainString());
              }
              // The row description is built the same way as the texts in updateEPItem: "it§de"
              // when both are non-blank, otherwise whichever one exists, otherwise no description.
              String descDe = null;
              String descIt = null;
              LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "de");
              if (lsDe != null && lsDe.getValue() != null && !lsDe.getValue().trim().isEmpty()) {
                descDe = lsDe.getValue().trim();
              }
              LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(m.getBeschreibung(), "it");
              if (lsIt != null && lsIt.getValue() != null && !lsIt.getValue().trim().isEmpty()) {
                descIt = lsIt.getValue().trim();
              }
              if (descDe != null && descIt != null) {
                rgItem.setDescrizione(descIt + SEPARATOR + descDe);
              } else if (descDe != null) {
                rgItem.setDescrizione(descDe);
              } else if (descIt != null) {
                rgItem.setDescrizione(descIt);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Uses the default Italian-first order for two-language texts.
   */
  public static List<LeistungPosition> importLeistungen(InputStream is) throws JAXBException, IOException {
    return importLeistungen(is, LANGUAGE_IT_DE);
  }

  /**
   * Returns one LeistungPosition per price item, plus an empty position for each missing parent
   * code, sorted by id. Each measurement row becomes a Masse on the position its IDEP names.
   */
  public static List<LeistungPosition> importLeistungen(
    InputStream is,
    String languages
  ) throws JAXBException, IOException {

    List<LeistungPosition> lps = new ArrayList<>();

    PweDocumento xpwe = XMLPweSerDes.unmarshal(is);
    // Keyed by price item ID. The parents added later are not in this map, so measurement items
    // can only attach to imported positions.
    Map<BigInteger, LeistungPosition> idDeps = new HashMap<>();
    if (xpwe.getPweMisurazioni() != null) {
      PweMisurazioni pweMisurazioni = xpwe.getPweMisurazioni();
      if (pweMisurazioni.getPweElencoPrezzi() != null) {
        PweElencoPrezzi pweElencoPrezzi = pweMisurazioni.getPweElencoPrezzi();
        for (EPItem epItem : pweElencoPrezzi.getEPItem()) {
          LeistungPosition lp = new LeistungPosition();
          updatePosition(lp, epItem, languages);
          lps.add(lp);
          idDeps.put(epItem.getID(), lp);
        }
      }
    }
    // Ensure all parents are present
    {
      List<String> parentIdsMissing = getParentIdsMissing(lps);
      if (!parentIdsMissing.isEmpty()) {
        for (String id : parentIdsMissing) {
          LeistungPosition lp = new LeistungPosition();
          lp.setId(id);
          lps.add(lp);
        }
      }
    }

    // Plain string order, so a parent comes before its children ("01" < "01.A") and "01.10" comes
    // before "01.2".
    lps.sort(Comparator.comparing(Position::getId));

    if (xpwe.getPweMisurazioni() != null) {
      PweMisurazioni pweMisurazioni = xpwe.getPweMisurazioni();
      if (pweMisurazioni.getPweVociComputo() != null) {
        PweVociComputo pweVociComputo = pweMisurazioni.getPweVociComputo();
        for (VCItem vcItem : pweVociComputo.getVCItem()) {
          // An unknown IDEP is only logged. Its rows are still parsed but then discarded, because
          // they are attached to no position.
          LeistungPosition lp = idDeps.get(vcItem.getIDEP());
          if (lp == null) {
            LOGGER.warning("No LeistungPosition found for IDDEP: " + vcItem.getIDEP() + " (vcItem=" + vcItem.getID()
              + ")");
          }
          // Total stated on the measurement item, kept for the check after the rows are processed.
          BigDecimal vcItemQuantita = BigDecimalUtil.parseExpression(vcItem.getQuantita());
          if (vcItem.getPweVCMisure() != null) {
            PweVCMisure pweVCMisure = vcItem.getPweVCMisure();
            for (RGItem rgItem : pweVCMisure.getRGItem()) {
              Masse m = new Masse();
              if (lp != null) {
                lp.getMasse().add(m);
              }
              String partiUguali = rgItem.getPartiUguali();
              if (partiUguali != null && !partiUguali.trim().isEmpty()) {
                // fixMasse turns percentages into fractions, so "10%" becomes "10/100".
                m.setA(fixMasse(partiUguali));
              }
              String lunghezza = rgItem.getLunghezza();
              if (lunghezza != null && !lunghezza.trim().isEmpty()) {
                m.setB(fixMasse(lunghezza));
              }
              String larghezza = rgItem.getLarghezza();
              if (larghezza != null && !larghezza.trim().isEmpty()) {
                m.setC(fixMasse(larghezza));
              }
              String hPeso = rgItem.getHPeso();
              if (hPeso != null && !hPeso.trim().isEmpty()) {
                m.setE(fixMasse(hPeso));
              }
              String quantita = rgItem.getQuantita();
              if (quantita != null && !quantita.trim().isEmpty()) {
                // Remove spaces
                quantita = quantita.replace(" ", "");
                // Spaces are stripped before parsing, and the stripped text is what F may receive
                // below.
                BigDecimal bdQuantita = BigDecimalUtil.parseExpression(quantita);
                // Quantita 0 without any factor leaves F unset
                if (bdQuantita != null
                  && bdQuantita.compareTo(BigDecimal.ZERO) == 0
                  && ((rgItem.getPartiUguali() == null || rgItem.getPartiUguali().trim().isEmpty())
                  && (rgItem.getLunghezza() == null || rgItem.getLunghezza().trim().isEmpty())
                  && (rgItem.getLarghezza() == null || rgItem.getLarghezza().trim().isEmpty())
                  && (rgItem.getHPeso() == null || rgItem.getHPeso().trim().isEmpty())
                  )
                ) {
                  // Quantity 0 on a row with no factors stays empty instead of becoming an
                  // explicit 0.
                  m.setF(null);
                } else {
                  // Computes the row's value from the factors just set. If it matches Quantita, or
                  // both are missing, or Quantita is 0 while the factors give nothing, the factors
                  // stay. Otherwise Quantita wins: with factors giving 6 and Quantita "7", A to E
                  // are cleared and F holds "7".
                  BigDecimal bdMasse = MassenUtil.getMasse(m, new ProjectCache(new Project()));
                  if ((bdQuantita != null && BigDecimal.ZERO.compareTo(bdQuantita) == 0 && bdMasse == null)
                    || (bdQuantita == null && bdMasse == null)
                    || (bdQuantita != null && bdMasse != null && bdQuantita.compareTo(bdMasse) == 0)
                  ) {
                    LOGGER.warning("Use Primus massen " + bdQuantita+ " vs. " + bdMasse + " are the same");
                  } else {
                    LOGGER.warning("Mismatch " + bdQuantita+ " vs. " + bdMasse);
                    m.setA(null);
                    m.setB(null);
                    m.setC(null);
                    m.setD(null);
                    m.setE(null);
                    m.setF(quantita);
                  }
                }
              }
              String descrizione = rgItem.getDescrizione();
              if (descrizione != null && !descrizione.trim().isEmpty()) {
                LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "de");
                LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "it");
                // Splits "it§de" into its two parts; which part goes to which language depends on
                // languages. A text that does not yield two parts is used for both languages
                // unchanged.
                if (descrizione.contains(SEPARATOR)) {
                  String[] ss = descrizione.split(SEPARATOR);
                  if (ss.length > 1) {
                    if (LANGUAGE_DE_IT.equals(languages)) {
                      lsDe.setValue(StringUtil.replaceAnyLineBreak(ss[0]));
                      lsIt.setValue(StringUtil.replaceAnyLineBreak(ss[1]));
                    } else {
                      lsDe.setValue(StringUtil.replaceAnyLineBreak(ss[1]));
                      lsIt.setValue(StringUtil.replaceAnyLineBreak(ss[0]));
                    }
                  } else {
                    // Only one value => both languages the same
                    lsDe.setValue(StringUtil.replaceAnyLineBreak(descrizione));
                    lsIt.setValue(StringUtil.replaceAnyLineBreak(descrizione));
                  }
                } else {
                  // Only one value => both languages the same
                  lsDe.setValue(StringUtil.replaceAnyLineBreak(descrizione));
                  lsIt.setValue(StringUtil.replaceAnyLineBreak(descrizione));
                }
              }
            }

            // Check if quantity equals the Masse
            {
              BigDecimal bd = null;
              if (lp != null) {
                bd = MassenUtil.getMasse(lp.getMasse(), new ProjectCache(new Project()));
              }
              // A stated total is missing, yet the rows produce one.
              if (vcItemQuantita == null) {
                if (bd != null) {
                  LOGGER.warning("Quantita mismatch for IDDEP: " + vcItem.getIDEP() + "; " + lp.getId());
                }
              } else {
                // Both values pass through BigDecimalUtil.round2 first, so differences that
                // disappear after that rounding are not reported.
                BigDecimal vcItemQuantita2 = BigDecimalUtil.round2(vcItemQuantita);
                BigDecimal bd2 = BigDecimalUtil.round2(bd);
                if (bd2 == null) {
                  LOGGER.warning("Quantita mismatch for IDDEP: " + vcItem.getIDEP() + "; "
                    + (lp == null ? null : lp.getId()) + "; " + vcItemQuantita + " vs. " + bd);
                } else if (vcItemQuantita2.compareTo(bd2) != 0) {
                  LOGGER.warning("Quantita mismatch for IDDEP: " + vcItem.getIDEP() + "; " + lp.getId() + "; "
                    + vcItemQuantita + " vs. " + bd);
                }
              }
            }
          }
        }
      }
    }

    return lps;
  }

  /**
   * Replaces every "%" with "/100"; null passes through.
   */
  static String fixMasse(String s) {
    if (s != null) {
      s = s.replace("%", "/100");
    }
    return s;
  }

  /**
   * Fills a price item from a position. The code is composedId, plus a trailing "*" when Neupreis
   * is true. Short text, long text and unit each become "it§de" when both languages are non-blank,
   * the single language that is present otherwise, and stay unset when neither is present.
   */
  static void updateEPItem(
    EPItem epItem,
    Position p,
    String composedId
  ) {

    String kodexSfx = "";
    if (p.isNeupreis() != null && p.isNeupreis()) {
      kodexSfx = "*";
    }
    // The trailing "*" is what updatePosition and importAbrechnung strip to restore Neupreis.
    epItem.setTariffa(composedId + kodexSfx);

    String sKurzDe = null;
    String sKurzIt = null;
    String sLangDe = null;
    String sLangIt = null;

    Position.Beschreibung pBeschDe = LanguageStringUtil.retrieveBeschreibung(p.getBeschreibung(), "de");
    if (pBeschDe != null) {
      if (pBeschDe.getKurztext() != null && !pBeschDe.getKurztext().trim().isEmpty()) {
        sKurzDe = pBeschDe.getKurztext().trim();
      }
      if (pBeschDe.getLangtext() != null && !pBeschDe.getLangtext().trim().isEmpty()) {
        sLangDe = pBeschDe.getLangtext().trim();
      }
    }
    Position.Beschreibung pBeschIt = LanguageStringUtil.retrieveBeschreibung(p.getBeschreibung(), "it");
    if (pBeschIt != null) {
      if (pBeschIt.getKurztext() != null && !pBeschIt.getKurztext().trim().isEmpty()) {
        sKurzIt = pBeschIt.getKurztext().trim();
      }
      if (pBeschIt.getLangtext() != null && !pBeschIt.getLangtext().trim().isEmpty()) {
        sLangIt = pBeschIt.getLangtext().trim();
      }
    }
    if (sKurzDe != null && sKurzIt != null) {
      epItem.setDesRidotta(sKurzIt + SEPARATOR + sKurzDe);
    } else if (sKurzDe != null) {
      epItem.setDesRidotta(sKurzDe);
    } else if (sKurzIt != null) {
      epItem.setDesRidotta(sKurzIt);
    }
    if (sLangDe != null && sLangIt != null) {
      epItem.setDesEstesa(sLangIt + SEPARATOR + sLangDe);
    } else if (sLangDe != null) {
      epItem.setDesEstesa(sLangDe);
    } else if (sLangIt != null) {
      epItem.setDesEstesa(sLangIt);
    }
    if (p.getMasseinheit() != null) {
      String meDe = null;
      String meIt = null;
      Masseinheit.Beschreibung mDe = LanguageStringUtil.retrieveMasseinheitBeschreibung(
        p.getMasseinheit().getBeschreibung(), "de");
      if (mDe != null && mDe.getValue() != null && !mDe.getValue().trim().isEmpty()) {
        meDe = mDe.getValue().trim();
      }
      Masseinheit.Beschreibung mIt = LanguageStringUtil.retrieveMasseinheitBeschreibung(
        p.getMasseinheit().getBeschreibung(), "it");
      if (mIt != null && mIt.getValue() != null && !mIt.getValue().trim().isEmpty()) {
        meIt = mIt.getValue().trim();
      }
      if (meDe != null && meIt != null) {
        epItem.setUnMisura(meIt + SEPARATOR + meDe);
      } else if (meDe != null) {
        epItem.setUnMisura(meDe);
      } else if (meIt != null) {
        epItem.setUnMisura(meIt);
      }
    }
    // The unit price is written only when PositionUtil returns one; otherwise Prezzo1 keeps
    // whatever the new EPItem holds.
    BigDecimal bdEP = PositionUtil.getEinheitspreis(p);
    if (bdEP != null) {
      epItem.setPrezzo1(bdEP);
    }

  }

  /**
   * Reverses updateEPItem. The code's "*" marker, at either end, sets Neupreis. German and Italian
   * descriptions are always added, even when their texts end up null. Each two-language field is
   * split on SEPARATOR and ordered by languages.
   */
  static void updatePosition(
    Position p,
    EPItem epItem,
    String languages
  ) {

    // A missing code becomes "", so every imported position has a non-null id, which
    // getParentIdsMissing and the sort by id depend on.
    String kodex = Objects.requireNonNullElse(epItem.getTariffa(), "");
    kodex = kodex.trim();
    if (kodex.endsWith("*")) {
      p.setId(kodex.substring(0, kodex.length() - 1));
      p.setNeupreis(true);
    } else if (kodex.startsWith("*")) {
      p.setId(kodex.substring(1));
      p.setNeupreis(true);
    } else {
      p.setId(kodex);
    }

    Position.Beschreibung rpbDe = new Position.Beschreibung();
    rpbDe.setLang("de");
    p.getBeschreibung().add(rpbDe);
    Position.Beschreibung rpbIt = new Position.Beschreibung();
    rpbIt.setLang("it");
    p.getBeschreibung().add(rpbIt);

    // Set Kurztext
    String sKurzDe = null;
    String sKurzIt = null;
    // The reduced description wins; DesBreve is read only when DesRidotta is null or blank, and it
    // is used even when blank.
    if (epItem.getDesRidotta() != null && !epItem.getDesRidotta().trim().isEmpty()) {
      String s = epItem.getDesRidotta();
      // With the default order, "Muro§Mauer" gives Italian "Muro" and German "Mauer". String.split
      // drops trailing empty parts, so "Muro§" gives one part that is used for both languages. A
      // value made only of the separator gives no parts and leaves both null.
      if (s.contains(SEPARATOR)) {
        String[] ss = s.split(SEPARATOR);
        if (ss.length > 1) {
          if (LANGUAGE_DE_IT.equals(languages)) {
            sKurzIt = StringUtil.replaceAnyLineBreak(ss[1]);
            sKurzDe = StringUtil.replaceAnyLineBreak(ss[0]);
          } else {
            sKurzIt = StringUtil.replaceAnyLineBreak(ss[0]);
            sKurzDe = StringUtil.replaceAnyLineBreak(ss[1]);
          }
        } else if (ss.length == 1) {
          // Use same for both languages
          sKurzIt = StringUtil.replaceAnyLineBreak(ss[0]);
          sKurzDe = sKurzIt;
        }
      } else {
        // Use same for both languages
        sKurzIt = StringUtil.replaceAnyLineBreak(s);
        sKurzDe = sKurzIt;
      }
    } else if (epItem.getDesBreve() != null) {
      String s = epItem.getDesBreve();
      if (s.contains(SEPARATOR)) {
        String[] ss = s.split(SEPARATOR);
        if (ss.length > 1) {
          if (LANGUAGE_DE_IT.equals(languages)) {
            sKurzIt = StringUtil.replaceAnyLineBreak(ss[1]);
            sKurzDe = StringUtil.replaceAnyLineBreak(ss[0]);
          } else {
            sKurzIt = StringUtil.replaceAnyLineBreak(ss[0]);
            sKurzDe = StringUtil.replaceAnyLineBreak(ss[1]);
          }
        } else if (ss.length == 1) {
          // Use same for both languages
          sKurzIt = StringUtil.replaceAnyLineBreak(ss[0]);
          sKurzDe = sKurzIt;
        }
      } else {
        // Use same for both languages
        sKurzIt = StringUtil.replaceAnyLineBreak(s);
        sKurzDe = sKurzIt;
      }
    }
    // collapseMultipleSpaces runs on both values, including null ones.
    rpbDe.setKurztext(StringUtil.collapseMultipleSpaces(sKurzDe));
    rpbIt.setKurztext(StringUtil.collapseMultipleSpaces(sKurzIt));

    // Set Langtext
    String sLangDe = null;
    String sLangIt = null;
    if (epItem.getDesEstesa() != null) {
      String s = epItem.getDesEstesa();
      if (s.contains(SEPARATOR)) {
        String[] ss = s.split(SEPARATOR);
        if (ss.length > 1) {
          if (LANGUAGE_DE_IT.equals(languages)) {
            sLangIt = StringUtil.replaceAnyLineBreak(ss[1]);
            sLangDe = StringUtil.replaceAnyLineBreak(ss[0]);
          } else {
            sLangIt = StringUtil.replaceAnyLineBreak(ss[0]);
            sLangDe = StringUtil.replaceAnyLineBreak(ss[1]);
          }
        } else if (ss.length == 1) {
          // Use same for both languages
          sLangIt = StringUtil.replaceAnyLineBreak(ss[0]);
          sLangDe = sLangIt;
        }
      } else {
        // Use same for both languages
        sLangIt = StringUtil.replaceAnyLineBreak(s);
        sLangDe = sLangIt;
      }
    }
    rpbDe.setLangtext(StringUtil.collapseMultipleSpaces(sLangDe));
    rpbIt.setLangtext(StringUtil.collapseMultipleSpaces(sLangIt));

    // A unit is created only when UnMisura is non-blank. It then always gets both a German and an
    // Italian entry.
    if (epItem.getUnMisura() != null && !epItem.getUnMisura().trim().isEmpty()) {
      Masseinheit me = new Masseinheit();
      p.setMasseinheit(me);
      String sMeDe = null;
      String sMeIt = null;
      String s = epItem.getUnMisura();
      if (s.contains(SEPARATOR)) {
        String[] ss = s.split(SEPARATOR);
        if (ss.length > 1) {
          if (LANGUAGE_DE_IT.equals(languages)) {
            sMeIt = StringUtil.replaceAnyLineBreak(ss[1]);
            sMeDe = StringUtil.replaceAnyLineBreak(ss[0]);
          } else {
            sMeIt = StringUtil.replaceAnyLineBreak(ss[0]);
            sMeDe = StringUtil.replaceAnyLineBreak(ss[1]);
          }
        } else if (ss.length == 1) {
          // Use same for both languages
          sMeIt = StringUtil.replaceAnyLineBreak(ss[0]);
          sMeDe = sMeIt;
        }
      } else {
        // Use same for both languages
        sMeIt = StringUtil.replaceAnyLineBreak(s);
        sMeDe = sMeIt;
      }

      Masseinheit.Beschreibung med = new Masseinheit.Beschreibung();
      me.getBeschreibung().add(med);
      med.setLang("de");
      med.setValue(sMeDe);
      Masseinheit.Beschreibung mei = new Masseinheit.Beschreibung();
      me.getBeschreibung().add(mei);
      mei.setLang("it");
      mei.setValue(sMeIt);
    }

    // A zero price is treated like a missing one, so Einheitspreis is left unset.
    if (epItem.getPrezzo1() != null && epItem.getPrezzo1().compareTo(BigDecimal.ZERO) != 0) {
      p.setEinheitspreis(epItem.getPrezzo1());
    }

  }

  /**
   * Parent id's may be missing - find them and return the missing ones
   *
   * @param ps position
   * @return parent id's missing
   */
  static List<String> getParentIdsMissing(List<? extends Position> ps) {
    List<String> parentIds = new ArrayList<>();
    for (Position rp : ps) {
      if (rp.getId().contains(".")) {
        String[] idSplit = rp.getId().split("\\.");
        // Stops one part short, so the id itself is never counted as its own parent.
        for (int i = 1; i < idSplit.length; i++) {
          String[] idSplitSub = Arrays.copyOfRange(idSplit, 0, i);
          String pid = String.join(".", idSplitSub);
          if (!parentIds.contains(pid)) {
            parentIds.add(pid);
          }
        }
      }
    }
    List<String> parentIdsMissing = new ArrayList<>();
    for (String pid : parentIds) {
      boolean found = false;
      for (Position rp : ps) {
        if (rp.getId().equals(pid)) {
          found = true;
          break;
        }
      }
      if (!found) {
        parentIdsMissing.add(pid);
      }
    }
    return parentIdsMissing;
  }

  /**
   * Uses the default Italian-first order for two-language texts.
   */
  public static List<RichtpreisPosition> importRichtpreise(InputStream is) throws JAXBException, IOException {
    return importRichtpreise(is, LANGUAGE_IT_DE);
  }

  /**
   * Same price-list handling as importLeistungen, but measurement items are ignored. Missing
   * parents are added as empty positions, and the list is sorted by id in plain string order.
   */
  public static List<RichtpreisPosition> importRichtpreise(
    InputStream is,
    String languages
  ) throws JAXBException, IOException {

    List<RichtpreisPosition> rps = new ArrayList<>();

    PweDocumento xpwe = XMLPweSerDes.unmarshal(is);
    if (xpwe.getPweMisurazioni() != null) {
      PweMisurazioni pweMisurazioni = xpwe.getPweMisurazioni();
      if (pweMisurazioni.getPweElencoPrezzi() != null) {
        PweElencoPrezzi pweElencoPrezzi = pweMisurazioni.getPweElencoPrezzi();
        for (EPItem epItem : pweElencoPrezzi.getEPItem()) {
          LOGGER.info("epItem: " + epItem.getTariffa());
          RichtpreisPosition rp = new RichtpreisPosition();
          updatePosition(rp, epItem, languages);
          rps.add(rp);
        }
      }
    }
    // Ensure all parents are present
    {
      List<String> parentIdsMissing = getParentIdsMissing(rps);
      if (!parentIdsMissing.isEmpty()) {
        for (String id : parentIdsMissing) {
          RichtpreisPosition rp = new RichtpreisPosition();
          rp.setId(id);
          rps.add(rp);
        }
      }
    }

    rps.sort(Comparator.comparing(Position::getId));

    return rps;
  }

  /**
   * Converts a sample document into a price list file with the same name plus ".rpvx" in the same
   * directory, then reads that file back and prints it. The English default locale is set before
   * anything is parsed or printed.
   */
  static void main(String[] args) throws Exception {
    Locale.setDefault(Locale.ENGLISH);

    String xpweLocation = "./src/test/resources/extern/XMLPwe/Projekt.xml";
    File fileLocation = new File(xpweLocation);
    String sName = fileLocation.getName();
    String rpvLocation = "./src/test/resources/extern/XMLPwe/" + sName + ".rpvx";

    try (InputStream isX = new FileInputStream(fileLocation)) {
      RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
      List<RichtpreisPosition> rps = importRichtpreise(isX, LANGUAGE_IT_DE);
      rpv.getRichtpreis().addAll(rps);
      File f = new File(rpvLocation);
      if (f.getParentFile() != null) {
        f.getParentFile().mkdirs();
      }
      // The parent directory is created first so the output file can be written even when its
      // directory does not exist yet.
      f.createNewFile();
      try (FileOutputStream fos = new FileOutputStream(f)) {
        RPVSerDes.marshal(rpv, fos);
        // The file is read back while the output stream is still open. marshal returning has
        // already written its content to the stream.
        try (InputStream is = new FileInputStream(f)) {
          RichtpreisVerzeichnis rpvX = RPVSerDes.unmarshal(is);
          System.out.println(rpvX);
        }
      }
    }

  }

}
