package it.lantero.wifimemo.source.saved;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface WifiDao {
    /**
     * Emits the saved networks, and again after every change of the table.
     */
    @Query("SELECT * FROM saved_networks")
    Flowable<List<SavedWifiNetwork>> observeSavedNetworks();

    /**
     * A network saved again under the same BSSID replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveNetwork(SavedWifiNetwork network);
}
