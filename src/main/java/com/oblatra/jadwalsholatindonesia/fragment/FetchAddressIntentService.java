/*
 * Runs on the IntentService worker thread, one intent at a time. onCreate builds the Geocoder, and
 * onHandleIntent reads the ResultReceiver and Location extras and asks for one address. deliver
 * packs the outcome into a single comma-joined string under RESULT_DATA_KEY. The key constants are
 * package-visible, so code in the same package can build the request and read the reply with them.
 */
package com.oblatra.jadwalsholatindonesia.fragment;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.oblatra.jadwalsholatindonesia.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the place name of a Location with the Geocoder and answers the ResultReceiver with
 * "place,latitude,longitude": code 0 with the locality, code 1 with a message (without commas) in
 * the place part. The coordinates are always numbers (0 when no location was given).
 */
public class FetchAddressIntentService extends IntentService {

    static final String RECEIVER = "com.oblatra.jadwalsholatindonesia.RECEIVER";
    static final String RESULT_DATA_KEY = "com.oblatra.jadwalsholatindonesia.RESULT_DATA_KEY";
    static final String LOCATION_DATA_EXTRA = "com.oblatra.jadwalsholatindonesia.LOCATION_DATA_EXTRA";

    Geocoder geocoder;

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per service instance and reused for every intent; place names are asked for
        // in the device's default locale.
        geocoder = new Geocoder(this, Locale.getDefault());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
        Location location = intent.getParcelableExtra(LOCATION_DATA_EXTRA);
        // Without a location the reply is code 1 with zero coordinates, so the message is followed
        // by ",0.0,0.0".
        if (location == null) {
            deliver(receiver, 1, getString(R.string.no_location_data_provided), 0, 0);
            return;
        }
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        List<Address> addresses = null;
        String message = null;
        try {
            // Asks for at most one result. IOException means the geocoder service could not be
            // reached, and IllegalArgumentException means the latitude or longitude is out of
            // range.
            addresses = geocoder.getFromLocation(lat, lon, 1);
        } catch (IOException e) {
            message = getString(R.string.service_not_available);
        } catch (IllegalArgumentException e) {
            message = getString(R.string.invalid_lat_long_used);
        }
        // Checked only when no exception has set a message, so that error is kept. An empty list
        // or an address with no locality counts as not found.
        if (message == null && (addresses == null || addresses.isEmpty() || addresses.get(0).getLocality() == null)) {
            message = getString(R.string.no_address_found);
        }
        if (message == null) {
            // Commas in the locality become spaces so the reply still splits into three fields;
            // for example, "A,B" at -6.2, 106.8 gives "A B,-6.2,106.8".
            deliver(receiver, 0, addresses.get(0).getLocality().replace(",", " "), lat, lon);
        } else {
            deliver(receiver, 1, message, lat, lon);
        }
    }

    private static void deliver(ResultReceiver receiver, int resultCode, String place, double lat, double lon) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, place + "," + lat + "," + lon);
        receiver.send(resultCode, bundle);
    }
}
