/*
 * Holds the current license details in process-wide static fields (expiry, owner, user name,
 * licensed module names and a test flag), which are set and read through static accessors. A
 * JavaFX property reports whether a license check is failing, so listeners can react to changes.
 */
package eu.beltelix.myava;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class LicenseRuntime {
	/**
	 * Module identifiers that hasLicenseModule compares against the licensed module list.
	 */
	public final static String MODULE_A = "a";
	public final static String MODULE_B = "b";
	public final static String MODULE_P = "p";
	public final static String MODULE_IFC = "ifc";
	public final static String MODULE_EXTENDED_RICHTPREISE = "extended-richtpreise";

	private static Date _licenseExpire;
	private static String _licenseOwner;
	private static String _licenseUsername;
	private static List<String> _licenseModules;
	private static boolean _licenseTest;
	/**
	 * Starts false; because it is an observable property, bindings or listeners see each change
	 * when it is set.
	 */
	private static final ObjectProperty<Boolean> licenseCheckFailing =
			new SimpleObjectProperty<>(false);

	public static Date getLicenseExpire() {
		return _licenseExpire;
	}

	public static void setLicenseExpire(Date licenseExpire) {
		LicenseRuntime._licenseExpire = licenseExpire;
	}

	public static String getLicenseOwner() {
		return _licenseOwner;
	}

	public static void setLicenseOwner(String licenseOwner) {
		LicenseRuntime._licenseOwner = licenseOwner;
	}

	public static String getLicenseUsername() {
		return _licenseUsername;
	}

	public static void setLicenseUsername(String licenseUsername) {
		LicenseRuntime._licenseUsername = licenseUsername;
	}

	public static boolean hasLicenseModule(String module) {
		// Before setLicenseModules has run, or after it was given null, every module counts as
		// unlicensed.
		if (_licenseModules == null) {
			return false;
		}
		return _licenseModules.contains(module);
	}

	public static List<String> getLicenseModules() {
		// Null is mapped to an empty list so callers can iterate without a null check.
		return _licenseModules == null ? Collections.emptyList() : _licenseModules;
	}

	public static void setLicenseModules(List<String> licenseModules) {
		LicenseRuntime._licenseModules = licenseModules;
	}

	public static boolean isLicenseTest() {
		return _licenseTest;
	}

	public static void setLicenseTest(boolean licenseTest) {
		LicenseRuntime._licenseTest = licenseTest;
	}

	public static ObjectProperty<Boolean> licenseCheckFailingProperty() {
		return licenseCheckFailing;
	}
}
