/*
 * Builds the gallery from the files in the camera activity's output directory that
 * MediaFileFilter(0) accepts, with the most recently modified first. The adapter gets this list,
 * the empty view, the camera button and two callbacks: kind 0 shows a file's name in a snackbar,
 * and kind 1 opens the viewer with the item as a path.
 */
package com.dordero.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.location.GalleryAdapter
import app.location.GalleryClickListener
import app.location.GalleryItemCallback
import app.location.MediaFileFilter
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The photos of Images as a grid, newest first. */
class GalleryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_gallery, container, false)
        val emptyView = view.findViewById<ConstraintLayout>(R.id.empty_view)
        val fab = view.findViewById<FloatingActionButton>(R.id.gallery_camera_button)
        // listFiles gives null when the directory can't be read, and orEmpty turns that into an
        // empty grid.
        val files = ArrayList((requireActivity() as CameraActivity).outputDirectory.listFiles(MediaFileFilter(0)).orEmpty()
            .sortedByDescending { it.lastModified() })
        val adapter = GalleryAdapter(files, emptyView, fab, GalleryItemCallback(this, 0), GalleryItemCallback(this, 1))
        // The empty view follows the list, also when its last photo is deleted.
        val showEmpty = { emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = showEmpty()
        })
        // Runs once before any change so the screen starts in the right state; after that the
        // observer reacts only to removals.
        showEmpty()
        view.findViewById<RecyclerView>(R.id.gallery_list).adapter = adapter
        fab.setOnClickListener(GalleryClickListener(this, 0))
        view.findViewById<View>(R.id.gallery_exit_button).setOnClickListener(GalleryClickListener(this, 1))
        return view
    }
}
