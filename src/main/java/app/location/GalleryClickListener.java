/*
 * Handles clicks in the gallery screen, with `action` choosing what a click does. Action 0
 * navigates from the gallery to the camera screen through a `NavigateBackCoroutine`. Any other
 * value finishes the host activity.
 */
package app.location;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.ActionOnlyNavDirections;

import com.dordero.location.GalleryFragment;
import com.dordero.location.R;

public final class GalleryClickListener implements View.OnClickListener {
   public final GalleryFragment fragment;
   public final int action;

   public GalleryClickListener(GalleryFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_galleryFragment_to_cameraFragment);
            // `launchWhenStarted` holds the navigation back until the fragment's lifecycle is at
            // least STARTED, so it never runs while the fragment is stopped.
            LifecycleOwnerKt.getLifecycleScope(this.fragment).launchWhenStarted(new NavigateBackCoroutine(this.fragment, directions, null));
            break;
         }
         default: {
            this.fragment.requireActivity().finish();
            break;
         }
      }
   }
}
