/*
 * Turns a MyBigDecimalTextField bound to a BigDecimal property into a ControlsFX property editor,
 * and getValue/setValue go straight through that field's value property. When a non-null reference
 * amount is given, the field sits in a BorderPane with a button on its right, labelled with that
 * amount at two decimals. The button opens a dialog where a change relative to the reference is
 * typed. The computed amount is written back as text into the field, whose own text listener then
 * parses it and updates the bound property. A reference of zero leaves the button disabled.
 */
package eu.beltelix.myava.javafx.util.converter;

import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Optional;

import javafx.beans.property.ObjectProperty;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextInputDialog;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;

import org.controlsfx.property.editor.PropertyEditor;

public class BigDecimalPropertyEditor implements PropertyEditor<BigDecimal> {

    /**
     * Created only when a reference amount is given; while it is null, getEditor returns the bare
     * text field.
     */
    BorderPane borderPane;
    /**
     * Reference amount for the percentage dialog; null means no button is added.
     */
    BigDecimal percentageOf;
    Window owner;
    final MyBigDecimalTextField lbdtf;

    /**
     * No scale is passed, so the field's default of -1 applies and any number of decimal places is
     * accepted.
     */
    public BigDecimalPropertyEditor(final ObjectProperty<BigDecimal> value) {
        this.lbdtf = new MyBigDecimalTextField(value);

    }

    /**
     * The scale becomes the field's maximum number of decimal places, and typed input with more
     * places is rejected by its filter.
     */
    public BigDecimalPropertyEditor(final ObjectProperty<BigDecimal> value, int scale) {
        this.lbdtf = new MyBigDecimalTextField(value, scale);
    }

    public BigDecimalPropertyEditor(final ObjectProperty<BigDecimal> value, int scale,
                                    final BigDecimal percentageOf, final Window owner) {
        this(value, scale);
        this.percentageOf = percentageOf;
        this.owner = owner;

        if (percentageOf != null) {
            borderPane = new BorderPane();
            borderPane.setCenter(lbdtf);

            final Button buttonPercentage = new Button("% " + NumberToFormat.format2(percentageOf) + " \u20ac");
            borderPane.setRight(buttonPercentage);

            // compareTo ignores scale, so 0, 0.00 and 0E+2 all disable the button.
            if (BigDecimal.ZERO.compareTo(percentageOf) == 0)
                buttonPercentage.setDisable(true);
            else
                buttonPercentage.setOnAction((event) -> {
                    showPercentageDialog();
                });

        }
    }

    /**
     * Suggests a starting change, blocks on the dialog, then turns the answer into a new amount:
     * blank text resets to the reference, and anything else is stripped of one trailing "%",
     * parsed, then combined as reference + input × BigDecimalUtil.getPercentage(reference) and
     * rounded by round2.
     */
    void showPercentageDialog() {
        final MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();

        BigDecimal initialPercentage;
        // A current value equal to zero at any scale gets -10 as the suggestion. Every other
        // value, including null, goes to BigDecimalUtil.getDelta with eight-digit precision.
        if (this.getValue() != null && this.getValue().compareTo(BigDecimal.ZERO) == 0)
            initialPercentage = BigDecimal.valueOf(-10L);
        else
            initialPercentage = BigDecimalUtil.getDelta(percentageOf, getValue(), ProjectCache.Precision.PRECISION_8);

        final TextInputDialog dialog = new TextInputDialog(lbdc.toString(initialPercentage));
        final Locale localeCurrent = LanguageResourceBundle.getLocalee();
        final String sMessage;
        // Locales are compared by identity with the Locale.ITALY constant, so any other instance
        // gets the German text.
        if (localeCurrent == Locale.ITALY)
            sMessage = "p.e. -10% o lasciare vuoto per resettare";
        else
            sMessage = "z.B. -10% oder leer lassen zum Resettieren";
        dialog.initOwner(owner);
        dialog.setHeaderText(sMessage);
        if (localeCurrent == Locale.ITALY)
            dialog.setContentText("% di " + NumberToFormat.format2(percentageOf) + " \u20ac");
        else
            dialog.setContentText("% von " + NumberToFormat.format2(percentageOf) + " \u20ac");

        // showAndWait blocks until the dialog closes; cancelling yields an empty Optional, and the
        // field is then left unchanged.
        Optional<String> result = dialog.showAndWait();
        if (result.isPresent()) {
            boolean success = false;
            BigDecimal bd;
            // Blank or whitespace-only input restores the reference amount itself.
            if (result.get().trim().isEmpty()) {
                bd = percentageOf;
                success = true;
            } else {
                String res = result.get();
                res = res.trim();
                if (res.endsWith("%"))
                    res = res.substring(0, res.length() - 1);
                // Parsing follows the converter's comma-decimal rules. Text it cannot parse makes
                // fromString throw NumberFormatException, which is not caught here.
                bd = lbdc.fromString(res);
                // A lone "%" becomes an empty string after stripping, so fromString returns null
                // and the field stays unchanged.
                if (bd != null) {
                    bd = percentageOf.add(bd.multiply(BigDecimalUtil.getPercentage(percentageOf)));
                    bd = BigDecimalUtil.round2(bd);
                    success = true;
                }
            }
            if (success) {
                // Setting the text rather than the property makes the field's listener parse it
                // and update the property. This converter has no digit format, so the text is the
                // plain number with a comma.
                lbdtf.setText(lbdc.toString(bd));
            }
        }

    }


    @Override
    public Node getEditor() {
        return (borderPane == null ? lbdtf : borderPane);
    }

    @Override
    public BigDecimal getValue() {
        return lbdtf.valueProperty().getValue();
    }

    @Override
    public void setValue(BigDecimal value) {
        this.lbdtf.valueProperty().set(value);
    }
}
