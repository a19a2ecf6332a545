package app.location;

import android.view.View;

import java.io.File;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes the file and drops its row only when the file still exists on disk.
 */
public final class FileDeleteClickListener implements View.OnClickListener {
    public final GalleryItemViewHolder adapter;
    public final File file;
    public final int position;

    public FileDeleteClickListener(GalleryItemViewHolder fileListPanel, File file, int i) {
        this.adapter = fileListPanel;
        this.file = file;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        GalleryItemViewHolder this$0 = adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        File file = this.file;
        Intrinsics.checkNotNullParameter(file, "$file");
        if (file.exists()) {
            // The row is removed even if delete() returns false.
            file.delete();
            GalleryAdapter fileListAdapter = this$0.adapter;
            List fileList = fileListAdapter.files;
            int position = this.position;
            fileList.remove(position);
            fileListAdapter.notifyItemRemoved(position);
            // Rows after the removed one move up, so their bound positions are refreshed too.
            fileListAdapter.notifyItemRangeChanged(position, fileListAdapter.files.size());
        }
    }

}
