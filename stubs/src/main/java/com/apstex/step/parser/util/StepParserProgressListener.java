package com.apstex.step.parser.util;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * LeistungLayout3Controller. Told how far IfcModel has read a STEP file.
 */
public interface StepParserProgressListener {
	void progressActionPerformed(ProgressEvent e);
}
