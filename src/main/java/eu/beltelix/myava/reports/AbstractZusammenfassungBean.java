/*
 * Base for summary report rows. It holds an upper group key, a group key and two description
 * texts, and subclasses add the value columns.
 */
package eu.beltelix.myava.reports;

public abstract class AbstractZusammenfassungBean {

    /**
     * Plain values without null or blank handling; the setters store whatever they receive.
     */
    private String obergruppe;
    private String gruppe;

    /*
     * TODO
     * Eigene Tabelle, Daten AUSBAUFÄHIG !!! und noch anpassen !
     */
    private String beschreibung1;
    private String beschreibung2;

    public void setObergruppe(String obergruppe) {
        this.obergruppe = obergruppe;
    }

    public String getObergruppe() {
        return obergruppe;
    }

    public void setGruppe(String gruppe) {
        this.gruppe = gruppe;
    }

    public String getGruppe() {
        return gruppe;
    }

    public void setBeschreibung1(String beschreibung1) {
        this.beschreibung1 = beschreibung1;
    }

    public String getBeschreibung1() {
        return beschreibung1;
    }

    public void setBeschreibung2(String beschreibung2) {
        this.beschreibung2 = beschreibung2;
    }

    public String getBeschreibung2() {
        return beschreibung2;
    }
}
