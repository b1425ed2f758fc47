package com.apstex.step.core;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc. A STEP string value, kept as written between the quotes (a doubled quote read as
 * one); getDecodedValue resolves the STEP escapes \\, \S\, \X\, \X2\ and \X4\.
 */
public class STRING {
	private final String value;

	public STRING(String value) {
		this.value = value;
	}

	/** The value as written in the file, escapes included. */
	public String getValue() {
		return value;
	}

	public String getDecodedValue() {
		StringBuilder sb = new StringBuilder();
		String s = value;
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (c != '\\') {
				sb.append(c);
				i++;
			} else if (s.startsWith("\\\\", i)) {
				sb.append('\\');
				i += 2;
			} else if (s.startsWith("\\S\\", i) && i + 3 < s.length()) {
				sb.append((char) (s.charAt(i + 3) + 128));
				i += 4;
			} else if (s.startsWith("\\X\\", i) && i + 5 <= s.length()) {
				sb.append((char) Integer.parseInt(s.substring(i + 3, i + 5), 16));
				i += 5;
			} else if (s.startsWith("\\X2\\", i) || s.startsWith("\\X4\\", i)) {
				int digits = s.charAt(i + 2) == '2' ? 4 : 8;
				int end = s.indexOf("\\X0\\", i + 4);
				if (end < 0) {
					end = s.length();
				}
				for (int j = i + 4; j + digits <= end; j += digits) {
					sb.appendCodePoint(Integer.parseInt(s.substring(j, j + digits), 16));
				}
				i = Math.min(end + 4, s.length());
			} else if (s.startsWith("\\P", i) && i + 4 <= s.length() && s.charAt(i + 3) == '\\') {
				i += 4; // code page switch, ISO 8859-1 is assumed
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return getDecodedValue();
	}
}
