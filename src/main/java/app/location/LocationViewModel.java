/*
 * Keeps the saved places for the screens that use it. The constructor builds a LocationRepository
 * on the app database's DAO and exposes its allLocations as locations. Saving and deleting each
 * start a coroutine on the IO dispatcher within the view model's scope, so callers return at once
 * and pending work is cancelled when the view model is cleared.
 */
package app.location;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.database.LocationDatabase;

import location.data.LocationDao;
import location.data.LocationEntity;
import repository.LocationRepository;

public final class LocationViewModel extends AndroidViewModel {
    public final LocationRepository repository;
    /**
     * The repository's LiveData, observed by callers; writes below reach it through the DAO.
     */
    public final LiveData locations;

    public LocationViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        LocationDao dataSource = LocationDatabase.Companion.getDatabase(application).locationDao();
        repository = new LocationRepository(dataSource);
        locations = repository.allLocations;
    }

    public final void saveLocation(LocationEntity location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // The call returns without waiting for the insert to finish.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> LocationInsertCoroutineKt.LocationInsertCoroutine(this, location, c));
    }

    public final void deleteLocation(LocationEntity location) {
        // Fire and forget, like saveLocation.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new LocationDeleteCoroutine(this, location).run(c));
    }
}
