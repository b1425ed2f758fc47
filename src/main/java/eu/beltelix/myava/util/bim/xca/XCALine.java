/*
 * Holds one row of the tab-separated import as an immutable object. The nested Builder gathers
 * column values through chained setters, and build() hands the builder to the private constructor,
 * which copies every value into a final field. getMasseExpression then turns the row into the
 * measurement expression stored on a Masse: the misure text when it has content, otherwise the
 * plain form of quantita.
 */
package eu.beltelix.myava.util.bim.xca;

import java.math.BigDecimal;

public class XCALine {

    public final String codetext;
    public final String nomeOgetto;
    public final String testo1;
    public final String unita;
    public final String numeroComponente;
    /**
     * Numeric columns are held as BigDecimal, and null means the column was blank, so callers must
     * null-check before using them.
     */
    public final BigDecimal quantita;
    public final String nome;
    public final String topologiaVano;
    /**
     * This is an Integer rather than an int, so a missing layer number stays null instead of
     * becoming 0.
     */
    public final Integer numeroStrato;
    public final String allrightCompID;
    public final String commento;
    public final BigDecimal prezzoUnitario;
    public final String misure;
    public final String testoBreve;

    /**
     * Aus Quantita wird ein String generiert, falls Misure null oder leer ist
     */
    public String getMasseExpression() {
        // The result is null when misure is blank and quantita is null, and callers treat that as
        // "no expression".
        String expr = null;
        if (misure != null && !misure.trim().isEmpty()) {
            // misure is returned untrimmed; a whitespace-only value is skipped and falls through
            // to quantita.
            expr = misure;
        } else if (quantita != null) {
            // toPlainString avoids exponent notation: a quantita parsed from "1E3" gives "1000",
            // where toString would give "1E+3".
            expr = quantita.toPlainString();
        }
        return expr;
    }

    /**
     * Any field that is never set stays null, and each build() call creates a new XCALine from the
     * builder's current values.
     */
    public static class Builder {

        private String codetext;
        private String nomeOgetto;
        private String testo1;
        private String unita;
        private String numeroComponente;
        private BigDecimal quantita;
        private String nome;
        private String topologiaVano;
        private Integer numeroStrato;
        private String allrightCompID;
        private String commento;
        private BigDecimal prezzoUnitario;
        private String misure;
        private String testoBreve;

        public Builder codetext(String val) {
            codetext = val;
            return this;
        }

        public Builder nomeOgetto(String val) {
            nomeOgetto = val;
            return this;
        }

        public Builder testo1(String val) {
            testo1 = val;
            return this;
        }

        public Builder unita(String val) {
            unita = val;
            return this;
        }

        public Builder numeroComponente(String val) {
            numeroComponente = val;
            return this;
        }

        public Builder quantita(BigDecimal val) {
            quantita = val;
            return this;
        }

        public Builder nome(String val) {
            nome = val;
            return this;
        }

        public Builder topologiaVano(String val) {
            topologiaVano = val;
            return this;
        }

        public Builder numeroStrato(Integer val) {
            numeroStrato = val;
            return this;
        }

        public Builder allrightCompID(String val) {
            allrightCompID = val;
            return this;
        }

        public Builder commento(String val) {
            commento = val;
            return this;
        }

        public Builder prezzoUnitario(BigDecimal val) {
            prezzoUnitario = val;
            return this;
        }

        public Builder misure(String val) {
            misure = val;
            return this;
        }

        public Builder testoBreve(String val) {
            testoBreve = val;
            return this;
        }

        public XCALine build() {
            return new XCALine(this);
        }
    }

    /**
     * Because the constructor is private, instances can only be created through Builder.
     */
    private XCALine(Builder builder) {
        this.codetext = builder.codetext;
        this.nomeOgetto = builder.nomeOgetto;
        this.testo1 = builder.testo1;
        this.unita = builder.unita;
        this.numeroComponente = builder.numeroComponente;
        this.quantita = builder.quantita;
        this.nome = builder.nome;
        this.topologiaVano = builder.topologiaVano;
        this.numeroStrato = builder.numeroStrato;
        this.allrightCompID = builder.allrightCompID;
        this.commento = builder.commento;
        this.prezzoUnitario = builder.prezzoUnitario;
        this.misure = builder.misure;
        this.testoBreve = builder.testoBreve;
    }

}
