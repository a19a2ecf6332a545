/*
 * Handles a right swipe on a timeline row by changing that entry's colour and saving it. It reads
 * the colour at the swiped position and advances it. It then rebuilds the entry's fields with the
 * new colour and launches `LocationUpdateCoroutine` with the activity's view model. The row is not
 * refreshed here. Reads of `adapter` and `locationViewModel` throw if either property is not yet
 * set.
 */
package app.location;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dordero.location.TimelineActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import location.data.LocationEntity;
import kotlin.jvm.internal.Intrinsics;

public final class TimelineSwipeUpdateCallback extends ItemTouchHelper.SimpleCallback {
   public final TimelineActivity activity;

   public TimelineSwipeUpdateCallback(TimelineActivity activity) {
      // reacts to right swipes
      super(0, ItemTouchHelper.RIGHT);
      this.activity = activity;
   }

   // Moving entries is not supported.
   @Override
   public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      return false;
   }

   /**
    * Computes the next colour and stores the updated entry in the background.
    */
   @Override
   public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      int position = viewHolder.getBindingAdapterPosition();
      TimelineActivity activity = this.activity;
      TimelineAdapter adapter = activity.adapter;
      String propertyName = "adapter";
      if (adapter != null) {
         // Each swipe moves the entry to the next of five colours.
         Integer color = ((LocationEntity)adapter.items.get(position)).color;
         // A null colour stays null. Otherwise any value below 4 goes up by one and any other
         // value goes back to 0. For example, 2 becomes 3, 4 becomes 0, and 7 becomes 0.
         if (color != null) {
            if (color < 4) {
               color = color + 1;
            } else {
               color = 0;
            }
         }

         adapter = activity.adapter;
         String locationId;
         if (adapter != null) {
            // The remaining fields are copied unchanged from the entry at the same position.
            locationId = ((LocationEntity)adapter.items.get(position)).locationId;
            TimelineAdapter timeAdapter = activity.adapter;
            if (timeAdapter != null) {
               long datetime = ((LocationEntity)timeAdapter.items.get(position)).datetime;
               TimelineAdapter addressAdapter = activity.adapter;
               if (addressAdapter != null) {
                  String address = ((LocationEntity)addressAdapter.items.get(position)).address;
                  TimelineAdapter coordinateAdapter = activity.adapter;
                  if (coordinateAdapter != null) {
                     double latitude = ((LocationEntity)coordinateAdapter.items.get(position)).latitude;
                     coordinateAdapter = activity.adapter;
                     if (coordinateAdapter != null) {
                        double longitude = ((LocationEntity)coordinateAdapter.items.get(position)).longitude;
                        // Only the colour differs from the stored entry.
                        LocationEntity entity = new LocationEntity(locationId, datetime, address, latitude, longitude, color);
                        LocationViewModel viewModel = activity.locationViewModel;
                        if (viewModel != null) {
                           // The update runs in the view model's scope on the IO dispatcher, so
                           // the write happens off the main thread and ends when the view model is
                           // cleared.
                           BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> LocationUpdateCoroutineKt.LocationUpdateCoroutine(viewModel, entity, c));
                        } else {
                           Intrinsics.throwUninitializedPropertyAccessException("locationViewModel");
                           throw null;
                        }

                     } else {
                        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                        throw null;
                     }
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                     throw null;
                  }
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException(propertyName);
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException(propertyName);
         throw null;
      }
   }
}
