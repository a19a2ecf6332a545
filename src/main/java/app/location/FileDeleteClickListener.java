/*
 * Deletes a gallery file from disk and from the adapter's list, then tells the RecyclerView which
 * rows moved.
 */
package app.location;

import android.view.View;

import java.io.File;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FileDeleteClickListener implements View.OnClickListener {
    public final GalleryItemViewHolder holder;
    public final File file;
    public final int position;

    public FileDeleteClickListener(GalleryItemViewHolder holder, File file, int position) {
        this.holder = holder;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(file, "$file");
        // If the file is already gone, the list is left alone, so the row stays shown.
        if (file.exists()) {
            file.delete();
            GalleryAdapter adapter = holder.adapter;
            List files = adapter.files;
            // Removes by the position captured when the listener was made; a stale position
            // removes the wrong entry or throws.
            files.remove(position);
            adapter.notifyItemRemoved(position);
            // Rows from the removed position on are rebound, so the positions held by later rows'
            // listeners are refreshed.
            adapter.notifyItemRangeChanged(position, adapter.files.size());
        }
    }

}
