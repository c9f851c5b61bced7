/*
 * Mutable holder for the address parts LocationLookupThread fills in from a geocoding reply. Every
 * field starts as an empty string, so a part missing from the reply reads as "" rather than null.
 * That default lets the route step append to getStreet() without producing the text "null".
 */
package com.mivonia.ramadandiabetesandme.helpers;

public class PlaceAddress {

    private String street = "";
	private String subLocality = "";
    private String district = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String county = "";
    private String postalCode = "";

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getDistrict() {
		return district;
	}

	public void setSubLocality(String subLocality) {
        this.subLocality = subLocality;
    }

    public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setDistrict(String district) {
		this.district = district;
	}


}
