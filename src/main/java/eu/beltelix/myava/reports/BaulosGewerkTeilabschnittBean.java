/*
 * Report row base that names where a position sits: a Baulos, a Gewerk and a Teilabschnitt, each
 * as a code with two description texts. It also inherits the two short descriptions. Its fields
 * are package-private, so subclasses and other classes in this package can read them directly, as
 * KostenLeistungsgruppeBean.toString does.
 */
package eu.beltelix.myava.reports;

public class BaulosGewerkTeilabschnittBean extends AbstractBeschreibungBean {

    /**
     * Code and two descriptions for the Baulos level; the setters store values unchanged.
     */
    String baulos;
    String baulosBeschreibung1;
    String baulosBeschreibung2;

    /**
     * Code and two descriptions for the Gewerk level.
     */
    String gewerk;
    String gewerkBeschreibung1;
    String gewerkBeschreibung2;

    /**
     * Code and two descriptions for the Teilabschnitt level.
     */
    String teilabschnitt;
    String teilabschnittBeschreibung1;
    String teilabschnittBeschreibung2;

    public String getBaulos() {
        return baulos;
    }

    public void setBaulos(String baulos) {
        this.baulos = baulos;
    }

    public String getBaulosBeschreibung1() {
        return baulosBeschreibung1;
    }

    public void setBaulosBeschreibung1(String baulosBeschreibung1) {
        this.baulosBeschreibung1 = baulosBeschreibung1;
    }

    public String getBaulosBeschreibung2() {
        return baulosBeschreibung2;
    }

    public void setBaulosBeschreibung2(String baulosBeschreibung2) {
        this.baulosBeschreibung2 = baulosBeschreibung2;
    }

    public String getGewerk() {
        return gewerk;
    }

    public void setGewerk(String gewerk) {
        this.gewerk = gewerk;
    }

    public String getGewerkBeschreibung1() {
        return gewerkBeschreibung1;
    }

    public void setGewerkBeschreibung1(String gewerkBeschreibung1) {
        this.gewerkBeschreibung1 = gewerkBeschreibung1;
    }

    public String getGewerkBeschreibung2() {
        return gewerkBeschreibung2;
    }

    public void setGewerkBeschreibung2(String gewerkBeschreibung2) {
        this.gewerkBeschreibung2 = gewerkBeschreibung2;
    }

    public String getTeilabschnitt() {
        return teilabschnitt;
    }

    public void setTeilabschnitt(String teilabschnitt) {
        this.teilabschnitt = teilabschnitt;
    }

    public String getTeilabschnittBeschreibung1() {
        return teilabschnittBeschreibung1;
    }

    public void setTeilabschnittBeschreibung1(String teilabschnittBeschreibung1) {
        this.teilabschnittBeschreibung1 = teilabschnittBeschreibung1;
    }

    public String getTeilabschnittBeschreibung2() {
        return teilabschnittBeschreibung2;
    }

    public void setTeilabschnittBeschreibung2(String teilabschnittBeschreibung2) {
        this.teilabschnittBeschreibung2 = teilabschnittBeschreibung2;
    }
}
