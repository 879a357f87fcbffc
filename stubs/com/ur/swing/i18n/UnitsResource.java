// Stand-in for the host program's UnitsResource.
package com.ur.swing.i18n;

/** The unit symbols shown beside numbers. */
public class UnitsResource {

	public String unitMm() {
		return "mm";
	}

	public String unitMmS() {
		return "mm/s";
	}

	public String unitMmS2() {
		return "mm/s\u00b2";
	}

	public String unitDegrees() {
		return "\u00b0";
	}

	public String unitDegS() {
		return "\u00b0/s";
	}

	public String unitDegS2() {
		return "\u00b0/s\u00b2";
	}

	public String unitS() {
		return "s";
	}

	public String unitSeconds() {
		return "seconds";
	}

	public String unitMa() {
		return "mA";
	}

	public String unitVolts() {
		return "V";
	}

	public String unitN() {
		return "N";
	}

	public String unitNm() {
		return "Nm";
	}
}
