package eu.beltelix.myava.util.gaeb;

import de.oblevel.gaeb_da_xml.da81._3.ObjectFactory;
import de.oblevel.gaeb_da_xml.da81._3.TgAward;
import de.oblevel.gaeb_da_xml.da81._3.TgBoQ;
import de.oblevel.gaeb_da_xml.da81._3.TgBoQBkdn;
import de.oblevel.gaeb_da_xml.da81._3.TgBoQBkdnType;
import de.oblevel.gaeb_da_xml.da81._3.TgBoQBody;
import de.oblevel.gaeb_da_xml.da81._3.TgBoQCtgy;
import de.oblevel.gaeb_da_xml.da81._3.TgBoQText;
import de.oblevel.gaeb_da_xml.da81._3.TgCompleteText;
import de.oblevel.gaeb_da_xml.da81._3.TgDescription;
import de.oblevel.gaeb_da_xml.da81._3.TgFTextTC;
import de.oblevel.gaeb_da_xml.da81._3.TgGAEB;
import de.oblevel.gaeb_da_xml.da81._3.TgItem;
import de.oblevel.gaeb_da_xml.da81._3.TgItemlist;
import de.oblevel.gaeb_da_xml.da81._3.TgMLText;
import de.oblevel.gaeb_da_xml.da81._3.TgOutlCompl;
import de.oblevel.gaeb_da_xml.da81._3.TgOutlTxt;
import de.oblevel.gaeb_da_xml.da81._3.TgOutlineText;
import de.oblevel.gaeb_da_xml.da81._3.TgTextComplement;
import de.oblevel.gaeb_da_xml.da81._3.TgYesNo;
import de.oblevel.gaeb_da_xml.da81._3.Tgdiv;
import de.oblevel.gaeb_da_xml.da81._3.TgdivTC;
import de.oblevel.gaeb_da_xml.da81._3.TgpMLText;
import de.oblevel.gaeb_da_xml.da81._3.TgpTC;
import de.oblevel.gaeb_da_xml.da81._3.Tgspan;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.serdes.Gaeb32x81SerDes;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

public class Gaeb32x81
{
  /**
   * Flattens mixed GAEB rich text into plain text by walking nested paragraph, div and span
   * elements depth-first. TC paragraphs and br elements add a newline; elements of any other type
   * are skipped without output.
   */
  static void append(StringBuilder sb, List<JAXBElement<?>> jaxs)
  {
    for (JAXBElement<?> jax : jaxs)
    {
      if (jax.getValue() instanceof TgpMLText)
      {
        TgpMLText pMLText = (TgpMLText) jax.getValue();
        append(sb, pMLText.getSpanOrBr());
      }
      else if (jax.getValue() instanceof Tgspan)
      {
        Tgspan span = (Tgspan) jax.getValue();
        sb.append(span.getValue());
      }
      else if (jax.getValue() instanceof Tgdiv)
      {
        Tgdiv div = (Tgdiv) jax.getValue();
        append(sb, div.getSpanOrBr());
      }
      else if (jax.getValue() instanceof TgpTC)
      {
        TgpTC pTC = (TgpTC) jax.getValue();
        append(sb, pTC.getSpanOrBrOrImage());
        sb.append("\n");
      }
      else if (jax.getValue() instanceof de.oblevel.gaeb_da_xml.da81._3.TgFTextTC)
      {
        de.oblevel.gaeb_da_xml.da81._3.TgFTextTC fTextTC = (de.oblevel.gaeb_da_xml.da81._3.TgFTextTC) jax.getValue();
        append(sb, fTextTC.getPOrDivOrSpan());
      }
      else if (jax.getValue() instanceof de.oblevel.gaeb_da_xml.da81._3.TgdivTC)
      {
        de.oblevel.gaeb_da_xml.da81._3.TgdivTC divTC = (de.oblevel.gaeb_da_xml.da81._3.TgdivTC) jax.getValue();
        append(sb, divTC.getSpanOrBrOrTextComplement());
      }
      else if (jax.getValue() instanceof de.oblevel.gaeb_da_xml.da81._3.TgTextComplement)
      {
        TgTextComplement textComplement = (TgTextComplement) jax.getValue();
        append(sb, textComplement);
      }
      else if (jax.getName().getLocalPart().equals("br"))
      {
        sb.append("\n");
      }
      else if (jax.getValue() instanceof String)
      {
        sb.append(jax.getValue().toString());
      }
    }
  }

  /**
   * Appends the caption, body and tail of a text complement in that order, with no separator
   * between them. A null complement or null parts add nothing.
   */
  static void append(StringBuilder sb, TgTextComplement textComplement)
  {
    if (textComplement != null)
    {
      if (textComplement.getComplCaption() != null)
      {
        TgMLText complCaption = textComplement.getComplCaption();
        append(sb, complCaption.getPOrDivOrSpan());
      }
      if (textComplement.getComplBody() != null)
      {
        TgMLText complBody = textComplement.getComplBody();
        append(sb, complBody.getPOrDivOrSpan());
      }
      if (textComplement.getComplTail() != null)
      {
        TgMLText complTail = textComplement.getComplTail();
        append(sb, complTail.getPOrDivOrSpan());
      }
    }
  }

  /**
   * Copies the category's RNoPart into the id. The label is flattened into a short text and passed
   * through StringUtil.replaceAnyLineBreak. A German Beschreibung is added only when a label
   * exists, and it never gets a long text.
   */
  static void updatePosition(Position p, TgBoQCtgy boQCtgy)
  {
    p.setId(boQCtgy.getRNoPart());
    if (boQCtgy.getLblTx() != null)
    {
      TgMLText lblTx = boQCtgy.getLblTx();

      StringBuilder sbKurz = new StringBuilder();

      append(sbKurz, lblTx.getPOrDivOrSpan());

      Position.Beschreibung rpb = new Position.Beschreibung();
      rpb.setLang("de");

      String sKurz = StringUtil.replaceAnyLineBreak(sbKurz.toString());

      rpb.setKurztext(sKurz);

      p.getBeschreibung()
       .add(rpb);
    }
  }

  /**
   * Builds a category position and then recurses through its body, so that nested categories and
   * items end up in the Richtpreis child list.
   */
  static RichtpreisPosition createRichtpreisPosition(TgBoQCtgy boQCtgy)
  {
    RichtpreisPosition p = new RichtpreisPosition();

    updatePosition(p, boQCtgy);

    if (boQCtgy.getBoQBody() != null)
    {
      TgBoQBody boQBody = boQCtgy.getBoQBody();

      handleBoQBody(p, boQBody);
    }

    return p;
  }

  /**
   * Mirrors createRichtpreisPosition(TgBoQCtgy), but builds LeistungPosition nodes whose children
   * go into the Leistung list.
   */
  static LeistungPosition createLeistungPosition(TgBoQCtgy boQCtgy)
  {
    LeistungPosition p = new LeistungPosition();

    updatePosition(p, boQCtgy);

    if (boQCtgy.getBoQBody() != null)
    {
      TgBoQBody boQBody = boQCtgy.getBoQBody();

      handleBoQBody(p, boQBody);
    }

    return p;
  }

  /**
   * Fills a position from an item's content elements, dispatching on value type or element name;
   * elements with a null value are skipped. Every description element adds its own German
   * Beschreibung. A unit element replaces any earlier unit, so the last one wins.
   */
  static void updatePosition(Position p, TgItem item)
  {
    p.setId(item.getRNoPart());

    List<JAXBElement<?>> jaxs = item.getContent();

    for (JAXBElement<?> jax : jaxs)
    {
      if (jax.getValue() != null)
      {
        if (jax.getValue() instanceof TgDescription)
        {
          TgDescription description = (TgDescription) jax.getValue();

          Position.Beschreibung rpb = new Position.Beschreibung();
          rpb.setLang("de");

          if (description.getCompleteText() != null)
          {
            TgCompleteText completeText = description.getCompleteText();
            if (completeText.getOutlineText() != null)
            {
              TgOutlineText outlineText = completeText.getOutlineText();

              if (outlineText.getOutlTxt() != null)
              {
                StringBuilder sbKurz = new StringBuilder();

                TgOutlTxt outlTxt = outlineText.getOutlTxt();

                List<Object> os = outlTxt.getTextOutlTxtOrTextComplement();
                // The outline list may mix multilingual text and text complements, and other
                // object types are ignored. Both kinds are concatenated into a single short text.
                for (Object o : os)
                {
                  if (o instanceof TgMLText)
                  {
                    TgMLText mlText = (TgMLText) o;
                    append(sbKurz, mlText.getPOrDivOrSpan());
                  }
                  else if (o instanceof TgTextComplement)
                  {
                    TgTextComplement textComplement = (TgTextComplement) o;
                    append(sbKurz, textComplement);
                  }
                }

                String sKurz = StringUtil.replaceAnyLineBreak(sbKurz.toString());

                rpb.setKurztext(sKurz);
              }
            }

            // Unlike the short text, the long text keeps its inner newlines and is only trimmed at
            // the ends.
            if (completeText.getDetailTxt() != null)
            {
              StringBuilder sbLang = new StringBuilder();

              TgBoQText detailTxt = completeText.getDetailTxt();

              List<JAXBElement<?>> jaxsD = detailTxt.getTextOrTextComplementOrAttachment();

              append(sbLang, jaxsD);

              rpb.setLangtext(sbLang.toString()
                                    .trim());
            }
          }

          p.getBeschreibung()
           .add(rpb);
        }
        else if (jax.getName().getLocalPart().equals("Qty"))
        {
          // Quantities are kept only for Leistung positions and are dropped silently for
          // Richtpreis positions.
          if (p instanceof LeistungPosition)
          {
            LeistungPosition lp = (LeistungPosition) p;

            if (jax.getValue() instanceof BigDecimal)
            {
              BigDecimal bd = (BigDecimal)jax.getValue();

              Masse m = new Masse();
              // toPlainString avoids exponent notation; for example, a value of 1.5E+3 is stored
              // as "1500".
              m.setF(bd.toPlainString());
              lp.getMasse()
                .add(m);
            }
          }
        }
        else if (jax.getName().getLocalPart().equals("UP"))
        {
          if (jax.getValue() instanceof BigDecimal)
          {
            p.setEinheitspreis((BigDecimal) jax.getValue());
          }
        }
        else if (jax.getName().getLocalPart().equals("QU"))
        {
          // A unit is set only when the value is a String, and it is stored as a new Masseinheit
          // with a single German description.
          if (jax.getValue() instanceof String)
          {
            Masseinheit me = new Masseinheit();
            p.setMasseinheit(me);

            Masseinheit.Beschreibung med = new Masseinheit.Beschreibung();
            me.getBeschreibung()
              .add(med);

            med.setLang("de");
            med.setValue((String) jax.getValue());
          }
        }
      }
    }
  }

  static RichtpreisPosition createRichtpreisPosition(TgItem item)
  {
    RichtpreisPosition p = new RichtpreisPosition();

    updatePosition(p, item);

    return p;
  }

  static LeistungPosition createLeistungPosition(TgItem item)
  {
    LeistungPosition p = new LeistungPosition();

    updatePosition(p, item);

    return p;
  }

  /**
   * Adds the body's categories first and its items second to the parent's Richtpreis list. Within
   * one body, categories therefore precede items whatever their order in the document. Remarks,
   * performance descriptions and other entries are ignored, and a null body does nothing.
   */
  static void handleBoQBody(RichtpreisPosition parent, TgBoQBody boQBody)
  {
    if (boQBody != null)
    {
      if (boQBody.getRemarkOrPerfDescrOrBoQCtgy() != null)
      {
        List<Object> remarkOrPerfDescrOrBoQCtgys = boQBody.getRemarkOrPerfDescrOrBoQCtgy();

        for (Object remarkOrPerfDescrOrBoQCtgy : remarkOrPerfDescrOrBoQCtgys)
        {
          if (remarkOrPerfDescrOrBoQCtgy instanceof TgBoQCtgy)
          {
            TgBoQCtgy boQCtgy = (TgBoQCtgy) remarkOrPerfDescrOrBoQCtgy;

            RichtpreisPosition p = createRichtpreisPosition(boQCtgy);

            parent.getRichtpreis()
                  .add(p);
          }
        }
      }

      if (boQBody.getItemlist() != null)
      {
        TgItemlist itemlist = boQBody.getItemlist();

        List<Object> remarkOrPerfDescrOrItems = itemlist.getRemarkOrPerfDescrOrItem();
        for (Object remarkOrPerfDescrOrItem : remarkOrPerfDescrOrItems)
        {
          if (remarkOrPerfDescrOrItem instanceof TgItem)
          {
            TgItem item = (TgItem) remarkOrPerfDescrOrItem;

            RichtpreisPosition p = createRichtpreisPosition(item);

            parent.getRichtpreis()
                  .add(p);
          }
        }
      }
    }
  }

  /**
   * Same traversal as the Richtpreis overload, but it appends to the parent's Leistung list.
   */
  static void handleBoQBody(LeistungPosition parent, TgBoQBody boQBody)
  {
    if (boQBody != null)
    {
      if (boQBody.getRemarkOrPerfDescrOrBoQCtgy() != null)
      {
        List<Object> remarkOrPerfDescrOrBoQCtgys = boQBody.getRemarkOrPerfDescrOrBoQCtgy();

        for (Object remarkOrPerfDescrOrBoQCtgy : remarkOrPerfDescrOrBoQCtgys)
        {
          if (remarkOrPerfDescrOrBoQCtgy instanceof TgBoQCtgy)
          {
            TgBoQCtgy boQCtgy = (TgBoQCtgy) remarkOrPerfDescrOrBoQCtgy;

            LeistungPosition p = createLeistungPosition(boQCtgy);

            parent.getLeistung()
                  .add(p);
          }
        }
      }

      if (boQBody.getItemlist() != null)
      {
        TgItemlist itemlist = boQBody.getItemlist();

        List<Object> remarkOrPerfDescrOrItems = itemlist.getRemarkOrPerfDescrOrItem();
        for (Object remarkOrPerfDescrOrItem : remarkOrPerfDescrOrItems)
        {
          if (remarkOrPerfDescrOrItem instanceof TgItem)
          {
            TgItem item = (TgItem) remarkOrPerfDescrOrItem;

            LeistungPosition p = createLeistungPosition(item);

            parent.getLeistung()
                  .add(p);
          }
        }
      }
    }
  }

  /**
   * Collects the top-level positions by filling a throwaway parent through handleBoQBody and
   * returning that parent's children. The result is an empty list when there is no Award or BoQ.
   * Unmarshalling errors propagate as JAXBException.
   */
  public static List<RichtpreisPosition> importRichtpreise(InputStream is) throws JAXBException
  {
    List<RichtpreisPosition> rps = new ArrayList<>();

    TgGAEB gaeb = Gaeb32x81SerDes.unmarshal(is);

    System.out.println(gaeb);

    if (gaeb.getAward() != null)
    {
      TgAward award = gaeb.getAward();
      if (award.getBoQ() != null)
      {
        TgBoQ boQ = award.getBoQ();
        TgBoQBody boQBody = boQ.getBoQBody();

        RichtpreisPosition dummyParent = new RichtpreisPosition();

        handleBoQBody(dummyParent, boQBody);

        rps.addAll(dummyParent.getRichtpreis());
      }
    }

    return rps;
  }

  /**
   * Same flow as importRichtpreise, producing LeistungPosition trees in which quantities are kept.
   */
  public static List<LeistungPosition> importLeistungen(InputStream is) throws JAXBException
  {
    List<LeistungPosition> lps = new ArrayList<>();

    TgGAEB gaeb = Gaeb32x81SerDes.unmarshal(is);

    System.out.println(gaeb);

    if (gaeb.getAward() != null)
    {
      TgAward award = gaeb.getAward();
      if (award.getBoQ() != null)
      {
        TgBoQ boQ = award.getBoQ();
        TgBoQBody boQBody = boQ.getBoQBody();

        LeistungPosition dummyParent = new LeistungPosition();

        handleBoQBody(dummyParent, boQBody);

        lps.addAll(dummyParent.getLeistung());
      }
    }

    return lps;
  }

  /**
   * Builds the document top-down: the info header, then an award with DP "81" and a BoQ "LV"
   * declaring one numbered breakdown level of length 1, then an empty body. The body is filled
   * only after that skeleton exists, because handleExportLeistungen writes into it. Marshalling to
   * the stream comes last.
   */
  public static void exportLeistungen(Project proj, OutputStream os) throws JAXBException,
                                                                     DatatypeConfigurationException
  {
    ProjectCache projectCache = new ProjectCache(proj);

    ObjectFactory of = new ObjectFactory();

    TgGAEB gaeb = new TgGAEB();

    {// Header Info
      gaeb.setGAEBInfo(of.createTgGAEBInfo());
      gaeb.getGAEBInfo()
          .setVersion("3.2");
      gaeb.getGAEBInfo()
          .setVersDate(DatatypeFactory.newInstance()
                                      .newXMLGregorianCalendar("2013-10"));
    }

    {// Datum
      gaeb.getGAEBInfo()
          .setDate(DatatypeFactory.newInstance()
                                  .newXMLGregorianCalendar("2006-05-04"));
    }

    {// BoQ
      gaeb.setAward(of.createTgAward());

      gaeb.getAward()
          .setDP("81");

      gaeb.getAward()
          .setBoQ(of.createTgBoQ());

      gaeb.getAward()
          .getBoQ()
          .setID("LV");

      gaeb.getAward()
          .getBoQ()
          .setBoQInfo(of.createTgBoQInfo());

      gaeb.getAward()
          .getBoQ()
          .getBoQInfo()
          .setName("");

      gaeb.getAward()
          .getBoQ()
          .getBoQInfo()
          .setLblBoQ("");

      // ALL_TXT is declared here, and the item export below fills both the outline text and the
      // detail text when they exist.
      gaeb.getAward()
          .getBoQ()
          .getBoQInfo()
          .setOutlCompl(TgOutlCompl.ALL_TXT);

      {
        TgBoQBkdn b1 = of.createTgBoQBkdn();
        b1.setType(TgBoQBkdnType.BO_Q_LEVEL);
        b1.setLblBoQBkdn("Kategorie");
        b1.setLength(1);
        b1.setNum(TgYesNo.YES);

        gaeb.getAward()
            .getBoQ()
            .getBoQInfo()
            .getBoQBkdn()
            .add(b1);
      }

      gaeb.getAward()
          .getBoQ()
          .setBoQBody(of.createTgBoQBody());

      {// BoQBody

        // The order of this list becomes the element order in the written document.
        List<LeistungPosition> lps = projectCache.getLeistungenAllMergedAndSorted();

        handleExportLeistungen(null, lps, gaeb.getAward()
                                              .getBoQ()
                                              .getBoQBody(), of, projectCache);

      }
    }

    {// Marshal
      Gaeb32x81SerDes.marshal(gaeb, os);
    }
  }

  /**
   * Writes one level of positions into the given body and recurses into categories. A position
   * counts as a price item when it has no children and PositionUtil returns a unit price; every
   * other position is written as a category. The first pass checks the whole level before the
   * second pass writes anything, so an invalid level leaves this body untouched.
   */
  public static void handleExportLeistungen(String parentId, List<LeistungPosition> lps, TgBoQBody boQBody,
                                            ObjectFactory of, ProjectCache projectCache)
  {
    // Three states: null means no sibling has been seen yet, and true or false records the kind of
    // the first sibling. An empty list passes the check and writes nothing. A level mixing both
    // kinds throws a RuntimeException naming the parent id, which is null at the top level.
    Boolean isPreisPosition = null;
    for (LeistungPosition lp : lps)
    {
      if (lp.getLeistung()
            .isEmpty() && PositionUtil.getEinheitspreis(lp) != null)
      {
        if (isPreisPosition == null)
        {
          isPreisPosition = true;
        }
        else
        {
          if (isPreisPosition == false)
          {
            throw new RuntimeException(
                                       "GAEB unterstützt nicht verschiedene Positionstypen auf selben Ebene (Preis vs. Kategorie). siehe Kinder von " + parentId);
          }
        }
      }
      else
      {
        if (isPreisPosition == null)
        {
          isPreisPosition = false;
        }
        else
        {
          if (isPreisPosition == true)
          {
            throw new RuntimeException(
                                       "GAEB unterstützt nicht verschiedene Positionstypen auf selben Ebene (Preis vs. Kategorie). siehe Kinder von " + parentId);
          }
        }
      }
    }

    for (LeistungPosition lp : lps)
    {
      // Ids are joined along the path. A parent "1.2" and a child "3" give "1.2.3" and the element
      // ID "ID1.2.3"; at the top level the child's own id is used alone. RNoPart stays the child's
      // own id.
      String composedId = parentId == null ? lp.getId() : parentId + "." + lp.getId();
      String id = "ID" + composedId;
      if (lp.getLeistung()
            .isEmpty() && PositionUtil.getEinheitspreis(lp) != null)
      {
        // The item list is created lazily, so bodies that hold only categories get no empty item
        // list.
        if (boQBody.getItemlist() == null)
        {
          boQBody.setItemlist(of.createTgItemlist());
        }

        TgItem item = of.createTgItem();

        boQBody.getItemlist()
               .getRemarkOrPerfDescrOrItem()
               .add(item);

        item.setID(id);
        item.setRNoPart(lp.getId());

        {// Masse
          // The quantity comes from PositionUtil with the cache and is omitted when it resolves to
          // null.
          BigDecimal masse = PositionUtil.getMasse(lp, projectCache);
          if (masse != null)
          {
            item.getContent()
                .add(of.createOriginalTgItemQty(masse));
          }
        }

        if (lp.getMasseinheit() != null)
        {
          // The unit is written only when a German description with a non-null value exists.
          Masseinheit.Beschreibung mbDe = LanguageStringUtil.retrieveMasseinheitBeschreibung(lp.getMasseinheit()
                                                                                               .getBeschreibung(),
                                                                                             "de");

          if (mbDe != null)
          {
            if (mbDe.getValue() != null)
            {
              item.getContent()
                  .add(of.createOriginalTgItemQU(mbDe.getValue()));
            }
          }
        }

        {// Einheitspreis
          // The same call already decided the branch above; a null result still just omits the
          // unit price.
          BigDecimal ep = PositionUtil.getEinheitspreis(lp);
          if (ep != null)
          {
            item.getContent()
                .add(of.createOriginalTgItemUP(ep));
          }
        }

        {
          // Without a German Beschreibung, the item gets no description at all. With one, a
          // complete text is created even if both its short and long texts are null.
          Position.Beschreibung pb = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "de");

          if (pb != null)
          {
            final TgDescription description = of.createTgDescription();

            item.getContent()
                .add(of.createOriginalTgItemDescription(description));

            description.setCompleteText(of.createTgCompleteText());

            if (pb.getKurztext() != null)
            {
              description.getCompleteText()
                         .setOutlineText(of.createTgOutlineText());

              final TgMLText text = of.createTgMLText();

              de.oblevel.gaeb_da_xml.da81._3.Tgspan span = of.createTgspan();
              span.setValue(pb.getKurztext());

              text.getPOrDivOrSpan()
                  .add(of.createTgtdTCSpan(span));

              description.getCompleteText()
                         .getOutlineText()
                         .setOutlTxt(of.createTgOutlTxt());

              description.getCompleteText()
                         .getOutlineText()
                         .getOutlTxt()
                         .getTextOutlTxtOrTextComplement()
                         .add(text);
            }

            // Each long-text line becomes its own text paragraph, and every paragraph except the
            // last ends with a br. For example, "a\nb" gives [span a, br] and [span b], which
            // append turns back into "a\nb" on import. String.split drops trailing empty strings,
            // so "a\n\n" yields only "a".
            if (pb.getLangtext() != null)
            {
              String[] lines = pb.getLangtext()
                                 .split("\\r?\\n");
              description.getCompleteText()
                         .setDetailTxt(of.createTgBoQText());

              description.getCompleteText()
                         .getDetailTxt()
                         .getTextOrTextComplementOrAttachment();

              for (int i = 0; i < lines.length; i++)
              {
                TgFTextTC fTextTC = of.createTgFTextTC();

                description.getCompleteText()
                           .getDetailTxt()
                           .getTextOrTextComplementOrAttachment()
                           .add(of.createTgBoQTextText(fTextTC));

                String line = lines[i];
                Tgspan span = of.createTgspan();
                span.setValue(line);

                fTextTC.getPOrDivOrSpan()
                       .add(of.createTgtdTCSpan(span));

                if (i + 1 < lines.length)
                {
                  fTextTC.getPOrDivOrSpan()
                         .add(of.createTgtdTCBr(""));
                }
              }
            }
          }
        }
      }
      else
      {
        // Any position that is not a price item goes here, including a childless position without
        // a unit price. Such a position recurses with an empty list and so writes an empty body.
        TgBoQCtgy boQCtgy = of.createTgBoQCtgy();

        boQBody.getRemarkOrPerfDescrOrBoQCtgy()
               .add(boQCtgy);

        boQCtgy.setID(id);
        boQCtgy.setRNoPart(lp.getId());

        Position.Beschreibung pbDe = LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "de");

        // The label defaults to an empty string, so LblTx is always present even without a German
        // short text.
        String kt = "";

        if (pbDe != null)
        {
          if (pbDe.getKurztext() != null)
          {
            kt = pbDe.getKurztext();
          }
        }

        boQCtgy.setLblTx(of.createTgMLText());
        Tgspan span = of.createTgspan();
        span.setValue(kt);
        boQCtgy.getLblTx()
               .getPOrDivOrSpan()
               .add(of.createTgtdTCSpan(span));

        // The child body must be attached before recursing, because the recursive call writes
        // straight into it.
        boQCtgy.setBoQBody(of.createTgBoQBody());

        handleExportLeistungen(composedId, lp.getLeistung(), boQCtgy.getBoQBody(), of, projectCache);
      }
    }
  }
}
