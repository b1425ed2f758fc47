package eu.beltelix.myava.util;

import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;

import javafx.util.Pair;

/**
 * Utility to to some convenience things, calculations and converting with {@link BigDecimal}.
 */
public class BigDecimalUtil {

    /**
     * Returns the number of meaningful decimal places of a {@link BigDecimal}.
     * <p>
     * Rules:
     * <ol>
     * <li>If the {@link BigDecimal} is {@code null} return -1
     * <li>If the {@link BigDecimal} is negative or positive, the number of meaningful decimal
     * places is returned
     * <li>If the {@link BigDecimal} is zero, 0 is returned
     * <li>If the {@link BigDecimal} is an integer, expressed as a {@link BigDecimal}, 0 is returned
     * (this is then the same as in <b>3</b>)
     * </ol>
     *
     * @param bigDecimal the {@link BigDecimal}
     * @return the number of meaningful decimal places
     */
    public static int getNumberOfDecimalPlaces(BigDecimal bigDecimal) {
        if (bigDecimal == null) return -1;
        // Stripping trailing zeros first makes 1.500 count as 1 place. A value like 1E+3 has a
        // negative scale after stripping, so it is clamped to 0.
        return Math.max(0, bigDecimal.stripTrailingZeros().scale());
    }

    /**
     * Rounds a BigDecimal to the given precision.
     *
     * @param bigDecimal the BigDecimal to round
     * @return the rounded value, or {@code null} if the input was {@code null}
     */
    public static BigDecimal round(ProjectCache.Precision precision, BigDecimal bigDecimal) {
        // A null precision falls back to 2 places, the same as PRECISION_2. Every other value is
        // rounded to 8 places.
        if (precision == null || precision == ProjectCache.Precision.PRECISION_2)
            return round2(bigDecimal);
        else if (precision == ProjectCache.Precision.PRECISION_4)
            return round4(bigDecimal);
        else
            return round8(bigDecimal);
    }

    /**
     * Rounds a BigDecimal to 2 decimal places
     *
     * @param posNumber the BigDecimal to round
     * @return the rounded value, or {@code null} if the input was {@code null}
     */
    public static BigDecimal round2(BigDecimal posNumber) {
        if (posNumber != null) {
            // HALF_UP rounds away from zero on a tie, so 2.345 becomes 2.35 and -2.345 becomes
            // -2.35. A shorter scale is padded, so 1.5 becomes 1.50.
            posNumber = posNumber.setScale(2, RoundingMode.HALF_UP);
        }
        return posNumber;
    }

    /**
     * Rounds a BigDecimal to 4 decimal places
     *
     * @param posNumber the BigDecimal to round
     * @return the rounded value, or {@code null} if the input was {@code null}
     */
    public static BigDecimal round4(BigDecimal posNumber) {
        if (posNumber != null) {
            posNumber = posNumber.setScale(4, RoundingMode.HALF_UP);
        }
        return posNumber;
    }

    /**
     * Rounds a BigDecimal to 8 decimal places
     *
     * @param posNumber the BigDecimal to round
     * @return the rounded value, or {@code null} if the input was {@code null}
     */
    public static BigDecimal round8(BigDecimal posNumber) {
        if (posNumber != null) {
            posNumber = posNumber.setScale(8, RoundingMode.HALF_UP);
        }
        return posNumber;
    }

    /**
     * Multiplies two {@link BigDecimal} with intermediate rounding.
     *
     * @param summand1 the first {@link BigDecimal}
     * @param summand2 the second {@link BigDecimal}
     * @return the product the product, rounded to 2 decimal places, may be null
     */
    public static BigDecimal multiply2(BigDecimal summand1, BigDecimal summand2) {
        return multiply(ProjectCache.Precision.PRECISION_2, summand1, summand2);
    }

    /**
     * Multiplies two {@link BigDecimal} with intermediate rounding.
     *
     * @param summand1 the first {@link BigDecimal}
     * @param summand2 the second {@link BigDecimal}
     * @return the product the product, rounded to desired precision decimal places, may be null
     */
    public static BigDecimal multiply(ProjectCache.Precision precision, BigDecimal summand1, BigDecimal summand2) {
        if (summand1 != null && summand2 != null) {
            // The exact product is computed first and rounded once afterwards, so 1.005 * 3 =
            // 3.015 becomes 3.02 at two places.
            BigDecimal product = summand1.multiply(summand2);
            // This keeps the same precision mapping as round, so a null precision also means 2
            // places.
            if (precision == null || precision == ProjectCache.Precision.PRECISION_2) {
                product = round2(product);
            } else if (precision == ProjectCache.Precision.PRECISION_4) {
                product = round4(product);
            } else {
                product = round8(product);
            }
            return product;
        }
        return null;
    }

    /**
     * Removes all decimal places from a {@link BigDecimal} if not necessary, returns the same instance if not.
     *
     * @param bigDecimal the BigDecimal to sanitize
     * @return an {@link BigDecimal} without decimal places if the original value had no decimal places,
     * the original {@link BigDecimal} otherwise
     */
    public static BigDecimal sanitizeBigDecimal(BigDecimal bigDecimal) {
        if (bigDecimal != null) {
            // toBigInteger truncates the fraction. The compareTo check then keeps the integer form
            // only when nothing was lost, so 5.00 becomes 5 and 5.10 stays 5.10.
            BigInteger bigInteger = bigDecimal.toBigInteger();
            BigDecimal clean = new BigDecimal(bigInteger);
            if (bigDecimal.compareTo(clean) == 0) {
                bigDecimal = clean;
            }
        }
        return bigDecimal;
    }

    /**
     * Calculates the percentage value of the given {@link BigDecimal} value
     *
     * @param summand the {@link BigDecimal}
     * @return the percentage value, {@link BigDecimal#ZERO} if the input is null.
     */
    public static BigDecimal getPercentage(BigDecimal summand) {
        // equals also checks scale, so 0.00 does not match here. It takes the division branch and
        // still yields a zero result.
        if (summand == null || summand.equals(BigDecimal.ZERO)) {
            summand = BigDecimal.ZERO;
        } else {
            // DECIMAL64 caps the result at 16 significant digits, for example 12.5 becomes 0.125.
            summand = summand.divide(BIG_DECIMAL_100, MathContext.DECIMAL64);
        }
        return summand;
    }

    /**
     * Parses a {@link String} expression to a {@link BigDecimal}
     *
     * @param expression the expression to parse
     * @return the {@link BigDecimal}, {@code null} if the input was {@code null} or could not be parsed
     */
    public static BigDecimal parseExpression(String expression) {
        return parseExpression(expression, null);
    }

    /**
     * Parses a {@link String} expression to a {@link BigDecimal}
     *
     * @param expression the expression to parse
     * @return the {@link BigDecimal} value, {@code null} if the input was {@code null} or could not be parsed
     */
    public static BigDecimal parseExpression(String expression, List<ExpressionUtil.VariableValuePair> variables) {
        if (expression == null || expression.trim().isEmpty())
            return null;

        // The parsed result is passed through sanitizeBigDecimal, so whole-number results lose
        // their decimal places.
        BigDecimal dValue = ExpressionUtil.eval(expression, variables);
        return BigDecimalUtil.sanitizeBigDecimal(dValue);
    }

    public static final BigDecimal BIG_DECIMAL_100 = BigDecimal.valueOf(100L);
    public static final BigDecimal BIG_DECIMAL_MINUS_100 = BigDecimal.valueOf(-100L);

    /**
     * Calculates a percentage value of two {@link BigDecimal} values {@code ((betragVergleich / betragAusgang) * 100) - 100}.
     *
     * @param betragAusgang   the {@code betragAusgang}
     * @param betragVergleich the {@code betragVergleich}
     * @return the percentage value of {@code ((betragVergleich / betragAusgang) * 100) - 100}
     */
    public static BigDecimal getDelta(BigDecimal betragAusgang, BigDecimal betragVergleich) {
        return getDelta(betragAusgang, betragVergleich, ProjectCache.Precision.PRECISION_2);
    }

    /**
     * Calculates a percentage value of two {@link BigDecimal} values {@code ((betragVergleich / betragAusgang) * 100) - 100}.
     *
     * @param betragAusgang           the {@code betragAusgang}
     * @param betragVergleich         the {@code betragVergleich}
     * @param aufAbschlagPrecision    the {@link ProjectCache.Precision} for rounding the resulting {@code percentage} value
     * @return the percentage value of {@code ((betragVergleich / betragAusgang) * 100) - 100}
     */
    public static BigDecimal getDelta(BigDecimal betragAusgang, BigDecimal betragVergleich, ProjectCache.Precision aufAbschlagPrecision) {
        BigDecimal bdDelta = null;
        if (betragAusgang != null && betragVergleich != null) {

            // Equal values give 0 even when both are zero, so the zero checks below never see 0
            // against 0.
            if (betragAusgang.compareTo(betragVergleich) == 0) {
                bdDelta = BigDecimal.ZERO;
            } else if (BigDecimal.ZERO.compareTo(betragVergleich) == 0) {
                bdDelta = BIG_DECIMAL_MINUS_100;
            } else if (BigDecimal.ZERO.compareTo(betragAusgang) == 0) {
                if (betragVergleich.signum() < 0) {
                    bdDelta = BIG_DECIMAL_MINUS_100;
                } else {
                    bdDelta = BIG_DECIMAL_100;
                }
            } else {
                // Neither operand is zero here, so divide cannot return null. Example: 80 against
                // 100 gives 0.8 * 100 - 100 = -20.
                bdDelta = BigDecimalUtil.divide(betragVergleich, betragAusgang);
                bdDelta = bdDelta.multiply(BIG_DECIMAL_100);
                bdDelta = bdDelta.subtract(BIG_DECIMAL_100);

                // The switch has no null case, so a null precision throws here. Only this branch
                // is rounded; the fixed results above keep their own scale.
                bdDelta = switch (aufAbschlagPrecision) {
                    case PRECISION_2 -> BigDecimalUtil.round2(bdDelta);
                    case PRECISION_4 -> BigDecimalUtil.round4(bdDelta);
                    case PRECISION_8 -> BigDecimalUtil.round8(bdDelta);
                };

            }
        }

        return bdDelta;
    }

    /**
     * Divides 2 {@link BigDecimal} values {@code bd1 / bd2} with the {@link MathContext#DECIMAL64} to avoid
     * {@link ArithmeticException}s when a division has no finite result.
     *
     * @param bd1 the {@link BigDecimal} to divide
     * @param bd2 the {@link BigDecimal} divisor
     * @return the result of {@code bd1 / bd2}, or {@code null} if any of the argument is {@code null} or {@code bd2} is zero
     */
    public static BigDecimal divide(BigDecimal bd1, BigDecimal bd2) {
        // compareTo catches zero at any scale, so 0.00 is rejected as well as 0.
        if (bd1 == null || bd2 == null || bd2.compareTo(BigDecimal.ZERO) == 0)
            return null;
        // DECIMAL64 limits the quotient to 16 significant digits with HALF_EVEN, so 1/3 does not
        // throw for a non-terminating expansion.
        return bd1.divide(bd2, MathContext.DECIMAL64);
    }

    /**
     * Compares two {@link BigDecimal} values.
     *
     * @param bd1 the first {@link BigDecimal} value
     * @param bd2 the second {@link BigDecimal} value
     * @return For null safety:
     * <ul>
     *    <li>{@code -1} if {@code bd1} is {@code null} and {@code bd2} is not</li>
     *    <li>{@code 0} if {@code bd1} and {@code bd2} are {@code null}</li>
     *    <li>{@code 1} if {@code bd2} is {@code null} and {@code bd1} is not</li>
     * </ul>
     * otherwise the value from {@link BigDecimal#compareTo(BigDecimal)}
     */
    public static int compare(BigDecimal bd1, BigDecimal bd2) {
        // A zero tolerance means the result is exactly compareTo, with nulls ordered first.
        return compare(bd1, bd2, BigDecimal.ZERO);
    }

    /**
     * Compares two {@link BigDecimal} values.
     * <p>
     * The comparison is null safe. A difference of the two values can be specified as maximum, by which the values may differ to be regarded equal by this method. If the {@code maxDiff} is
     * {@code null}, {@link BigDecimal#ZERO} is used as default.
     *
     * @param bd1    the first {@link BigDecimal} value
     * @param bd2    the second {@link BigDecimal} value
     * @param maxDiff the maximal difference to consider {@code bd1} and {@code bd1} equal
     * @return  For null safety:
     * <ul>
     *    <li>{@code -1} if {@code bd1} is {@code null} and {@code bd2} is not</li>
     *    <li>{@code 0} if {@code bd1} and {@code bd2} are {@code null}</li>
     *    <li>{@code 1} if {@code bd2} is {@code null} and {@code bd1} is not</li>
     * </ul>
     * otherwise either the value from {@link BigDecimal#compareTo(BigDecimal)} or 0 if {@code maxDiff} is so high the both values are considered equal
     */
    public static int compare(BigDecimal bd1, BigDecimal bd2, BigDecimal maxDiff) {
        int comp = 0;
        if (bd1 != null) {
            if (bd2 == null) {
                comp = 1;
            } else {

                comp = bd1.compareTo(bd2);

                // A negative tolerance is treated by its magnitude, so -0.01 acts like 0.01.
                maxDiff = maxDiff == null ? BigDecimal.ZERO : maxDiff.abs();
                if (comp != 0 && maxDiff.compareTo(BigDecimal.ZERO) != 0) {

                    BigDecimal bdDiff;

                    // The difference is always taken as a non-negative value. The bound is
                    // inclusive, so 1.00 and 1.01 with maxDiff 0.01 compare equal.
                    if (comp < 0) {
                        bdDiff = bd2.subtract(bd1).abs();
                        if (bdDiff.abs().compareTo(maxDiff) <= 0) {
                            comp = 0;
                        }
                    } else {
                        bdDiff = bd1.subtract(bd2).abs();
                        if (bdDiff.abs().compareTo(maxDiff) <= 0) {
                            comp = 0;
                        }
                    }
                }
            }
        } else if (bd2 != null) {
            comp = -1;
        }

        return comp;
    }

    /**
     * Parses a {@link BigDecimal} percentage value from a {@link String}.
     *
     * @param input the {@link String}
     * @return the {@link Pair} of success flag and parsed value; an empty input counts as success with a {@code null} value
     */
    public static Pair<Boolean, BigDecimal> parsePercentage(String input) {
        boolean success = false;
        BigDecimal bd = null;
        // A null input yields (false, null), while blank input yields (true, null). Callers must
        // tell these apart by the flag.
        if (input == null) {
            // nothing to parse, not successful
        } else if (input.trim().isEmpty()) {
            success = true;
        } else {
            input = input.trim();
            // Only one trailing percent sign is removed. Any space before it is left for the
            // converter.
            if (input.endsWith("%")) {
                input = input.substring(0, input.length() - 1);
            }
            MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();
            bd = lbdc.fromString(input);
            if (bd != null) {
                // A parsed percentage is always returned with two decimal places.
                bd = round2(bd);
                success = true;
            }
        }
        return new Pair<Boolean, BigDecimal>(success, bd);
    }

}
