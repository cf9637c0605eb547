package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.math.BigDecimal;
import java.math.RoundingMode;

import androidx.core.content.ContextCompat;

/**
 * Listens for one network location fix and keeps its coordinates rounded to two decimals.
 */
public final class LocationFetcher implements LocationListener {
    /**
     * Both fields hold "0.0" until the first fix arrives.
     */
    public String latitude = "0.0";
    public String longitude = "0.0";

    public final LocationManager locationManager;

    public LocationFetcher(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Either permission is enough for the network provider. If neither is granted, no updates
        // are requested and the fields keep their defaults.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates may come every 10 s or after 10 m of movement, but only the first is used.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000L, 10.0F, this);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Going through Double.toString rounds the decimal digits as printed, so 51.505 becomes
        // 51.51 rather than following its binary value.
        final BigDecimal bdLatitude = (new BigDecimal(Double.toString(location.getLatitude())))
                .setScale(2, RoundingMode.HALF_UP);
        final BigDecimal bdLongitude = (new BigDecimal(Double.toString(location.getLongitude()))).
                setScale(2, RoundingMode.HALF_UP);
        // Converting back through double drops trailing zeros, so 12.30 is stored as "12.3".
        latitude = String.valueOf(bdLatitude.doubleValue());
        longitude = String.valueOf(bdLongitude.doubleValue());

        // A single fix is enough
        locationManager.removeUpdates(this);
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
