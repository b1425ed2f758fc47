/*
 * Holds one parsed measure line in final fields filled through Builder. importMassen sets the
 * header values and the measure for each row and adds the unit and price at the group's SOMMANO
 * row before build. Builder.quantita keeps the four factors only when MassenUtil.getMasse on them
 * agrees with the sheet total within MAX_DIFF; otherwise only F holds the total.
 */
package eu.beltelix.myava.util.bim.archvision;

import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;

public class ArchVisionLine {
	public final Integer nr;
	public final String tariffa;
	public final String articolo;
	public final String designazione;
	public final String unita;
	public final Masse quantita;
	public final BigDecimal prezzoUnitario;

	public static class Builder {
		private Integer nr;
		private String tariffa;
		private String articolo;
		private String designazione;
		private String unita;
		private Masse quantita;
		private BigDecimal prezzoUnitario;

		/**
		 * All builders share this cache over an empty Project when evaluating factors.
		 */
		private static final ProjectCache projectCache = new ProjectCache(new Project());
		private static final BigDecimal MAX_DIFF = BigDecimal.valueOf(0.005);

		public Builder nr(Integer val) {
			nr = val;
			return this;
		}

		public Builder tariffa(String val) {
			tariffa = val;
			return this;
		}

		public Builder articolo(String val) {
			articolo = val;
			return this;
		}

		public Builder designazione(String val) {
			designazione = val;
			return this;
		}

		public Builder unita(String val) {
			unita = val;
			return this;
		}

		/**
		 * Factors go to A to D as plain strings. Example: parts 2, length 3 and total 6.004 keep A
		 * "2" and B "3" if getMasse yields 6 and BigDecimalUtil.compare treats the 0.004 gap as
		 * within MAX_DIFF. When the factors are rejected, a null total leaves the Masse entirely
		 * empty.
		 */
		public Builder quantita(BigDecimal parti, BigDecimal lung, BigDecimal larg, BigDecimal hpeso, BigDecimal quantita) {
			Masse m = new Masse();

			if (parti != null)
				m.setA(parti.toPlainString());
			if (lung != null)
				m.setB(lung.toPlainString());
			if (larg != null)
				m.setC(larg.toPlainString());
			if (hpeso != null)
				m.setD(hpeso.toPlainString());

			BigDecimal bdMasse = MassenUtil.getMasse(m, projectCache);
			if (BigDecimalUtil.compare(bdMasse, quantita, MAX_DIFF) == 0)
				this.quantita = m;
			else {
				this.quantita = new Masse();
				if (quantita != null)
					this.quantita.setF(quantita.toPlainString());
			}
			return this;
		}

		public Builder prezzoUnitario(BigDecimal val) {
			prezzoUnitario = val;
			return this;
		}

		public ArchVisionLine build() {
			return new ArchVisionLine(this);
		}
	}

	private ArchVisionLine(Builder builder) {
		nr = builder.nr;
		tariffa = builder.tariffa;
		articolo = builder.articolo;
		designazione = builder.designazione;
		unita = builder.unita;
		quantita = builder.quantita;
		prezzoUnitario = builder.prezzoUnitario;
	}
}
