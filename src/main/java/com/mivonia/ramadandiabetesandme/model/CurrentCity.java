package com.mivonia.ramadandiabetesandme.model;

/**
 * Holds the city that CurrentCityDao.fromCursor reads: city and country names, id, coordinates and
 * time zone. Setters store values without checking them.
 */
public class CurrentCity {
    private String cityName;
    private String countryName;
    private int id;
    /**
     * Latitude and longitude come from the LAT and LONG columns as floats.
     */
    private float latitude;
    private float longitude;
    /**
     * Stored as a float, so a non-whole value from TIME_ZONE is kept.
     */
    private float timeZone;

    public String getCityName() {
        return cityName;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    public float getTimeZone() {
        return timeZone;
    }
}
