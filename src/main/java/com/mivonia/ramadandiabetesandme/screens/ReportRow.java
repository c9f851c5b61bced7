/*
 * Holds one entry of the report list: a type (ReportAdapter.SECTION or ITEM), a title and a value.
 * refreshRows gives section rows an empty value.
 */
package com.mivonia.ramadandiabetesandme.screens;

class ReportRow {

	final ReportFragment fragment;

	ReportRow(ReportFragment fragment){
		this.fragment = fragment;
	}

	public String getValue() {
		return value;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	private String title;
	private String value;
	private int type;
}
