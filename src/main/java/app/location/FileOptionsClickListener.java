/*
 * Handles a tap on a gallery item's options. It shows a long Snackbar naming the file, with a
 * delete action. The Snackbar is attached to the adapter's empty view and anchored above its
 * floating action button. The delete action is a FileDeleteClickListener built from the same
 * holder, file and position.
 */
package app.location;

import android.view.View;

import com.dordero.location.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class FileOptionsClickListener implements View.OnClickListener {
    public final GalleryItemViewHolder holder;
    public final String fileName;
    public final File file;
    public final int position;

    public FileOptionsClickListener(GalleryItemViewHolder holder, String fileName, File file, int position) {
        this.holder = holder;
        this.fileName = fileName;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        Intrinsics.checkNotNullParameter(file, "$item");
        GalleryAdapter adapter = holder.adapter;
        // Offer a delete action for the file in a message bar
        Snackbar bar = Snackbar.make(adapter.emptyView, fileName, Snackbar.LENGTH_LONG);
        // Nothing is deleted here; the file is removed only if the user taps the Snackbar action.
        bar.setAction(R.string.delete, new FileDeleteClickListener(holder, file, position));
        bar.setAnchorView(adapter.fab);
        bar.show();
    }
}
