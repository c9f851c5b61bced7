/*
 * Filled field by field from one view row and read back for its id, city name and time zone. The
 * setters store values as given, with no range check.
 */
package com.mivonia.ramadandiabetesandme.model;

/**
 * A city of MSD_VIEW_CITY, filled by CityDao: its name, country, latitude, longitude and time
 * zone in hours. Country, latitude and longitude can be set but have no getter here.
 */
public class City {
    private int id;
    private String countryName;
    private String cityName;
    private float latitude;
    private float longitude;
    /**
     * Hours as a float, so a fractional offset such as 5.5 can be kept; the sign and range are
     * whatever the row holds.
     */
    private float timeZone;

    public int getId() {
        return id;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public float getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }
}
