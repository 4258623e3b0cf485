/*
 * Gets the device's location after checking or asking for the fine location permission, shows its
 * address, and returns it when the user confirms. locate chooses between asking for the permission
 * and requesting locations. requestLocation seeds a first reading and subscribes every enabled
 * provider. Each reading passes through onLocationChanged, which keeps the latest one in location
 * for confirm. Subclasses can replace locate and confirm, and the updates are removed in
 * onDestroy.
 */
package com.renralor.MeetNepali.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.MapActivityBinding;
import com.renralor.MeetNepali.views.Constants;
import com.renralor.MeetNepali.wrapper.Address;

import java.util.List;

/**
 * Takes the device's location and shows its address. Confirming stores it in MyApplication and
 * returns it as wrapper.Address under Constants.object.
 */
public class MapGetLocActivity extends BaseActiivty implements LocationListener {

    MapActivityBinding binding;
    /**
     * The latest reading from any provider; it is null until the first one arrives, and confirm
     * refuses to finish while it is null.
     */
    Location location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MapActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Location");
        locate();
    }

    void locate() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            // Request code 1 is not checked in the callback, which re-reads the permission state
            // instead.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Coarse access alone is not enough here; only the fine permission starts location
        // requests.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            binding.address.setText("Location permission denied");
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            // Only the first provider with a cached reading seeds the display; the others are left
            // to live updates.
            if (last != null && location == null) {
                onLocationChanged(last);
            }
            // A minimum time and distance of 0 ask for every update, so the address refreshes on
            // each new reading.
            locationManager.requestLocationUpdates(provider, 0, 0, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        binding.address.setText(addressOf(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * The first address line from the Geocoder, or "latitude, longitude" when there is none.
     */
    String addressOf(double latitude, double longitude) {
        try {
            // At most one result is asked for; an empty list, a null line or a failing lookup all
            // fall through to the coordinates.
            List<android.location.Address> addresses = new Geocoder(this).getFromLocation(latitude, longitude, 1);
            if (!addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Plain double concatenation: 27.7172 and 85.324 give "27.7172, 85.324".
        return latitude + ", " + longitude;
    }

    /**
     * The confirm button's android:onClick.
     */
    public void confirm(View view) {
        if (location == null) {
            Toast.makeText(this, "Waiting for location", Toast.LENGTH_SHORT).show();
            return;
        }
        // ChatScreenActivity sends these values when the result arrives.
        MyApplication.getInstance().setCurrentLatitude(location.getLatitude());
        MyApplication.getInstance().setCurrentLongitude(location.getLongitude());
        setResult(RESULT_OK, new Intent().putExtra(Constants.object,
                new Address(location.getLatitude(), location.getLongitude(), binding.address.getText().toString())));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
    }
}
