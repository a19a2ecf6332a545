package app.location;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.common.collect.x_2;
import com.google.common.collect.y;
import com.dordero.location.database.LocationDatabase;

import location.data.DataSourceHolder;
import location.data.LocationEntity;
import repository.LocationRepository;

/**
 * Holds the repository and the live list of saved locations for as long as the UI stays alive.
 */
public final class LocationViewModel extends AndroidViewModel {
    public final LocationRepository repository;
    public final LiveData locations;

    public LocationViewModel(@NonNull Application application) {
        super(application);
        x_2.h(application, "application");
        DataSourceHolder dataSource = LocationDatabase.Companion.getDatabase(application).locationDao();
        repository = new LocationRepository(dataSource);
        // The LiveData is created once and shared, so observers of the view model all see the same
        // query.
        locations = (LiveData) repository.allLocations;
    }

    public final void saveLocation(@NonNull LocationEntity location) {
        x_2.h(location, "location");
        // The insert runs off the main thread on the view model's scope and is dropped if the view
        // model is cleared.
        y.s0(ViewModelKt.getViewModelScope(this), h7.n0_2.b, 0, new LocationInsertCoroutine(this, location, (n6.g) null), 2);
    }
}
