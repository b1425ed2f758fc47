/*
 * Reads a SIX price-list XML into a `Documento` and turns the products of one `Prezzario` into
 * nested `RichtpreisPosition` or `LeistungPosition` trees. `createLevels` first splits the
 * `Prezzario`'s mixed entry list into units and products, normalises each product id in place and
 * sorts products by the number of dot-separated segments into up to seven levels, adding bare
 * placeholder parents where a level has gaps. The import methods then nest each level under the
 * previous one by id prefix and fill every node through `setPosition`; `importLeistungen` also
 * attaches measurements from the `Progetto` through `setMassen`. `PrezzarioDescrizione` and
 * `ListaQuotazioneDescrizione` wrap price lists and quotation lists with cached display labels so
 * a caller can choose which `Prezzario` and which quotation id to pass to the imports.
 */
package eu.beltelix.myava.util.rpv;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.serdes.SibxSerDes;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MasseinheitUtil;
import eu.beltelix.myava.util.StringUtil;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import xsd.six.Documento;

public class XMLSIX {

    static final boolean CLEAR_OTHER_MASSEN = false;

    /**
     * Class logger; the static block below also sends its output to the shared file handler when
     * the Logging class provides one.
     */
    private static final Logger LOGGER = Logger.getLogger(XMLSIX.class.getName());

    static {
        // A SecurityException from attaching the handler is swallowed, so class initialisation
        // still completes and the logger keeps only its default handlers.
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
        }
    }

    static final boolean HTML_LINE_BREAKS = false;

    /**
     * Long text of a product description, falling back to the short text when no long text is
     * present; the value is returned unchanged, so a leading '*' or line breaks in the short text
     * survive here.
     */
    static String getEstesa(Documento.Prezzario.Prodotto.PrdDescrizione pd) {
        String estesa = pd.getEstesa();
        if (estesa == null) {
            estesa = pd.getBreve();
        }
        return estesa;
    }

    /**
     * Builds a fresh Masseinheit from every unit entry whose id equals masseinheitId; when nothing
     * matches, or the list is null, the result is an empty Masseinheit with no descriptions rather
     * than null.
     */
    static Masseinheit getMasseinheit(List<Documento.Prezzario.UnitaDiMisura> list, String masseinheitId) {
        Masseinheit me = new Masseinheit();
        if (list != null) {
            for (Documento.Prezzario.UnitaDiMisura udm : list) {
                // masseinheitId must be non-null because equals is called on it; setPosition only
                // calls this after checking that. Duplicate unit ids all match, so their
                // descriptions accumulate and the last non-null decimal count wins.
                if (masseinheitId.equals(udm.getUnitaDiMisuraId())) {
                    List<Documento.Prezzario.UnitaDiMisura.UdmDescrizione> descs = udm.getUdmDescrizione();
                    for (Documento.Prezzario.UnitaDiMisura.UdmDescrizione desc : descs) {
                        Masseinheit.Beschreibung b = new Masseinheit.Beschreibung();

                        // Each unit description becomes one Beschreibung whose language is reduced
                        // to "de" or "it" by the getLingua overload for unit descriptions.
                        b.setLang(getLingua(desc));
                        b.setValue(desc.getBreve());

                        me.getBeschreibung().add(b);
                    }
                    // Decimals are narrowed with shortValue; without a value the Masseinheit keeps
                    // whatever default Dezimalstellen it has.
                    if (udm.getDecimali() != null) {
                        me.setDezimalstellen(udm.getDecimali().shortValue());
                    }
                }
            }
        }
        return me;
    }

    /**
     * For every child in the deeper level, derives the parent id as everything before the last dot
     * and, if no node in the shallower level has exactly that id, appends a placeholder product
     * carrying only that id, so that prefix nesting in the import methods can reach the child.
     */
    private static void makeSureParentsExist(List<Documento.Prezzario.Prodotto> level5, List<Documento.Prezzario.Prodotto> level4) {
        for (Documento.Prezzario.Prodotto p5 : level5) {
            String id = p5.getPrdId();
            int index = id.lastIndexOf(".");
            // An id without a dot, or whose only dot is the first character, yields index -1 or 0
            // and gets no parent.
            if (index > 0) {
                String idParent = id.substring(0, index);
                boolean found = false;
                // The scan also covers placeholders appended earlier in this same loop, so
                // children "01.02.03" and "01.02.04" with a missing "01.02" create a single
                // placeholder, not two.
                for (Documento.Prezzario.Prodotto p4 : level4) {
                    if (p4.getPrdId().equals(idParent)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // The placeholder has no descriptions, unit or quotation; when it is imported,
                    // makeSureDeExist gives it an empty German short text.
                    Documento.Prezzario.Prodotto p4 = new Documento.Prezzario.Prodotto();
                    p4.setPrdId(idParent);
                    level4.add(p4);
                }
            }
        }
    }

    /**
     * Ensures a position carries a German description and, where a unit is set, a German unit
     * text, because downstream lookups ask for "de".
     */
    private static void makeSureDeExist(Position rp) {
        Position.Beschreibung b = LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), "de");
        // When descriptions exist but none is German, the first one is deep-copied and relabelled
        // "de", so an Italian-only position shows its Italian text under the German key as well.
        if (b == null && !rp.getBeschreibung().isEmpty()) {
            Position.Beschreibung bCopy = ProjectSerDes.deepCopyJAXB(rp.getBeschreibung().getFirst());
            bCopy.setLang("de");
            rp.getBeschreibung().add(bCopy);
        }

        // Reached only when there were no descriptions at all, since the copy branch above would
        // otherwise have added one; the German entry then gets an empty short text.
        if (rp.getBeschreibung().isEmpty()) {
            b = new Position.Beschreibung();
            b.setKurztext("");
            b.setLang("de");
            rp.getBeschreibung().add(b);
        }

        // Same rule for the unit: a missing German unit text is copied from the first unit
        // description; a null unit or one without descriptions is left untouched.
        String me = MasseinheitUtil.getMassheinheit(rp.getMasseinheit(), "de");
        if (me == null) {
            if (rp.getMasseinheit() != null && !rp.getMasseinheit().getBeschreibung().isEmpty()) {
                Masseinheit.Beschreibung bCopy = ProjectSerDes.deepCopyJAXB(rp.getMasseinheit().getBeschreibung().getFirst());
                bCopy.setLang("de");
                rp.getMasseinheit().getBeschreibung().add(bCopy);
            }
        }
    }

    /**
     * Maps a SIX language code to "de" or "it" by substring test, checking "de" first; for example
     * "de-CH" gives "de", "it-IT" gives "it", and null, "fr" or any other value falls back to
     * "de".
     */
    private static String getLingua(Documento.Prezzario.Prodotto.PrdDescrizione pd) {
        if (pd != null && pd.getLingua() != null) {
            if (pd.getLingua().contains("de")) {
                return "de";
            } else {
                if (pd.getLingua().contains("it")) {
                    return "it";
                }
            }
        }
        return "de";
    }

    /**
     * Same mapping as the product-description overload, applied to unit descriptions.
     */
    private static String getLingua(Documento.Prezzario.UnitaDiMisura.UdmDescrizione desc) {
        if (desc != null && desc.getLingua() != null) {
            if (desc.getLingua().contains("de")) {
                return "de";
            } else {
                if (desc.getLingua().contains("it")) {
                    return "it";
                }
            }
        }
        return "de";
    }

    /**
     * Keeps only the segment after the last dot, for example "01.02.003" gives "003"; ids without
     * a dot, and null, are returned as they are.
     */
    static String getSanitizedId(String fullId) {
        if (fullId != null && fullId.contains(".")) {
            int index = fullId.lastIndexOf('.');
            return fullId.substring(index + 1);
        } else {
            return fullId;
        }
    }

    /**
     * Fills one position from a product: short id, unit, unit price from the chosen quotation
     * list, and one description per language, ending with the German fallbacks. All imports pass a
     * freshly created position.
     */
    static void setPosition(Position pos, Position posParent,
            Documento.Prezzario.Prodotto prod,
            List<Documento.Prezzario.UnitaDiMisura> misure,
            String listaQuotazioneId
    ) {

        //Positionen, welche einen Einheitspreis haben, müssen einen definierten Mengeneinheits-Code besitzen
        //Positionen, welche einen Einheitspreis aufweisen, dürfen keine Untergliederungen besitzen.
        if (posParent != null) {
            // The clearing is applied to the parent, not to pos; every call in this file passes
            // null for posParent, so the branch does not run during the imports.
            if (posParent.getMasseinheit() != null) {
                posParent.setMasseinheit(null);
                System.err.println("Error fixed: Vaterknoten hatte Masseinheit: " + posParent.getId());
            }
            if (posParent.getEinheitspreis() != null) {
                posParent.setEinheitspreis(null);
                System.err.println("Error fixed: Vaterknoten hatte Einheitspreis: " + posParent.getId());
            }
        }

        // Only the last id segment is stored on the position, so the full dotted id can only be
        // rebuilt by joining the ids along the path from the root, as updateEinheitspreise does.
        pos.setId(getSanitizedId(prod.getPrdId()));
        // Without a unit id on the product, no Masseinheit is set, and makeSureDeExist then skips
        // the unit part.
        if (prod.getUnitaDiMisuraId() != null) {
            pos.setMasseinheit(getMasseinheit(misure, prod.getUnitaDiMisuraId()));
        }

        if (!prod.getPrdQuotazione().isEmpty()) {
            Documento.Prezzario.Prodotto.PrdQuotazione pq = null;
            // A product with exactly one quotation takes that value whatever list id it belongs
            // to; the requested list id is only consulted when there are several.
            if (prod.getPrdQuotazione().size() == 1) {
                pq = prod.getPrdQuotazione().getFirst();
            } else {

                // The first quotation whose list id compares equal wins; for example, with
                // quotations for lists "40" and "41" and listaQuotazioneId "41", the price from
                // list "41" is used.
                for (Documento.Prezzario.Prodotto.PrdQuotazione prdQuotazione : prod.getPrdQuotazione()) {
                    int compare = StringUtil.compare(prdQuotazione.getListaQuotazioneId(), listaQuotazioneId);
                    if (compare == 0) {
                        pq = prdQuotazione;
                        break;
                    }
                }
            }
            // No match among several quotations leaves the unit price unset and only logs a
            // warning.
            if (pq == null) {
                LOGGER.warning("listaQuotazioneId *not* unique");
            } else {
                BigDecimal valore = pq.getValore();
                pos.setEinheitspreis(valore);
            }
        }

        // Descriptions are added in document order, so a later lookup that takes the first entry
        // sees the first SIX description.
        for (Documento.Prezzario.Prodotto.PrdDescrizione pd : prod.getPrdDescrizione()) {
            Position.Beschreibung rpb = new Position.Beschreibung();
            rpb.setLang(getLingua(pd));
            // Line breaks in the short text are replaced before the '*' check, and the null test
            // guards a missing short text.
            String breve = StringUtil.replaceAnyLineBreak(pd.getBreve());
            if (breve != null) {
                // A leading '*' marks a new price: "*Mauerwerk" sets Neupreis on the whole
                // position and stores "Mauerwerk" as the short text; one marked description is
                // enough to flag the position.
                if (breve.startsWith("*")) {
                    pos.setNeupreis(true);
                    breve = breve.substring(1);
                }
            }
            rpb.setKurztext(breve);

            //Wird immer gesetzt!
            rpb.setLangtext(getEstesa(pd));
            pos.getBeschreibung().add(rpb);
        }

        // Must run after descriptions and unit are filled, since it copies from whatever entries
        // are already present.
        makeSureDeExist(pos);
    }

    /**
     *
     * @param lp Position where added
     */
    static void setMassen(LeistungPosition lp,
            Documento.Prezzario.Prodotto prod,
            Documento.Progetto progetto) {
        // Appends measurement rows to lp for every measurement that any Preventivo in the project
        // records for this product's prodottoId; without a prodottoId or project nothing is added.
        if (prod.getProdottoId() != null && progetto != null) {
            for (Object o : progetto.getPrgDescrizioneOrPrgGrpValoreOrPrgPrezzario()) {
                if (o instanceof Documento.Progetto.Preventivo preventivo) {
                    for (Documento.Progetto.Preventivo.PrvRilevazione pr : preventivo.getPrvRilevazione()) {
                        if (prod.getProdottoId().equals(pr.getProdottoId())) {
                            for (Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura pm : pr.getPrvMisura()) {
                                Masse m = new Masse();

                                for (Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura.PrvCella pc : pm.getPrvCella()) {
                                    String testo = pc.getTesto();

                                    // Percent signs become a multiplication so the expression
                                    // parser can read them; for example "15%" becomes "15*0.01".
                                    testo = testo.replace("%", "*0.01");

                                    // The parsed number only decides whether the cell is usable;
                                    // the stored value is the rewritten expression text, not its
                                    // result.
                                    BigDecimal bd = BigDecimalUtil.parseExpression(testo);
                                    if (bd != null) {
                                        // A cell without a position lands in F, as does any
                                        // position of 5 or above; a later cell for the same column
                                        // overwrites an earlier one.
                                        if (pc.getPosizione() != null) {
                                            //posizione: 0 = A, 1 = B, ...
                                            switch (pc.getPosizione()) {
                                                case 0:
                                                    m.setA(testo);
                                                    break;
                                                case 1:
                                                    m.setB(testo);
                                                    break;
                                                case 2:
                                                    m.setC(testo);
                                                    break;
                                                case 3:
                                                    m.setD(testo);
                                                    break;
                                                case 4:
                                                    m.setE(testo);
                                                    break;
                                                default:
                                                    m.setF(testo);
                                                    break;
                                            }
                                        } else {
                                            m.setF(testo);
                                        }
                                    } else {
                                        // Unparseable cells are logged with their original text
                                        // and left out of the row.
                                        LOGGER.warning("Failed to parse: " + pc.getTesto());
                                    }
                                }

                                // Comments are matched by substring, checking "de" before "it";
                                // comments in any other language, or without a language, are
                                // ignored.
                                for (Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura.PrvCommento pc : pm.getPrvCommento()) {
                                    if (pc.getLingua() != null) {
                                        if (pc.getLingua().contains("de")) {
                                            LanguageString lsDe = LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "de");
                                            lsDe.setValue(pc.getEstesa());
                                        } else {
                                            if (pc.getLingua().contains("it")) {
                                                LanguageString lsIt = LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "it");
                                                lsIt.setValue(pc.getEstesa());
                                            }
                                        }
                                    }
                                }

                                // One Masse is added per SIX measurement, even when none of its
                                // cells could be parsed.
                                lp.getMasse().add(m);

                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Unmarshals the SIX stream through SibxSerDes and prints the resulting object to standard
     * output before returning it.
     */
    public static Documento loadDocumento(InputStream isSIX) throws JAXBException {
        Documento doc = SibxSerDes.unmarshal(isSIX);
        System.out.println(doc);

        return doc;
    }

    /**
     * Returns the first price list of the document and throws a RuntimeException when there is
     * none.
     */
    public static Documento.Prezzario getPrezzario(Documento doc) {
        List<Documento.Prezzario> prezzario = doc.getPrezzario();
        if (prezzario.isEmpty()) {
            throw new RuntimeException("none or multiple 'prezzario' elements");
        }
        return prezzario.getFirst();
    }

    /**
     * Wrapper giving a price list a readable label, for example "P1-7-CAT (Short text A / Short
     * text B)".
     */
    public static class PrezzarioDescrizione {

        public final Documento.Prezzario prezzario;
        private String descrizione;

        public PrezzarioDescrizione(Documento.Prezzario prezzario) {
            this.prezzario = Objects.requireNonNull(prezzario);
        }

        @Override
        public String toString() {
            // The label is built on the first call and cached, so later changes to the wrapped
            // price list do not appear in it.
            if (descrizione == null) {
                StringBuilder sb = new StringBuilder(prezzario.getPrezzarioId() + "-"
                        + prezzario.getPrzId() + "-"
                        + prezzario.getCategoriaPrezzario());
                sb.append(" (");
                boolean first = true;
                prezzario.getUnitaDiMisuraOrAnalisiPercentualeOrListaQuotazione();
                for (Object o : prezzario.getUnitaDiMisuraOrAnalisiPercentualeOrListaQuotazione()) {
                    // Only PrzDescrizione entries of the mixed list add text; units, quotation
                    // lists and products are skipped.
                    if (o instanceof Documento.Prezzario.PrzDescrizione) {
                        if (first) {
                            first = false;
                        } else {
                            sb.append(" / ");
                        }
                        sb.append(((Documento.Prezzario.PrzDescrizione) o).getBreve());
                    }
                }
                sb.append(")");
                descrizione = sb.toString();
            }
            return descrizione;
        }
    }

    /**
     * Wraps each price list in order; a null list gives an empty result.
     */
    public static List<PrezzarioDescrizione> getPrezzarioDescrizione(List<Documento.Prezzario> pzs) {
        List<PrezzarioDescrizione> prezzarioDescrizione = new ArrayList<>();
        if (pzs != null) {
            for (Documento.Prezzario pz : pzs) {
                prezzarioDescrizione.add(new PrezzarioDescrizione(pz));
            }
        }
        return prezzarioDescrizione;
    }

    /**
     * Filters the price list's mixed entry list down to its quotation lists, keeping document
     * order.
     */
    public static List<Documento.Prezzario.ListaQuotazione> getListaQuotazione(Documento.Prezzario prezzario) {
        List<Documento.Prezzario.ListaQuotazione> listaQuotazione = new ArrayList<>();
        for (Object o : prezzario.getUnitaDiMisuraOrAnalisiPercentualeOrListaQuotazione()) {
            if (o instanceof Documento.Prezzario.ListaQuotazione) {
                listaQuotazione.add((Documento.Prezzario.ListaQuotazione) o);
            }
        }
        return listaQuotazione;
    }

    /**
     * Wrapper giving a quotation list a readable label, cached on first use like
     * PrezzarioDescrizione.
     */
    public static class ListaQuotazioneDescrizione {

        public final Documento.Prezzario.ListaQuotazione listaQuotazione;
        private String descrizione;

        public ListaQuotazioneDescrizione(Documento.Prezzario.ListaQuotazione listaQuotazione) {
            this.listaQuotazione = Objects.requireNonNull(listaQuotazione);
        }

        @Override
        public String toString() {
            if (descrizione == null) {
                // Label form "id-lqtId (text / text)"; a list without descriptions yields
                // "id-lqtId ()".
                StringBuilder sb = new StringBuilder(listaQuotazione.getListaQuotazioneId() + "-"
                        + listaQuotazione.getLqtId());
                sb.append(" (");
                boolean first = true;
                for (Documento.Prezzario.ListaQuotazione.LqtDescrizione des : listaQuotazione.getLqtDescrizione()) {
                    if (first) {
                        first = false;
                    } else {
                        sb.append(" / ");
                    }
                    sb.append(des.getBreve());
                }
                sb.append(")");
                descrizione = sb.toString();
            }
            return descrizione;
        }
    }

    /**
     * Wraps each quotation list in order; a null list gives an empty result.
     */
    public static List<ListaQuotazioneDescrizione> getListaQuotazioneDescrizione(List<Documento.Prezzario.ListaQuotazione> lqs) {
        List<ListaQuotazioneDescrizione> listaQuotazioneDescrizione = new ArrayList<>();
        if (lqs != null) {
            for (Documento.Prezzario.ListaQuotazione lq : lqs) {
                listaQuotazioneDescrizione.add(new ListaQuotazioneDescrizione(lq));
            }
        }
        return listaQuotazioneDescrizione;
    }

    /**
     * Fills the caller's lists: misure receives the units, and each product goes to the level
     * matching its number of id segments; the lists are appended to, not cleared.
     */
    static void createLevels(Documento.Prezzario prezzario,
            List<Documento.Prezzario.UnitaDiMisura> misure,
            List<Documento.Prezzario.Prodotto> level1,
            List<Documento.Prezzario.Prodotto> level2,
            List<Documento.Prezzario.Prodotto> level3,
            List<Documento.Prezzario.Prodotto> level4,
            List<Documento.Prezzario.Prodotto> level5,
            List<Documento.Prezzario.Prodotto> level6,
            List<Documento.Prezzario.Prodotto> level7
    ) {
        List<Documento.Prezzario.Prodotto> prods = new ArrayList<>();

        // Entries that are neither a unit nor a product are ignored here.
        for (Object o : prezzario.getUnitaDiMisuraOrAnalisiPercentualeOrListaQuotazione()) {
            if (o instanceof Documento.Prezzario.UnitaDiMisura) {
                misure.add((Documento.Prezzario.UnitaDiMisura) o);
            } else {
                if (o instanceof Documento.Prezzario.Prodotto) {
                    prods.add((Documento.Prezzario.Prodotto) o);
                }
            }
        }

        for (Documento.Prezzario.Prodotto p : prods) {

            // Ids are trimmed and inner spaces replaced by "0", then written back to the product
            // itself, so the Documento is changed; for example " 1. 2" becomes "1.02", and the
            // later prefix matching and short ids use the normalised form.
            String pId = p.getPrdId();
            pId = pId.trim();
            pId = pId.replaceAll(" ", "0");//$NON-NLS-1$ //$NON-NLS-2$

            //existierende ID ersetzen 
            p.setPrdId(pId);

            // StringTokenizer skips empty segments, so "01..02" counts as two segments while its
            // id still contains both dots.
            StringTokenizer st = new StringTokenizer(pId, "."); //$NON-NLS-1$
            switch (st.countTokens()) {
                // An empty id or one made only of dots has no segments and is dropped with a
                // message on standard error.
                case 0:
                    //ignore empty Tokens
                    System.err.println("TOKEN empty");
                    break;
                case 1:
                    // A product already in the level list is not added twice.
                    if (!level1.contains(p)) {
                        level1.add(p);
                    }
                    break;
                case 2:
                    if (!level2.contains(p)) {
                        level2.add(p);
                    }
                    break;
                case 3:
                    if (!level3.contains(p)) {
                        level3.add(p);
                    }
                    break;
                case 4:
                    if (!level4.contains(p)) {
                        level4.add(p);
                    }
                    break;
                case 5:
                    if (!level5.contains(p)) {
                        level5.add(p);
                    }
                    break;
                case 6:
                    if (!level6.contains(p)) {
                        level6.add(p);
                    }
                    break;
                case 7:
                    if (!level7.contains(p)) {
                        level7.add(p);
                    }
                    break;
                // Ids with more than seven segments abort the whole import with a
                // RuntimeException.
                default:
                    throw new RuntimeException("Count Tokens to big: " + st.countTokens()); //$NON-NLS-1$
            }
        }

        // Level sizes are printed before placeholders are added, so they count only products
        // present in the document.
        System.out.println("Level1: " + level1.size());
        System.out.println("Level2: " + level2.size());
        System.out.println("Level3: " + level3.size());
        System.out.println("Level4: " + level4.size());
        System.out.println("Level5: " + level5.size());
        System.out.println("Level6: " + level6.size());
        System.out.println("Level7: " + level7.size());

        // Deepest levels are handled first, so a placeholder created for level 6 is itself checked
        // against level 5 and so on, letting a gap chain up to level 1; placeholders end up after
        // the real products of their level.
        makeSureParentsExist(level7, level6);
        makeSureParentsExist(level6, level5);
        makeSureParentsExist(level5, level4);
        makeSureParentsExist(level4, level3);
        makeSureParentsExist(level3, level2);
        makeSureParentsExist(level2, level1);

    }

    /**
     * Builds the reference-price tree: each level-1 product becomes a root, and deeper products
     * are attached under the node whose full id they extend; products not reachable from a level-1
     * root do not appear.
     */
    public static List<RichtpreisPosition> importRichtpreise(
            Documento.Prezzario prezzario,
            String listaQuotazioneId) {
        List<RichtpreisPosition> rps = new ArrayList<>();

        List<Documento.Prezzario.UnitaDiMisura> misure = new ArrayList<>();

        List<Documento.Prezzario.Prodotto> level1 = new ArrayList<>();
        List<Documento.Prezzario.Prodotto> level2 = new ArrayList<>();
        List<Documento.Prezzario.Prodotto> level3 = new ArrayList<>();
        List<Documento.Prezzario.Prodotto> level4 = new ArrayList<>();
        List<Documento.Prezzario.Prodotto> level5 = new ArrayList<>();
        List<Documento.Prezzario.Prodotto> level6 = new ArrayList<>();
        List<Documento.Prezzario.Prodotto> level7 = new ArrayList<>();

        createLevels(prezzario, misure, level1, level2, level3, level4, level5, level6, level7);

        // Roots and children keep the order of their level lists, which is document order with
        // placeholders last.
        for (Documento.Prezzario.Prodotto p1 : level1) {
            RichtpreisPosition rp1 = new RichtpreisPosition();
            rps.add(rp1);
            // Each position is filled right after being attached to its parent list.
            setPosition(rp1, null, p1, misure, listaQuotazioneId);

            for (Documento.Prezzario.Prodotto p2 : level2) {
                // Children are matched by their parent's whole id followed by '.', so with parents
                // "01" and "010" a child "010.5" is attached under "010" only.
                // Every parent level is walked in full for every node, so cost grows with the
                // product of the level sizes.
                if (p2.getPrdId().startsWith(p1.getPrdId() + ".")) {
                    RichtpreisPosition rp2 = new RichtpreisPosition();
                    rp1.getRichtpreis().add(rp2);
                    setPosition(rp2, null, p2, misure, listaQuotazioneId);

                    for (Documento.Prezzario.Prodotto p3 : level3) {
                        if (p3.getPrdId().startsWith(p2.getPrdId() + ".")) {
                            RichtpreisPosition rp3 = new RichtpreisPosition();
                            rp2.getRichtpreis().add(rp3);
                            setPosition(rp3, null, p3, misure, listaQuotazioneId);

                            for (Documento.Prezzario.Prodotto p4 : level4) {
                                if (p4.getPrdId().startsWith(p3.getPrdId() + ".")) {
                                    RichtpreisPosition rp4 = new RichtpreisPosition();
                                    rp3.getRichtpreis().add(rp4);
                                    setPosition(rp4, null, p4, misure, listaQuotazioneId);

                                    for (Documento.Prezzario.Prodotto p5 : level5) {
                                        if (p5.getPrdId().startsWith(p4.getPrdId() + ".")) {
                                            RichtpreisPosition rp5 = new RichtpreisPosition();
                                            rp4.getRichtpreis().add(rp5);
                                            setPosition(rp5, null, p5, misure, listaQuotazioneId);

                                            for (Documento.Prezzario.Prodotto p6 : level6) {
                                                if (p6.getPrdId().startsWith(p5.getPrdId() + ".")) {
                                                    RichtpreisPosition rp6 = new RichtpreisPosition();
                                                    rp5.getRichtpreis().add(rp6);
                                                    setPosition(rp6, null, p6, misure, listaQuotazioneId);

                                                    for (Documento.Prezzario.Prodotto p7 : level7) {
                                                        if (p7.getPrdId().startsWith(p6.getPrdId() + ".")) {
                                                            RichtpreisPosition rp7 = new RichtpreisPosition();
                                                            rp6.getRichtpreis().add(rp7);
                                                            setPosition(rp7, null, p7, misure, listaQuotazioneId);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return rps;
    }

    /**
     * Builds the service-position tree the same way as importRichtpreise, and also attaches
     * measurements to every node; a null progetto yields positions without measurements.
     */
    public static List<LeistungPosition> importLeistungen(Documento.Prezzario prezzario,
            Documento.Progetto progetto,
            String listaQuotazioneId) {
        List<LeistungPosition> lps = new ArrayList<>();

        List<Documento.Prezzario.UnitaDiMisura> misure = new ArrayList<>();

        List<Documento.Prezzario.Prodotto> level1 = new ArrayList<>();
        List<Documento.Prezzario.Prodotto> level2 = new ArrayList<>();
        List<Documento.Prezzario.Prodotto> level3 = new ArrayList<>();
        List<Documento.Prezzario.Prodotto> level4 = new ArrayList<>();
        List<Documento.Prezzario.Prodotto> level5 = new ArrayList<>();
        List<Documento.Prezzario.Prodotto> level6 = new ArrayList<>();
        List<Documento.Prezzario.Prodotto> level7 = new ArrayList<>();

        createLevels(prezzario, misure, level1, level2, level3, level4, level5, level6, level7);

        for (Documento.Prezzario.Prodotto p1 : level1) {
            LeistungPosition rp1 = new LeistungPosition();
            lps.add(rp1);
            setPosition(rp1, null, p1, misure, listaQuotazioneId);
            // setMassen works on the source product's prodottoId, independent of the tree
            // position, so it can run right after setPosition at any level.
            setMassen(rp1, p1, progetto);

            for (Documento.Prezzario.Prodotto p2 : level2) {
                // Same matching rule as importRichtpreise: children match their parent's whole id
                // followed by '.'.
                if (p2.getPrdId().startsWith(p1.getPrdId() + ".")) {
                    LeistungPosition rp2 = new LeistungPosition();
                    rp1.getLeistung().add(rp2);
                    setPosition(rp2, null, p2, misure, listaQuotazioneId);
                    setMassen(rp2, p2, progetto);

                    for (Documento.Prezzario.Prodotto p3 : level3) {
                        if (p3.getPrdId().startsWith(p2.getPrdId() + ".")) {
                            LeistungPosition rp3 = new LeistungPosition();
                            rp2.getLeistung().add(rp3);
                            setPosition(rp3, null, p3, misure, listaQuotazioneId);
                            setMassen(rp3, p3, progetto);

                            for (Documento.Prezzario.Prodotto p4 : level4) {
                                if (p4.getPrdId().startsWith(p3.getPrdId() + ".")) {
                                    LeistungPosition rp4 = new LeistungPosition();
                                    rp3.getLeistung().add(rp4);
                                    setPosition(rp4, null, p4, misure, listaQuotazioneId);
                                    setMassen(rp4, p4, progetto);

                                    for (Documento.Prezzario.Prodotto p5 : level5) {
                                        if (p5.getPrdId().startsWith(p4.getPrdId() + ".")) {
                                            LeistungPosition rp5 = new LeistungPosition();
                                            rp4.getLeistung().add(rp5);
                                            setPosition(rp5, null, p5, misure, listaQuotazioneId);
                                            setMassen(rp5, p5, progetto);

                                            for (Documento.Prezzario.Prodotto p6 : level6) {
                                                if (p6.getPrdId().startsWith(p5.getPrdId() + ".")) {
                                                    LeistungPosition rp6 = new LeistungPosition();
                                                    rp5.getLeistung().add(rp6);
                                                    setPosition(rp6, null, p6, misure, listaQuotazioneId);
                                                    setMassen(rp6, p6, progetto);

                                                    for (Documento.Prezzario.Prodotto p7 : level7) {
                                                        if (p7.getPrdId().startsWith(p6.getPrdId() + ".")) {
                                                            LeistungPosition rp7 = new LeistungPosition();
                                                            rp6.getLeistung().add(rp7);
                                                            setPosition(rp7, null, p7, misure, listaQuotazioneId);
                                                            setMassen(rp7, p7, progetto);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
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
     * Walks the tree, rebuilding each node's full dotted id from the stored short ids, and gives
     * every leaf the first quotation value of the product with that id.
     */
    private static void updateEinheitspreise(String parentId, List<LeistungPosition> lps, List<Documento.Prezzario.Prodotto> prods) {
        for (LeistungPosition lp : lps) {
            // For example, a child with id "02" under a root "01" gets the full id "01.02".
            String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
            if (lp.getLeistung().isEmpty()) {
                for (Documento.Prezzario.Prodotto p : prods) {
                    String pId = p.getPrdId();
                    // The first quotation is used whatever its list id; when several products
                    // share the id, the last match wins, and leaves without a match keep their
                    // price.
                    if (id.equals(pId) && !p.getPrdQuotazione().isEmpty()) {
                        lp.setEinheitspreis(p.getPrdQuotazione().getFirst().getValore());
                    }
                }
            } else {
                updateEinheitspreise(id, lp.getLeistung(), prods);
            }
        }
    }

    /**
     * Command-line conversion: imports the first price list of a fixed SIX file using quotation
     * list "41", writes it as an .rpvx file and reads it back for a printed check.
     */
    public static void main(String[] args) throws Exception {
        // Sets the default locale for everything that formats numbers or text during the run.
        Locale.setDefault(Locale.ENGLISH);

        String listaQuotazioneId = "41";
        String sixLocation = "./src/test/resources/extern/XMLSIX/HBED21_Hochbauarbeiten-OpereEdili_20210323_SIX.xml";
        File fileLocation = new File(sixLocation);
        String sName = fileLocation.getName();
        // The output name is the input file name with its extension replaced, for example
        // "..._SIX.xml" becomes "..._SIX.rpvx" under src/main/resources/rpvs.
        String rpvLocation = "./src/main/resources/rpvs/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";

        try (InputStream isSIX = new FileInputStream(fileLocation)) {
            Documento doc = XMLSIX.loadDocumento(isSIX);
            RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
            // Uses the first price list directly; it goes through neither getPrezzario's check nor
            // a choice of quotation list.
            rpv.getRichtpreis().addAll(XMLSIX.importRichtpreise(doc.getPrezzario().getFirst(), listaQuotazioneId));

            File f = new File(rpvLocation);
            if (f.getParentFile() != null) {
                // Missing parent folders are created before the output file.
                f.getParentFile().mkdirs();
            }
            f.createNewFile();

            try (FileOutputStream fos = new FileOutputStream(f)) {
                RPVSerDes.marshal(rpv, fos);

                // The written file is unmarshalled again and printed, confirming that the output
                // can be read back.
                try (InputStream is = new FileInputStream(f)) {
                    rpv = RPVSerDes.unmarshal(is);
                    System.out.println(rpv);
                }
            }
        }
    }
}
