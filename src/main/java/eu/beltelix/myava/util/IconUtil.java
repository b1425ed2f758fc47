/*
 * Builds small JavaFX nodes used as icons: die faces for levels 1 to 6 and a bordered number label
 * for any other level, an arrow, a tiny die, and a file glyph coloured by document model. Die
 * icons come from Ikonli FontIcon with literal icon codes, arrows and files from FontAwesomeFX.
 * Each call creates a fresh node, so a node can be placed in one scene graph location without
 * being shared.
 */
package eu.beltelix.myava.util;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

import org.kordamp.ikonli.javafx.FontIcon;

public class IconUtil {

    /**
     * CSS colour names, parsed with Paint.valueOf on every call; level 6 falls back to the gray of
     * LEVEL_X.
     */
    final static String ICON_COLOR_LEVEL_1 = "orange";
    final static String ICON_COLOR_LEVEL_2 = "green";
    final static String ICON_COLOR_LEVEL_3 = "pink";
    final static String ICON_COLOR_LEVEL_4 = "gold";
    final static String ICON_COLOR_LEVEL_5 = "blue";
    final static String ICON_COLOR_LEVEL_X = "gray";

    /**
     * Levels 1 to 6 map to the die face with that many pips at size 24; any other level, e.g. 0 or
     * 7, becomes a gray Label such as " 7 " with a gray rounded border.
     */
    public static Node getIcon(int level) {

        FontIcon fi;

        switch (level) {
            case 1:
                fi = new FontIcon("fi-die-one");
                fi.setIconColor(Paint.valueOf(ICON_COLOR_LEVEL_1));
                fi.setIconSize(24);
                return fi;
            case 2:
                fi = new FontIcon("fi-die-two");
                fi.setIconColor(Paint.valueOf(ICON_COLOR_LEVEL_2));
                fi.setIconSize(24);
                return fi;
            case 3:
                fi = new FontIcon("fi-die-three");
                fi.setIconColor(Paint.valueOf(ICON_COLOR_LEVEL_3));
                fi.setIconSize(24);
                return fi;
            case 4:
                fi = new FontIcon("fi-die-four");
                fi.setIconColor(Paint.valueOf(ICON_COLOR_LEVEL_4));
                fi.setIconSize(24);
                return fi;
            case 5:
                fi = new FontIcon("fi-die-five");
                fi.setIconColor(Paint.valueOf(ICON_COLOR_LEVEL_5));
                fi.setIconSize(24);
                return fi;
            case 6:
                fi = new FontIcon("fi-die-six");
                fi.setIconColor(Paint.valueOf(ICON_COLOR_LEVEL_X));
                fi.setIconSize(24);
                return fi;
            default:
                Label l = new Label(" " + level + " ");
                l.setStyle("-fx-border-color: gray; -fx-border-radius: 2px;");
                l.setTextFill(Color.GRAY);
                return l;
        }

    }
    
    /**
     * Arrow only for a positive count; zero or a negative value returns null, so callers must
     * allow a missing graphic.
     */
    public static Node getIconWeitervergabe(int weitervergabe) {
        if (weitervergabe>0) {
            return new FontAwesomeIconView(FontAwesomeIcon.ARROW_RIGHT);
        }
        else return null;
    }
    
    /**
     * Size 5 die with no colour set, so the icon keeps its default colour.
     */
    public static Node getIconFilterKategorien() {
        FontIcon fi = new FontIcon("fi-die-one");
        fi.setIconSize(5);
        return fi;
    }

    /**
     * A and F share green, C and P share red; any model without a case keeps the glyph's default
     * fill.
     */
    public static Node getIconDocument(DokumentUtil.DokumentModell dokumentModell) {
        
        FontAwesomeIconView glyph = new FontAwesomeIconView(FontAwesomeIcon.FILE);
        
        switch(dokumentModell) {
            case A:
            case F:
                glyph.setFill(Color.GREEN);
                break;
            case B:
                glyph.setFill(Color.BLUE); 
                break;
            case C:
            case P:
                glyph.setFill(Color.RED); 
                break;
            case D:
                glyph.setFill(Color.CYAN); 
                break;
            case E:
                glyph.setFill(Color.BLUEVIOLET); 
                break;
            case R:
                glyph.setFill(Color.GREY); 
                break;
            case U:
                glyph.setFill(Color.FUCHSIA); 
                break;
            case V:
                glyph.setFill(Color.YELLOW); 
                break;
            case W:
                glyph.setFill(Color.ORANGE); 
                break;
        }
        return glyph;
    }

}
