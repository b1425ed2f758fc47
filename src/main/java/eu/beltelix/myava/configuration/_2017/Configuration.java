/*
 * JAXB-bound root element "configuration" holding folder lists for projects, contacts, rpvs and
 * Bauteile plus report options, project options and a cost Kategorie. Fields are read and written
 * directly and marshalled in the propOrder sequence. Folder lists are created lazily by their
 * getters, which return the live list, so callers fill them by adding to it rather than through
 * setters. The three single-valued parts use plain get/set pairs. ReportOptions and ProjectOptions
 * both extend Infos, and ReportOptions adds a binary footer logo.
 */
package eu.beltelix.myava.configuration._2017;

import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Kategorie;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access is used, so every propOrder name must match a field name exactly; the list fixes
 * the element order in written XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"projectsFolder", "contactsFolder", "rpvsFolder", "bauteileFolder", "reportOptions",
        "projectOptions", "kostenkategorie"})
@XmlRootElement(name = "configuration")
public class Configuration {

    // Each folder list holds path strings in order and stays null until unmarshalling fills it or
    // its getter is first called; Contact2LayoutController saves contacts into the first entry of
    // contactsFolder.
    protected List<String> projectsFolder;
    protected List<String> contactsFolder;
    protected List<String> rpvsFolder;
    protected List<String> bauteileFolder;
    // required marks the element as mandatory in the schema mapping, but a freshly constructed
    // instance still holds null here until the setter runs.
    @XmlElement(required = true)
    protected Configuration.ReportOptions reportOptions;
    @XmlElement(required = true)
    protected Configuration.ProjectOptions projectOptions;
    @XmlElement(required = true)
    protected Kategorie kostenkategorie;

    // Never returns null: an empty list is created on first access, and since there is no setter,
    // changes go through the returned list.
    public List<String> getProjectsFolder() {
        if (projectsFolder == null) {
            projectsFolder = new ArrayList<String>();
        }
        return projectsFolder;
    }

    public List<String> getContactsFolder() {
        if (contactsFolder == null) {
            contactsFolder = new ArrayList<String>();
        }
        return contactsFolder;
    }

    public List<String> getRpvsFolder() {
        if (rpvsFolder == null) {
            rpvsFolder = new ArrayList<String>();
        }
        return rpvsFolder;
    }

    public List<String> getBauteileFolder() {
        if (bauteileFolder == null) {
            bauteileFolder = new ArrayList<String>();
        }
        return bauteileFolder;
    }

    public Configuration.ReportOptions getReportOptions() {
        return reportOptions;
    }

    public void setReportOptions(Configuration.ReportOptions value) {
        this.reportOptions = value;
    }

    public Configuration.ProjectOptions getProjectOptions() {
        return projectOptions;
    }

    public void setProjectOptions(Configuration.ProjectOptions value) {
        this.projectOptions = value;
    }

    public Kategorie getKostenkategorie() {
        return kostenkategorie;
    }

    public void setKostenkategorie(Kategorie value) {
        this.kostenkategorie = value;
    }

    // Adds nothing to Infos; it exists as its own nested type so it maps to its own element under
    // configuration.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ProjectOptions
            extends Infos {

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"logoFooter"})
    public static class ReportOptions
            extends Infos {

        // JAXB maps byte[] to base64Binary text in the XML; a null value means the element is left
        // out.
        protected byte[] logoFooter;

        public byte[] getLogoFooter() {
            return logoFooter;
        }

        public void setLogoFooter(byte[] value) {
            this.logoFooter = value;
        }

    }

}
