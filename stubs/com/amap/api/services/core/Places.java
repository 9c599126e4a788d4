package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the AMap stand-in (AMap's servers can't be reached from here): the place data that
 * AMap's reverse geocoding and place search answer from, read once from places.tsv beside this
 * class (on the class path), and the distance between two points on the earth.
 */
public final class Places {

    /**
     * One line of places.tsv: id, type, province, city, district, name, address, latitude,
     * longitude, separated by tabs.
     */
    public static final class Place {
        public final String id;
        public final String type;
        public final String province;
        public final String city;
        public final String district;
        public final String name;
        public final String address;
        public final double latitude;
        public final double longitude;

        Place(String[] f) {
            id = f[0];
            type = f[1];
            province = f[2];
            city = f[3];
            district = f[4];
            name = f[5];
            address = f[6];
            latitude = Double.parseDouble(f[7]);
            longitude = Double.parseDouble(f[8]);
        }
    }

    private static List<Place> places;

    private Places() {
    }

    /**
     * All places in the file's order.
     */
    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            InputStream in = Places.class.getResourceAsStream("places.tsv");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    list.add(new Place(line.split("\t")));
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.tsv unreadable", e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /**
     * The place closest to the point.
     */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : all()) {
            double d = distance(latitude, longitude, place.latitude, place.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /**
     * Great-circle distance in metres (haversine, mean earth radius).
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
