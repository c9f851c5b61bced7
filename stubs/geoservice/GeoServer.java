/*
 * Answers the app's location and time zone lookups over loopback HTTP from a fixed table.
 */
package geoservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the web service's reverse geocoding (/maps/api/geocode/json?latlng=lat,lng) and
 * time zone (/maps/api/timezone/json?location=lat,lng) requests that LocationLookupThread makes,
 * answering from its own table of places: the nearest place to the point, status OK, with its
 * address components or its time zone id; a point more than MAX_KM from every place gets
 * ZERO_RESULTS. Plain Java on loopback: java -cp target/classes geoservice.GeoServer [port]
 */
public class GeoServer {

	static final double MAX_KM = 100;

	/**
	 * City (locality, and the municipality, administrative_area_level_3, which the app stores as
	 * the city's name), region (administrative_area_level_1), country, latitude, longitude, IANA
	 * time zone.
	 */
	static final Object[][] PLACES = {
		{ "Mecca", "Makkah Province", "Saudi Arabia", 21.4225, 39.8262, "Asia/Riyadh" },
		{ "Cairo", "Cairo Governorate", "Egypt", 30.0444, 31.2357, "Africa/Cairo" },
		{ "F\u00e8s", "F\u00e8s-Mekn\u00e8s", "Morocco", 34.0331, -5.0003, "Africa/Casablanca" },
		{ "Istanbul", "Istanbul", "Turkey", 41.0082, 28.9784, "Europe/Istanbul" },
		{ "Sarajevo", "Federation of Bosnia and Herzegovina", "Bosnia and Herzegovina", 43.8563, 18.4131, "Europe/Sarajevo" },
		{ "London", "England", "United Kingdom", 51.5074, -0.1278, "Europe/London" },
		{ "Dubai", "Dubai", "United Arab Emirates", 25.2048, 55.2708, "Asia/Dubai" },
		{ "Karachi", "Sindh", "Pakistan", 24.8607, 67.0011, "Asia/Karachi" },
		{ "New Delhi", "Delhi", "India", 28.6139, 77.2090, "Asia/Kolkata" },
		{ "Kuala Lumpur", "Federal Territory of Kuala Lumpur", "Malaysia", 3.1390, 101.6869, "Asia/Kuala_Lumpur" },
		{ "Jakarta", "Jakarta", "Indonesia", -6.2088, 106.8456, "Asia/Jakarta" },
		{ "New York", "New York", "United States", 40.7128, -74.0060, "America/New_York" },
	};

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Listening on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the server on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/maps/api/geocode/json", exchange -> answer(exchange, "latlng"));
		server.createContext("/maps/api/timezone/json", exchange -> answer(exchange, "location"));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, String pointParam) throws IOException {
		String[] point = null;
		// Only the point parameter is read. Any key or timestamp is ignored, while the public
		// service refuses requests without a valid key and needs a timestamp for time zones.
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			if (pair.startsWith(pointParam + "=")) {
				point = URLDecoder.decode(pair.substring(pointParam.length() + 1), "UTF-8").split(",");
			}
		}
		Object[] place = nearest(Double.parseDouble(point[0].trim()), Double.parseDouble(point[1].trim()));
		boolean zone = pointParam.equals("location");
		String json;
		if (place == null) {
			json = zone ? "{\"status\":\"ZERO_RESULTS\"}" : "{\"status\":\"ZERO_RESULTS\",\"results\":[]}";
		} else if (zone) {
			// Only status and timeZoneId are returned, where the public service also gives
			// rawOffset, dstOffset and timeZoneName.
			json = "{\"status\":\"OK\",\"timeZoneId\":\"" + place[5] + "\"}";
		} else {
			json = "{\"status\":\"OK\",\"results\":[{\"formatted_address\":\"" + place[0] + ", " + place[2] + "\",\"address_components\":["
				+ component(place[0], "locality") + "," + component(place[0], "administrative_area_level_3") + ","
				+ component(place[1], "administrative_area_level_1") + "," + component(place[2], "country") + "]}]}";
		}
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String component(Object name, String type) {
		return "{\"long_name\":\"" + name + "\",\"short_name\":\"" + name + "\",\"types\":[\"" + type + "\",\"political\"]}";
	}

	/** The place nearest to the point by great-circle distance, or null if none is within MAX_KM. */
	static Object[] nearest(double latitude, double longitude) {
		Object[] best = null;
		double bestKm = MAX_KM;
		for (Object[] place : PLACES) {
			double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians((Double) place[3]);
			double dLat = lat2 - lat1, dLon = Math.toRadians((Double) place[4] - longitude);
			double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
			double km = 2 * 6371 * Math.asin(Math.sqrt(h));
			if (km <= bestKm) {
				best = place;
				bestKm = km;
			}
		}
		return best;
	}
}
