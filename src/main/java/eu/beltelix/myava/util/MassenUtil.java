/*
 * Builds and evaluates quantity formulas for Masse rows. getFormel turns a row into an expression
 * string, either its free formula F or the product of factors A to E, with a referenced quantity
 * from ProjectCache placed in front when the row is a reference. getMasse evaluates that string
 * with ExpressionUtil and rounds it to the project's precision, and the list overloads sum the
 * rows, optionally filtered by Teilabschnitt. The predicates classify rows as subtotal, reference
 * or empty, while setupMassenReferenzId and fixUnknownTeilabschnitte keep reference ids and
 * section ids consistent.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Massenberechnung;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

public class MassenUtil {

	private static final Logger LOGGER = Logger.getLogger(MassenUtil.class.getName());

	static {
		// Attaches the shared file handler when one exists; a SecurityException is swallowed so
		// loading the class never fails on logging setup.
		try {
			if (null != Logging.LOGGER_FILE_HANDLER) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch(SecurityException e) {
			// nothing to do
		}
	}

	public static final String ZWISCHENSUMME_CHAR = "\u268c";

	public static final String ZWISCHENSUMME_LINE = ZWISCHENSUMME_CHAR + ZWISCHENSUMME_CHAR + ZWISCHENSUMME_CHAR + ZWISCHENSUMME_CHAR + ZWISCHENSUMME_CHAR;

	/**
	 * Yields ZERO when the row is no reference or the cache returns null, so a formula built from
	 * it always starts with a number.
	 */
	private static BigDecimal getMassenReferenzBigDecimal(Masse m, ProjectCache projectCache) {
		BigDecimal bd = null;
		if (MassenUtil.isMassenReferenz(m)) {
			bd = projectCache.getMassenReferenz(m.getMassenReferenzId(), m.getMassenReferenzSection());
		}
		return null == bd? BigDecimal.ZERO : bd;
	}

	/**
	 * Returns null for a null row, a subtotal row or a row with no factors and no reference. A
	 * non-blank F takes precedence over A to E. Example: a reference resolving to 2.50 with F
	 * "3+1" gives "2.5*(3+1)", assuming ExpressionUtil does not treat "3+1" as a simple number.
	 */
	public static String getFormel(Masse m, ProjectCache projectCache) {
		if (null == m || isAllNoMasse(m)) return null;

		if (null != m.getF() && ! m.getF().trim().isEmpty()) {

			if (MassenUtil.isMassenReferenz(m)) {
				StringBuilder formel = new StringBuilder();

				BigDecimal bdMR = getMassenReferenzBigDecimal(m, projectCache);
				formel.append(bdMR.stripTrailingZeros().toPlainString());

				String f = m.getF().trim();
				if (! f.isEmpty()) {
					formel.append('*');
					boolean isSimpleNumber = ExpressionUtil.isSimpleNumber(f);
					if (! isSimpleNumber) {
						formel.append('(');
					}
					formel.append(f);
					if (! isSimpleNumber) {
						formel.append(')');
					}
				}
				return formel.toString();
			} else {
				return m.getF().trim();
			}

		} else {
			// Factors are joined with '*' in order reference, A, B, C, D, E, skipping null or
			// blank ones. Example: A "2" and B "3+1" give "2*(3+1)".
			StringBuilder formel = new StringBuilder();
			boolean first = true;
			int variablesUsed = 0;
			// Holds whether the most recently appended factor was a simple number; it only matters
			// below when exactly one factor was used.
			boolean islastSimpleType = false;

			boolean isMassenReferenz = MassenUtil.isMassenReferenz(m);
			if (isMassenReferenz) {
				variablesUsed++;
				BigDecimal bdMR = getMassenReferenzBigDecimal(m, projectCache);
				first = false;
				formel.append(bdMR.stripTrailingZeros().toPlainString());
			}

			if (null != m.getA()) {
				String a = m.getA().trim();
				if (! a.isEmpty()) {
					variablesUsed++;
					if (! first) {
						formel.append('*');
					} else {
						first = false;
					}
					boolean isSimpleNumber = ExpressionUtil.isSimpleNumber(a);
					islastSimpleType = isSimpleNumber;
					if (! isSimpleNumber) {
						formel.append('(');
					}
					formel.append(a);
					if (! isSimpleNumber) {
						formel.append(')');
					}
				}
			}
			if (null != m.getB()) {
				String b = m.getB().trim();
				if (! b.isEmpty()) {
					variablesUsed++;
					if (! first) {
						formel.append('*');
					} else {
						first = false;
					}
					boolean isSimpleNumber = ExpressionUtil.isSimpleNumber(b);
					islastSimpleType = isSimpleNumber;
					if (! isSimpleNumber) {
						formel.append('(');
					}
					formel.append(b);
					if (! isSimpleNumber) {
						formel.append(')');
					}
				}
			}
			if (null != m.getC()) {
				String c = m.getC().trim();
				if (! c.isEmpty()) {
					variablesUsed++;
					if (! first) {
						formel.append('*');
					} else {
						first = false;
					}
					boolean isSimpleNumber = ExpressionUtil.isSimpleNumber(c);
					islastSimpleType = isSimpleNumber;
					if (! isSimpleNumber) {
						formel.append('(');
					}
					formel.append(c);
					if (! isSimpleNumber) {
						formel.append(')');
					}
				}
			}
			if (null != m.getD()) {
				String d = m.getD().trim();
				if (! d.isEmpty()) {
					variablesUsed++;
					if (! first) {
						formel.append('*');
					} else {
						first = false;
					}
					boolean isSimpleNumber = ExpressionUtil.isSimpleNumber(d);
					islastSimpleType = isSimpleNumber;
					if (! isSimpleNumber) {
						formel.append('(');
					}
					formel.append(d);
					if (! isSimpleNumber) {
						formel.append(')');
					}
				}
			}
			if (null != m.getE()) {
				String e = m.getE().trim();
				if (! e.isEmpty()) {
					variablesUsed++;
					if (! first) {
						formel.append('*');
					} else {
						first = false;
					}
					boolean isSimpleNumber = ExpressionUtil.isSimpleNumber(e);
					islastSimpleType = isSimpleNumber;
					if (! isSimpleNumber) {
						formel.append('(');
					}
					formel.append(e);
					if (! isSimpleNumber) {
						formel.append(')');
					}
				}
			}

			// Reached when there is no reference and F and A to E are all null or blank, for
			// example when only F holds whitespace.
			if (formel.isEmpty()) {
				return null;
			}

			//a single non-numeric variable: strip the surrounding parentheses
			if (1 == variablesUsed && ! islastSimpleType && ! isMassenReferenz) {
				// Example: only A set to "x+1" builds "(x+1)" and returns "x+1".
				return formel.substring(1, formel.length() - 1);
			} else {
				return formel.toString();
			}

		}
	}

	public static BigDecimal getMasse(List<? extends Masse> lm, ProjectCache projectCache) {
		return getMasse(lm, Optional.empty(), projectCache);
	}

	/**
	 * Rows whose formula is null or does not evaluate are skipped. Returns null, not zero, when
	 * the list is null or empty or no row yields a value. With a filter present, a row's null
	 * section is treated as an empty string and both sides are trimmed before StringUtil.compare.
	 */
	public static BigDecimal getMasse(List<? extends Masse> lm, Optional<String> teilabschnitt, ProjectCache projectCache) {
		if (null == lm || lm.isEmpty()) return null;

		BigDecimal sum = null;
		for (Masse m : lm) {

			BigDecimal f = null;
			if (teilabschnitt.isPresent()) {
				String taFilter = teilabschnitt.get() == null? "" : teilabschnitt.get();
				taFilter = taFilter.trim();
				String taMasse = m.getTeilabschnitt() == null? "" : m.getTeilabschnitt();
				taMasse = taMasse.trim();
				if (0 == StringUtil.compare(taFilter, taMasse)) {
					f = getMasse(m, projectCache);
				}
			} else {
				f = getMasse(m, projectCache);
			}

			if (null != f) {
				if (null == sum) {
					sum = BigDecimal.ZERO;
				}
				sum = sum.add(f);
			}

		}
		return sum;
	}

	/**
	 * Same sum as getMasse, with null mapped to ZERO.
	 */
	public static BigDecimal getMasse0(List<Masse> lm, ProjectCache projectCache) {
		BigDecimal sum = MassenUtil.getMasse(lm, projectCache);
		return Objects.requireNonNullElse(sum, BigDecimal.ZERO);
	}

	public static BigDecimal getMasse(Masse m, ProjectCache projectCache) {
		String formel = getFormel(m, projectCache);
		return getMasse(formel, projectCache);
	}

	/**
	 * A null formula or a null evaluation result stays null. Rounding uses round4 for PRECISION_4,
	 * round8 for PRECISION_8, and round2 for a null or any other precision.
	 */
	public static BigDecimal getMasse(String formel, ProjectCache projectCache) {
		ProjectCache.Precision precision = projectCache.getMassenPrecision();

		BigDecimal bd = null;
		if (null != formel) {
			bd = ExpressionUtil.eval(formel);
		}

		if (null != bd) {
			// Rebuilding from the plain string removes exponent notation, e.g. 1E+3 with scale -3
			// becomes 1000 with scale 0, before rounding.
			bd = new BigDecimal(bd.toPlainString());
			if (null == precision) {
				bd = BigDecimalUtil.round2(bd);
			} else if (precision == ProjectCache.Precision.PRECISION_4){
				bd = BigDecimalUtil.round4(bd);
			} else if (precision == ProjectCache.Precision.PRECISION_8){
				bd = BigDecimalUtil.round8(bd);
			} else {
				bd = BigDecimalUtil.round2(bd);
			}
		}
		return bd;
	}

	/**
	 * Subtotal rows count as having no quantity even when factors are set, and reference rows
	 * count as having one even without factors. Only null is tested, so blank strings count as
	 * set.
	 */
	public static boolean isAllNoMasse(Massenberechnung m) {
		if (null == m) return true;
		if (isZwischensumme(m)) return true;
		if (isMassenReferenz(m)) return false;

		return null == m.getA()
			&& null == m.getB()
			&& null == m.getC()
			&& null == m.getD()
			&& null == m.getE()
			&& null == m.getF();
	}

	/**
	 * A row is unset only when it has no quantity and its German and Italian descriptions are both
	 * missing or blank; descriptions in other languages are ignored.
	 */
	public static boolean isAllUnset(Masse m) {
		boolean allNoMasse = isAllNoMasse(m);
		if (allNoMasse) {
			List<LanguageString> lls = m.getBeschreibung();
			if (lls.isEmpty()) {
				// no description at all counts as unset
				return true;
			}
			LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(lls, "de");
			LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(lls, "it");
			return (null == lsDe || null == lsDe.getValue() || lsDe.getValue().trim().isEmpty())
				&& (null == lsIt || null == lsIt.getValue() || lsIt.getValue().trim().isEmpty());
		} else {
			return allNoMasse;
		}
	}

	public static boolean isZwischensumme(Massenberechnung m) {
		// The getter returns a Boolean, so a null value is read as false.
		if (null != m && null != m.isZwischensumme()) {
			return m.isZwischensumme();
		}
		return false;
	}

	public static boolean isMassenReferenz(Massenberechnung m) {
		if (null != m && null != m.getMassenReferenzId()) {
			return ! m.getMassenReferenzId().isEmpty();
		}
		return false;
	}

	/**
	 * Does nothing when any of projectCache, its information, lp or mNew is null. An existing id
	 * on lp is reused; otherwise a random UUID is created and stored on lp first, so later rows
	 * for the same position share it.
	 */
	public static void setupMassenReferenzId(ProjectCache projectCache, LeistungPosition lp, String section, Massenberechnung mNew) {
		if (null != projectCache && null != projectCache.getInformation() && null != lp && null != mNew) {
			String mrId;

			if (null != lp.getMassenReferenzId() && ! lp.getMassenReferenzId().isEmpty()) {
				mrId = lp.getMassenReferenzId();
			} else {
				mrId = UUID.randomUUID().toString();
				lp.setMassenReferenzId(mrId);
			}

			mNew.setMassenReferenzId(mrId);
		}
	}

	/**
	 * Valid ids are the trimmed ids of ws; rows with a blank section are ignored. The result is
	 * the set of distinct trimmed unknown sections, and with forceFix those rows have their
	 * section cleared to null. Example: ws ids "A" and "B" with rows "A", " C " and "C" return
	 * {"C"}.
	 */
	public static Set<String> fixUnknownTeilabschnitte(List<? extends Masse> lms, List<Gruppe.Wert> ws, boolean forceFix) {
		Set<String> possibleTAs = new HashSet<>();
		if (null != ws) {
			for (Gruppe.Wert w: ws) {
	            possibleTAs.add(w.getId().trim());
	        }
		}

		Set<String> unknownTAs = new HashSet<>();
		if (null != lms) {
			for (Masse m : lms) {
				if (null != m.getTeilabschnitt() && ! m.getTeilabschnitt().trim().isEmpty()) {
					String thisTA = m.getTeilabschnitt().trim();
					if (! possibleTAs.contains(thisTA)) {
						unknownTAs.add(thisTA);
						if (forceFix) {
							m.setTeilabschnitt(null);
						}
					}
				}
			}
		}

		return unknownTAs;
	}
}
