/*
 * Room data-access contract for the State table. It offers a batch insert that overwrites rows
 * with an existing id, a delete by primary key, a full clear, and an observable read of all rows.
 */
package com.renralor.MeetNepali.localDatabase.state;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<State> users);

    @Delete
    public void delete(State user);

    @Query("DELETE FROM State")
    public void deleteAll();

    @Query("SELECT * FROM State")
    public LiveData<List<State> > getAll();


}
