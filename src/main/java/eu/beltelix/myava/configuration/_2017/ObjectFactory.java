/*
 * Factory that JAXB finds through @XmlRegistry to create the configuration root and its two nested
 * option types when this package is bound.
 */
package eu.beltelix.myava.configuration._2017;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Configuration createConfiguration() {
        return new Configuration();
    }

    public Configuration.ReportOptions createConfigurationReportOptions() {
        return new Configuration.ReportOptions();
    }

    public Configuration.ProjectOptions createConfigurationProjectOptions() {
        return new Configuration.ProjectOptions();
    }

}
