/*
 * Holds screen state as LiveData for the views that share this ViewModel: an address and location
 * map, a loading flag, a file Uri, a photo path, image lists, reload flags for the classified and
 * business lists, and several string-to-string filter maps. Each setter pushes its value with
 * setValue, so it must run on the main thread, and active observers get the new value at once.
 * Until a value is set it is null, and init sets only the two reload flags to false.
 */
package com.renralor.MeetNepali.viewmodel;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renralor.MeetNepali.wrapper.models.Image;

import java.util.List;
import java.util.Map;

public class MainViewModel extends ViewModel {
    private MutableLiveData<String> address = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Uri> fileUri = new MutableLiveData<>();
    private MutableLiveData<List<Image>> fileImageList = new MutableLiveData<>();
    private MutableLiveData<List<Integer>> imageDeleteList = new MutableLiveData<>();
    private MutableLiveData<String> currentPhotoPath = new MutableLiveData<>();
    private MutableLiveData<Boolean> classifiedReload = new MutableLiveData<>();
    private MutableLiveData<Boolean> businessReload = new MutableLiveData<>();
    /**
     * locationMap, filterMap, discussionFilterMap and businessFilter replace the whole map on each
     * set. LiveData keeps the reference it is given, so a caller that changes a posted map in
     * place changes what observers read without notifying them.
     */
    private MutableLiveData<Map<String,String>> locationMap = new MutableLiveData<>();
    private MutableLiveData<Map<String,String>> filterMap = new MutableLiveData<>();
    private MutableLiveData<Map<String,String>> discussionFilterMap = new MutableLiveData<>();
    private MutableLiveData<Map<String,String>> businessFilter = new MutableLiveData<>();
    /**
     * classifiedFilter is a plain flag, unlike businessFilter, which carries a whole map.
     */
    private MutableLiveData<Boolean> classifiedFilter = new MutableLiveData<>();

    public LiveData<List<Image>> getFileImageList() {
        return fileImageList;
    }

    public void setFileImageList(List<Image> image) {
        fileImageList.setValue(image);
    }

    public LiveData<List<Integer>> getImageDeleteList() {
        return imageDeleteList;
    }

    public void setImageDeleteList(List<Integer> imageDeleteList) {
        this.imageDeleteList.setValue(imageDeleteList);
    }

    public LiveData<Map<String,String>> getFilterMap() {
        return filterMap;
    }

    public void setFilterMap(Map<String,String> map) {
        filterMap.setValue(map);
    }

    public LiveData<Map<String,String>> getBusinessFilter() {
        return businessFilter;
    }

    public void setBusinessFilter(Map<String,String> map) {
        businessFilter.setValue(map);
    }

    public LiveData<Boolean> getClassifiedFilter() {
        return classifiedFilter;
    }

    /**
     * The parameter is a primitive boolean, so this setter never posts null.
     */
    public void setClassifiedFilter(boolean filter) {
        classifiedFilter.setValue(filter);
    }

    /**
     * Sets only the two reload flags and leaves every other value as it is, so calling it again
     * does not clear filters, images or the address.
     */
    public void init(){
        setBusinessReload(false);
        setClassifiedReload(false);
    }

    /**
     * Unlike the other getters, this one exposes the MutableLiveData, so callers can set the path
     * directly without going through setCurrentPhotoPath.
     */
    public MutableLiveData<String> getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void setCurrentPhotoPath(String currentPhotoPath) {
        this.currentPhotoPath.setValue(currentPhotoPath);
    }

    public LiveData<String> getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address.setValue(address);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading.setValue(loading);
    }

    public LiveData<Map<String,String>> getLocationMap() {
        return locationMap;
    }

    public void setLocationMap(Map<String,String> locationMap) {
        this.locationMap.setValue(locationMap);
    }

    public LiveData<Uri> getFileUri() {
        return fileUri;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri.setValue(fileUri);
    }

    public LiveData<Boolean> getBusinessReload() {
        return businessReload;
    }

    public void setBusinessReload(boolean businessReload) {
        this.businessReload.setValue(businessReload);
    }

    public LiveData<Boolean> getClassifiedReload() {
        return classifiedReload;
    }

    public void setClassifiedReload(boolean classifiedReload) {
        this.classifiedReload.setValue(classifiedReload);
    }

    public LiveData<Map<String, String>> getDiscussionFilterMap() {
        return discussionFilterMap;
    }

    public void setDiscussionFilterMap(Map<String, String> discussionFilterMap) {
        this.discussionFilterMap.setValue(discussionFilterMap);
    }
}
