/*
 * Evaluates arithmetic expressions written with a comma as the decimal separator by turning commas
 * into dots and passing the text to EvalEx, optionally with named variables. It returns null
 * instead of throwing when the input is blank or fails to parse. isSimpleNumber separately tests
 * whether a string is a plain unsigned decimal literal.
 */
package eu.beltelix.myava.util;

import com.udojava.evalex.Expression;

import eu.beltelix.myava.Logging;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;
import java.util.logging.Logger;

public class ExpressionUtil {

    /**
     * Binds one variable name to the string value that eval passes to Expression.with.
     */
    public static class VariableValuePair{

        public final String variable;
        public final String value;

        public VariableValuePair(String variable, String value) {
            this.variable = variable;
            this.value = value;
        }

    }

    /**
     * Accepted by isSimpleNumber in the same positions as '.'.
     */
    static final char decimalSeparator = ',';

    private static final Logger LOGGER = Logger.getLogger(ExpressionUtil.class.getName());

    static{
        try{
            if(Logging.LOGGER_FILE_HANDLER != null){
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch(SecurityException e) {

        }
    }

    /**
     * Make string ready to use in {@link Expression#Expression(String)}. Replaces ',' with '.'
     */
    public static String fixLocalize(String exp){

        // Null passes through unchanged; every comma is replaced, e.g. "1,5*2" becomes "1.5*2".
        if(exp == null){
            return null;
        }

        exp = exp.replace(',', '.');

        return exp;
    }

    public static boolean isSimpleNumber(String exp){

        if(exp == null){
            return false;
        }

        exp = exp.trim();

        if(exp.isEmpty()){
            return false;
        }

        int len = exp.length();

        for(int i=0;i<len;i++){
            char c = exp.charAt(i);
            // A separator is allowed only between the first and last character, e.g. "3,5" is true
            // but ",5" and "5." are false; a sign such as '-' fails the digit test.
            if((c == '.' || c == decimalSeparator) && i > 0 && i < len-1){

                continue;
            }

            if(!Character.isDigit(c)){
                return false;
            }

        }

        return true;

    }

    public static BigDecimal eval(String exp){
        return eval(exp, null);
    }

    public static BigDecimal eval(String exp, List<VariableValuePair> variables) {

        if(exp == null || exp.trim().isEmpty()){
            return null;
        }

        try {

            exp = fixLocalize(exp);

            Expression expression  = new Expression(exp);

            // Results are computed to 16 significant digits, the DECIMAL64 precision.
            expression.setPrecision(MathContext.DECIMAL64.getPrecision());

            if(variables != null){
                for(VariableValuePair v: variables){
                    expression.with(v.variable, v.value);
                }
            }

            return expression.eval();
        } catch (Exception | StackOverflowError e) {
            LOGGER.warning("Error while parsing: " + exp);
            LOGGER.warning(e.getMessage());
        }

        return null;

    }

}
