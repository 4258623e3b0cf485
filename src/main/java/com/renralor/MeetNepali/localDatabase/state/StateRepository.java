package com.renralor.MeetNepali.localDatabase.state;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.renralor.MeetNepali.localDatabase.AppDatabase;

import java.util.List;

/**
 * Repository giving access to the locally stored states.
 */

public class StateRepository {

    private StateDao mStateDao;

    private LiveData<List<State>> mAllState;

    public StateRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        mStateDao = db.stateDao();
        // The query is fetched once here, and every caller shares this LiveData instance.
        mAllState = mStateDao.getAll();
    }

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    LiveData<List<State>> getAllStates() {
        return mAllState;
    }

    // Inserts on the database write executor, off the main thread.
     void insert(List<State> states) {
        // The list is read later on the executor thread, so the caller must not change it after
        // this call.
        AppDatabase.databaseWriteExecutor.execute(() -> {
            mStateDao.insertAll(states);
        });
    }
}
