/*
 * A picker for one address level, chosen by type: 0 for country, 1 for region, 2 for city. Its
 * list comes from a Retrofit call and can be narrowed by a search box. onCreate wires the search
 * box, list and back button, then starts the download for its level using ids saved from earlier
 * levels. Each response becomes the shared spinnerValues list. itemClicked maps the tapped text
 * back to its id, writes it into the address map, clears deeper levels, pushes the map to
 * MainViewModel and dismisses. Choosing a higher level therefore resets every level below it.
 */
package com.renralor.MeetNepali.shared;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.AddressLayoutBinding;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.webutility.ApiConfig;
import com.renralor.MeetNepali.webutility.AppConfig;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.SpinnerValue;
import com.renralor.MeetNepali.wrapper.models.City;
import com.renralor.MeetNepali.wrapper.models.CityResponse;
import com.renralor.MeetNepali.wrapper.models.Country;
import com.renralor.MeetNepali.wrapper.models.Data;
import com.renralor.MeetNepali.wrapper.models.Region;
import com.renralor.MeetNepali.wrapper.models.RegionResponse;
import com.renralor.MeetNepali.wrapper.models.RequestCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressListDialog extends Dialog {

    private AddressLayoutBinding binding;
    /**
     * Any value other than 0, 1 or 2 shows no list and downloads nothing.
     */
    final int type;
    private ArrayAdapter spinnerArrayAdapter;

    /**
     * Holds the keys country, country_id, currency, region, region_id, city and city_id. It is
     * created on the first selection when no map was passed in.
     */
    private Map<String, String> savedAddress;
    private MainViewModel mainViewModel;

    /**
     * Holds the entries of the latest download; itemClicked searches it by display text.
     */
    private List<SpinnerValue> spinnerValues;
    private Activity activity;

    /**
     * When false, countries with id 0 are left out; only the three-argument constructor sets it
     * false.
     */
    private boolean showAllCountry = true;

    public AddressListDialog(Activity activity, int type, MainViewModel mainViewModel) {
        super(activity, R.style.DialogStyle);
        this.type = type;
        this.activity = activity;
        this.mainViewModel = mainViewModel;
        // Types 1 and 2 read ids from savedAddress in onCreate, so this constructor gives the data
        // needed only for type 0.
        this.showAllCountry = false;
    }

    public AddressListDialog(Activity activity, int type, Map<String, String> savedAddress, MainViewModel mainViewModel) {
        super(activity, R.style.DialogStyle);
        this.type = type;
        this.savedAddress = savedAddress;
        this.activity = activity;
        this.mainViewModel = mainViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AddressLayoutBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());


        binding.searchBar.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // The adapter exists only once the list has been downloaded
                if (spinnerArrayAdapter != null) {
                    // ArrayAdapter's own filter narrows the visible rows by matching each entry's
                    // toString() text against the typed text.
                    spinnerArrayAdapter.getFilter().filter(s);
                }
            }
        });

        binding.addressListView.setOnItemClickListener((parent, view, position, id) -> {
            // itemClicked looks up this toString() text, so it must equal a SpinnerValue's
            // displayText for any selection to happen.
            itemClicked(parent.getItemAtPosition(position).toString());
            MyApplication.hideKeyboardFrom(getContext(), getWindow().getDecorView());
        });
        binding.backButton.setOnClickListener(view -> dismiss());

        if (type == 0) {
            //Countries
            binding.prevData.setText("Select Country");
            downloadCountry();
        } else if (type == 1) {
            //Region
            binding.prevData.setText("Country Name: " + savedAddress.get("country"));
            // Integer.parseInt throws if country_id is null or not numeric, so a country must have
            // been chosen first.
            downloadRegion(Integer.parseInt(savedAddress.get("country_id")));
        } else if (type == 2) {
            //city
            binding.prevData.setText(savedAddress.get("country") + ", " + savedAddress.get("region"));
            downloadCity(Integer.parseInt(savedAddress.get("country_id")), Integer.parseInt(savedAddress.get("region_id")));

        }

    }

    private void downloadCountry() {
        RequestCity requestCity = new RequestCity();
        requestCity.setMethod("list_countries");
        Data data = new Data();
        // The stored user id is parsed here; a non-numeric value throws before any request is
        // made.
        data.setUserId(Integer.parseInt(MyApplication.getUserID("userID")));
        requestCity.setData(data);
        binding.loadingItem.setVisibility(View.VISIBLE);
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        // Countries are sent as a typed body with an explicit JSON content type, while regions and
        // cities send a Gson-serialized string.
        apiConfig.GetCountryData(WebUrls.getApiToken(), "application/json", requestCity).enqueue(new Callback<List<Country>>() {
            @Override
            public void onResponse(Call<List<Country>> call, Response<List<Country>> response) {
                if (response.isSuccessful()) {
                    try {
                        spinnerValues = new ArrayList<>();

                        for (int i = 0; i < response.body().size(); i++) {
                            Country country = response.body().get(i);
                            // Example: with showAllCountry false, a country with id 0 gives "0"
                            // and is skipped; id 12 is kept, with its currency as the extra value.
                            if (showAllCountry || !String.valueOf(country.getId()).contentEquals("0")) {
                                spinnerValues.add(new SpinnerValue(country.getCountryName(), String.valueOf(country.getId()), country.getCurrency()));
                            }

                        }
                        // The reply can arrive after the dialog closed; then the list is still
                        // stored but no adapter is built.
                        if (AddressListDialog.this.isShowing()) {
                            bind(spinnerValues);
                        }
                    } catch (Exception ex) {
                        // A null body or any other parse error is only printed, leaving
                        // spinnerValues empty or partial and the list view unchanged.
                        ex.printStackTrace();
                    }

                } else {
                    Log.d("ERROR", "Error" + response.errorBody());
                    binding.errorMessage.setVisibility(View.VISIBLE);
                }
                // The loading indicator is hidden after every onResponse outcome, including error
                // codes and caught exceptions.
                binding.loadingItem.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Country>> call, Throwable t) {
                t.printStackTrace();
                binding.errorMessage.setVisibility(View.VISIBLE);
                binding.loadingItem.setVisibility(View.GONE);
            }
        });
    }

    private void downloadRegion(int countryId) {

        RequestCity requestCity = new RequestCity();
        requestCity.setMethod("list_regions");
        Data data = new Data();
        data.setCountryId(countryId);
        data.setUserId(Integer.parseInt(MyApplication.getUserID("userID")));
        requestCity.setData(data);
        binding.loadingItem.setVisibility(View.VISIBLE);
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        apiConfig.GetRegionData(WebUrls.getApiToken(), new Gson().toJson(requestCity)).enqueue(new Callback<RegionResponse>() {
            @Override
            public void onResponse(Call<RegionResponse> call, Response<RegionResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        spinnerValues = new ArrayList<>();

                        // Regions are nested as data then regions in the response wrapper; a
                        // missing level throws and is caught below.
                        for (int i = 0; i < response.body().getData().getRegions().size(); i++) {
                            Region region = response.body().getData().getRegions().get(i);

                            spinnerValues.add(new SpinnerValue(region.getRegion(), String.valueOf(region.getId())));
                        }
                        if (AddressListDialog.this.isShowing()) {
                            bind(spinnerValues);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    binding.errorMessage.setVisibility(View.VISIBLE);
                    Log.d("ERROR", "Error" + response.errorBody());
                }

                binding.loadingItem.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<RegionResponse> call, Throwable t) {
                binding.errorMessage.setVisibility(View.VISIBLE);
                binding.loadingItem.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    private void downloadCity(int countryId, int regionId) {
        RequestCity requestCity = new RequestCity();
        requestCity.setMethod("list_cities");
        Data data = new Data();

        data.setCountryId(countryId);
        data.setRegionId(regionId);
        data.setUserId(Integer.parseInt(MyApplication.getUserID("userID")));
        requestCity.setData(data);
        binding.loadingItem.setVisibility(View.VISIBLE);
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        apiConfig.GetCityData(WebUrls.getApiToken(), new Gson().toJson(requestCity)).enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        spinnerValues = new ArrayList<>();

                        for (int i = 0; i < response.body().getData().getCities().size(); i++) {
                            City city = response.body().getData().getCities().get(i);
                            // Cities carry no extra value, so only types 0 and 1 produce entries
                            // with a currency.
                            spinnerValues.add(new SpinnerValue(city.getCityName(), String.valueOf(city.getId())));
                        }
                        if (AddressListDialog.this.isShowing()) {
                            bind(spinnerValues);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    Log.d("ERROR", "Error" + response.errorBody());
                    binding.errorMessage.setVisibility(View.VISIBLE);
                }
                binding.loadingItem.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
                binding.errorMessage.setVisibility(View.VISIBLE);
                binding.loadingItem.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    private void itemClicked(@NonNull String itemSelected) {
        // Every entry whose display text equals the tapped text is handled; with unique names that
        // is exactly one.
        for (SpinnerValue item : spinnerValues) {
            if (item.displayText.contentEquals(itemSelected)) {
                if (savedAddress == null) {
                    savedAddress = new HashMap<>();
                }
                // Example: picking a new country nulls region and city, so ids from the previous
                // country cannot stay paired with it.
                if (type == 0) {
                    savedAddress.put("country", item.displayText);
                    savedAddress.put("country_id", item.valueText);
                    savedAddress.put("currency", item.extraValue);
                    savedAddress.put("region", null);
                    savedAddress.put("region_id", null);
                    savedAddress.put("city", null);
                    savedAddress.put("city_id", null);
                } else if (type == 1) {
                    savedAddress.put("region", item.displayText);
                    savedAddress.put("region_id", item.valueText);
                    savedAddress.put("city", null);
                    savedAddress.put("city_id", null);
                } else if (type == 2) {
                    savedAddress.put("city", item.displayText);
                    savedAddress.put("city_id", item.valueText);
                }

                // When the map was passed in by the caller, the caller sees these changes in that
                // same object.
                if (mainViewModel != null)
                    mainViewModel.setLocationMap(savedAddress);
                dismiss();

            }
        }
    }


    public void bind(List<SpinnerValue> spinnerValue) {
        // The same showing check as in the callbacks, so outside callers also build no adapter
        // while the dialog is hidden.
        if (isShowing()) {
            spinnerArrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, spinnerValue);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            binding.addressListView.setAdapter(spinnerArrayAdapter);
        }
    }
}
