/*
 * Lets the user pick a country, region and city, and keeps the choice in a string map that holds
 * names, ids and currency. The map is first filled from Pref or from the profile location in
 * MyApplication, then published to the activity's MainViewModel. AddressListDialog gets the same
 * map and view model. Each map the view model publishes replaces savedAddress and refreshes the
 * three labels. Confirm needs all three ids, may write the map to Pref, and pushes a
 * "country,region,city" string through MainViewModel.setAddress. The profile button does the same
 * with the profile location.
 */
package com.renralor.MeetNepali.shared;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.LocationDialogBinding;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.viewmodel.MainViewModel;

import java.util.HashMap;
import java.util.Map;

public class LocationDialog extends Dialog {



    public static final String TAG = "LocationDialog";
    Activity activity;
    LocationDialogBinding binding;
    Map<String, String> savedAddress;
    private MainViewModel mainViewModel;
    /**
     * When false, Confirm updates the view model's address without writing the choice into Pref;
     * only the second constructor can set it.
     */
    boolean saveToPref = true;
    /**
     * When true, the dialog starts from the profile location instead of the stored one; only the
     * third constructor sets it.
     */
    boolean profileLocation = false;
    Pref pref;



    /**
     * Defaults are saveToPref true and profileLocation false.
     */
    public LocationDialog(Activity activity) {
        super(activity, R.style.DialogSlideAnim);
        this.activity = activity;
    }

    public LocationDialog(Activity activity, boolean saveToPref) {
        super(activity, R.style.DialogSlideAnim);
        this.activity = activity;
        this.saveToPref = saveToPref;

    }

    /**
     * Differs from the two-argument constructor only in parameter order, and that order decides
     * which flag the boolean sets.
     */
    public LocationDialog(boolean profileLocation, Activity activity) {
        super(activity, R.style.DialogSlideAnim);
        this.activity = activity;
        this.profileLocation = profileLocation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LocationDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.8f);
        pref = new Pref(activity);

        // Must exist before the seeding calls below, because they put into this map.
        savedAddress = new HashMap<>();


        // The activity must implement ViewModelStoreOwner or this cast throws; the provider
        // returns the activity-scoped MainViewModel, so the dialog and the activity share one
        // instance.
        mainViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(MainViewModel.class);

        if(profileLocation) {
            setProfileAddressToSaved();
        } else {
            setSavedAddress(); //Required to load saved address to map and show it to spinner later.
        }

        // Shows the stored location whatever profileLocation is; a missing key reads as "", so an
        // empty store shows ",,".
        binding.included.curentAddress.setText(pref.getString("city") + "," + pref.getString("region") + "," + pref.getString("country"));

        binding.switchToProfileLocationButton.setText("Switch To Profile Location\n" + MyApplication.getProfileCityName() + ","
                + MyApplication.getProfileRegionName() + "," + MyApplication.getProfileCountryName());

        // Initial labels come from Pref; the observer below overwrites them whenever the view
        // model publishes a map.
        binding.included.countrySpinner.setText(pref.getString("country"));
        binding.included.regionSpinner.setText(pref.getString("region"));
        binding.included.citySpinner.setText(pref.getString("city"));




        binding.cancelBtn.setOnClickListener(view -> dismiss());

        // The cast requires the activity to be a LifecycleOwner, so this observer follows the
        // activity's lifecycle, not the dialog's.
        mainViewModel.getLocationMap().observe((LifecycleOwner) activity, locationMap -> {
            savedAddress = locationMap;
            // counts how many of country/region/city are selected
            int c = 0;
            // Order matters: a country clears region and city, and a region clears city, before
            // later checks refill them, so no label from an older choice survives under a new
            // parent. Only null counts as missing; values seeded from Pref are "" rather than
            // null, so an empty stored location still gives c = 3. Example: country and region
            // present but city null gives c = 2, and the button reads "Incomplete Data".
            if (locationMap.get("country") != null) {
                c += 1;
                binding.included.countrySpinner.setText(locationMap.get("country"));
                binding.included.regionSpinner.setText("");
                binding.included.citySpinner.setText("");

            }
            if (locationMap.get("region") != null) {
                c += 1;
                binding.included.regionSpinner.setText(locationMap.get("region"));
                binding.included.citySpinner.setText("");
            }
            if (locationMap.get("city") != null) {
                c += 1;
                binding.included.citySpinner.setText(locationMap.get("city"));
            }

            if (c == 3) {
                binding.confirmBtn.setText("Confirm");
            } else {
                binding.confirmBtn.setText("Incomplete Data");
            }
        });


        binding.confirmBtn.setOnClickListener(v -> {
            // Checks the ids, not the names, so a map holding names without ids, or the empty ids
            // of a location never stored, is still rejected.
            if (!TextUtils.isEmpty(savedAddress.get("country_id")) && !TextUtils.isEmpty(savedAddress.get("region_id"))
                    && !TextUtils.isEmpty(savedAddress.get("city_id"))) {

                if(saveToPref) {
                    setTemporaryLocation(savedAddress);
                }

                changeAddress();
                // cancel() rather than dismiss(), so any OnCancelListener the caller set runs
                // before the dialog closes.
                cancel();
            } else {
                Toast.makeText(activity, "Please select all country/state/city from list to update", Toast.LENGTH_SHORT).show();
            }

        });


        binding.included.countrySpinner.setOnClickListener(v -> openAddressDialog(0));


        binding.included.regionSpinner.setOnClickListener(v -> {
            // The region list opens only once a country id is known; an id of "" from Pref counts
            // as missing.
            if ((savedAddress != null) && !TextUtils.isEmpty(savedAddress.get("country_id"))) {
                openAddressDialog(1);
            } else {
                Toast.makeText(activity, "Select Country first", Toast.LENGTH_SHORT).show();
            }
        });


        binding.included.citySpinner.setOnClickListener(v -> {
            // The city list needs both the country id and the region id.
            if (savedAddress == null || TextUtils.isEmpty(savedAddress.get("country_id")) || TextUtils.isEmpty(savedAddress.get("region_id"))) {
                Toast.makeText(activity, "Select Region first.", Toast.LENGTH_SHORT).show();
            } else {
                openAddressDialog(2);
            }

        });

        binding.switchToProfileLocationButton.setOnClickListener(v -> {

            // An empty profile country name is taken to mean no profile location; the other
            // profile fields are not checked.
            if(!MyApplication.getProfileCountryName().contentEquals("")) {
                setProfileAddressToSaved();
                // Writes to Pref even when saveToPref is false, unlike Confirm.
                setTemporaryLocation(savedAddress);
                changeAddress();
                // dismiss() here, not cancel(), so no cancel listener runs on this path.
                dismiss();


            }  else {
                Toast.makeText(activity, "No Profile Location Saved!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void changeAddress() {
        // Joins the names with commas and no spaces; for example country A, region B and city C
        // give "A,B,C". A missing key is concatenated as "null".
        mainViewModel.setAddress(savedAddress.get("country") + "," + savedAddress.get("region") + "," + savedAddress.get("city"));

    }

    /**
     * type picks the level: 0 country, 1 region, 2 city. The same savedAddress map is handed over,
     * not a copy.
     */
    private void openAddressDialog(int type) {
        new AddressListDialog(activity, type, savedAddress, mainViewModel).show();
    }

    /**
     * Copies the seven keys into Pref with one commit per key; a key absent from the map is passed
     * as null, and SharedPreferences treats that as removing the key.
     */
    public void setTemporaryLocation(Map<String, String> savedAddress) {
        pref.set("country", savedAddress.get("country"));
        pref.set("country_id", savedAddress.get("country_id"));
        pref.set("currency", savedAddress.get("currency"));
        pref.set("region", savedAddress.get("region"));
        pref.set("region_id", savedAddress.get("region_id"));
        pref.set("city", savedAddress.get("city"));
        pref.set("city_id", savedAddress.get("city_id"));
    }

    /**
     * Fills savedAddress from Pref, where missing keys become "", then publishes this same map
     * instance to the view model.
     */
    public void setSavedAddress() {
        savedAddress.put("country", pref.getString("country"));
        savedAddress.put("country_id", pref.getString("country_id"));
        savedAddress.put("currency", pref.getString("currency"));
        savedAddress.put("region", pref.getString("region"));
        savedAddress.put("region_id", pref.getString("region_id"));
        savedAddress.put("city", pref.getString("city"));
        savedAddress.put("city_id", pref.getString("city_id"));
        mainViewModel.setLocationMap(savedAddress);
    }

    /**
     * Same as setSavedAddress, but reads the profile location from MyApplication and overwrites
     * the current map in place.
     */
    public void setProfileAddressToSaved() {
        savedAddress.put("country", MyApplication.getProfileCountryName());
        savedAddress.put("country_id", MyApplication.getProfileCountryId());
        savedAddress.put("currency", MyApplication.getProfileCurrency());
        savedAddress.put("region", MyApplication.getProfileRegionName());
        savedAddress.put("region_id", MyApplication.getProfileRegionId());
        savedAddress.put("city", MyApplication.getProfileCityName());
        savedAddress.put("city_id", MyApplication.getProfileCityId());
        mainViewModel.setLocationMap(savedAddress);
    }


}
