/*
 * Resolves a pair of coordinates into a postal address and a time zone on a background thread by
 * sending one request to a geocoding web service and then one to a time-zone web service, and
 * reading their JSON answers. The caller sets latitude, longitude and listener before start(). run
 * copies those values once, calls fetchJson for each service, fills a PlaceAddress from the first
 * geocoding result and looks the time zone up by its id. Both results, either of which may be
 * null, go to the listener on this thread. After that, finished turns true for callers on other
 * threads that poll isFinished().
 */
package com.mivonia.ramadandiabetesandme.helpers;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationLookupThread extends Thread {

	/**
	 * Written by run and read by other threads through isFinished, hence atomic.
	 */
	private AtomicBoolean finished = new AtomicBoolean(false);
	private double latitude;
	private double longitude;
	private LocationCallback listener;

	/**
	 * Returns the parsed body of a 200 response. It returns null when the request throws, the
	 * status is anything else, the body cannot be read or the body is not a JSON object.
	 * Connecting and each socket read time out after 10000 ms, and the key is used as the request
	 * URL.
	 */
	private JSONObject fetchJson(final String key) {

		HttpResponse jsonResponse = null;
		InputStream inputStream = null;
		JSONObject jObject = null;
		String json = "";
		HttpClient httpClient = null;

		try {
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			httpClient = new DefaultHttpClient(httpParams);
			HttpPost httpPost = new HttpPost(key);
			jsonResponse = httpClient.execute(httpPost);
		} catch (Exception ex) {
			Log.e("getJSONfromURL", "Error in http connection " + ex.toString());
		}

		if (jsonResponse != null
				&& jsonResponse.getStatusLine() != null
				&& jsonResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

			HttpEntity entity = jsonResponse.getEntity();

			try {
				inputStream = entity.getContent();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (inputStream != null) {
				try {
					// The body is decoded as UTF-8, the charset the service answers in.
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
					StringBuilder sb = new StringBuilder();

					String line = null;
					while ((line = reader.readLine()) != null) {
						// Each line gets a newline appended, so the joined text keeps its line
						// breaks; the 8-character buffer only changes how reads are chunked.
						sb.append(line + "\n");
					}
					json = sb.toString();
				} catch (Exception ex) {
					Log.e("getJSONfromURL", "Error converting result " + ex.toString());
				}
				try {
					// The stream is closed before parsing. If reading failed, json is still empty,
					// the parse below throws and null is returned.
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					jObject = new JSONObject(json);
				} catch (JSONException ex) {
					Log.e("getJSONfromURL", "Error parsing data " + ex.toString());
				}
			}
		}
		// Releases the connection, whether or not the body was read.
		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
		}

		return jObject;

	}

	public LocationCallback getListener() {
		return listener;
	}

	public void setLatitude(final double latitude) {
		this.latitude = latitude;
	}

	public void setListener(final LocationCallback listener) {
		this.listener = listener;
	}

	public void setLongitude(final double longitude) {
		this.longitude = longitude;
	}

	public boolean isFinished() {
		return finished.get();
	}

	@Override
	public void run() {
		double latitude = this.latitude;
		double longitude = this.longitude;
		// Whole seconds for the timestamp parameter; for example, 5500 ms becomes 5.
		long currentTime = System.currentTimeMillis() / 1000L;

		// The service's base address; the system property geocoder.base.url points it elsewhere.
		String baseUrl = System.getProperty("geocoder.base.url", "https://maps.googleapis.com");
		String googleMapsUrl = baseUrl + "/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&sensor=false";
		// Both URLs embed the coordinates as Java prints doubles, and the time-zone request also
		// asks for Spanish-language names.
		String googleTimeZoneUrl = baseUrl + "/maps/api/timezone/json?location=" + latitude + "," + longitude + "&timestamp=" + (int)currentTime + "&language=es&sensor=false";

		LocationCallback callback = getListener();
		finished.set(false);

		JSONObject jsonObject;
		JSONObject jObjectData;

		PlaceAddress address = null;
		TimeZone timezone = null;

		// Both requests always run, one after the other, even when the first returns null.
		jsonObject = fetchJson(googleMapsUrl);
		jObjectData = fetchJson(googleTimeZoneUrl);

		// If the geocoding status is not OK, address stays a new PlaceAddress with every part
		// empty rather than null.
		if (jsonObject != null) {

			address = new PlaceAddress();

			try {
				if (jsonObject.getString("status").equalsIgnoreCase("OK")) {

					// Only the first result is used. An empty results array or a missing key
					// throws, and the catch then sets address to null.
					JSONArray arrAddress = jsonObject.getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
					for (int i = 0; i < arrAddress.length(); i++) {
						JSONObject j = arrAddress.getJSONObject(i);
						String long_name = j.getString("long_name");
						// Only a component's first type decides which field it fills.
						String type = j.getJSONArray("types").getString(0);

						if (!TextUtils.isEmpty(long_name) || !long_name.equals(null) || long_name.length() > 0 || long_name != "") {
							// The street is built from two components: street_number stores "12 ",
							// then route appends to give "12 Main St". A route with no number
							// yields just the route name.
							if (type.equalsIgnoreCase("street_number")) {
								address.setStreet(long_name + " ");
							} else if (type.equalsIgnoreCase("route")) {
								address.setStreet(address.getStreet() + long_name);
							} else if (type.equalsIgnoreCase("sublocality")) {
								address.setSubLocality(long_name);
							} else if (type.equalsIgnoreCase("locality")) {
								address.setCity(long_name);
							} else if (type.equalsIgnoreCase("administrative_area_level_3")) {
								address.setDistrict(long_name);
							} else if (type.equalsIgnoreCase("administrative_area_level_2")) {
								address.setCounty(long_name);
							} else if (type.equalsIgnoreCase("administrative_area_level_1")) {
								address.setState(long_name);
							} else if (type.equalsIgnoreCase("country")) {
								address.setCountry(long_name);
							} else if (type.equalsIgnoreCase("postal_code")) {
								address.setPostalCode(long_name);
							}
						}
					}

				}

			} catch (Exception ex) {
				ex.printStackTrace();
				// A missing key or malformed entry throws away the partly filled address.
				address = null;
			}
		}

		try {
			if (jObjectData != null && jObjectData.getString("status").equalsIgnoreCase("OK")) {
				String timezoneId = jObjectData.getString("timeZoneId");
				// TimeZone.getTimeZone returns GMT for an id it does not recognise.
				timezone = TimeZone.getTimeZone(timezoneId);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (callback != null) {
			// Called even when both results are null, so the listener must check them.
			callback.onLocationResolved(latitude, longitude, address, timezone);
		}

		finished.set(true);
	}

}
