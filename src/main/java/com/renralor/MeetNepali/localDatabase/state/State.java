package com.renralor.MeetNepali.localDatabase.state;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// Table name is taken from the class name
@Entity()
public class State {
    /**
     * This id is also the conflict key for insert-replace and the only field the delete matches
     * on.
     */
    @PrimaryKey
    public int id;

    @ColumnInfo(name = "state_name")
    public String name;

    @ColumnInfo(name = "state_id")
    public String stateId;
}
