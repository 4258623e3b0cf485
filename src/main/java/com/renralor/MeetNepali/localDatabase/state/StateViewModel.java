/*
 * Android ViewModel that builds a StateRepository from the Application and passes state lists to
 * it, where insert writes them on AppDatabase's write executor.
 */
package com.renralor.MeetNepali.localDatabase.state;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.List;

public class StateViewModel extends AndroidViewModel {

    StateRepository mStateRepository;


    public StateViewModel(@NonNull Application application) {
        super(application);
        mStateRepository=new StateRepository(application);
    }

    public void insert(List<State> stateList){
        mStateRepository.insert(stateList);
    }

}
