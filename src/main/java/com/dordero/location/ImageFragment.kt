/*
 * Displays an image file whose path comes as a navigation argument, loading it with Picasso. Its
 * back, share, delete, widget and scan buttons and two bottom-sheet rows are wired to listeners
 * that get this fragment, and the file listeners also get the file. Each onCreateView also opens
 * app-private and default shared preferences and starts a TextToSpeech engine whose init status
 * goes to InitListener, all kept in public fields. The bottom sheet starts hidden. onDestroyView
 * clears the binding and shuts the engine down.
 */
package com.dordero.location

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager

import app.ImageFileListener
import app.location.ImageFragmentArgs
import app.location.ImageFragmentClickListener
import app.location.InitListener

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso

import databinding.FragmentImageBinding

import java.io.File

class ImageFragment : Fragment() {
    private var binding: FragmentImageBinding? = null

    private lateinit var shareButton: FloatingActionButton
    private var imageLayout: ConstraintLayout? = null

    var appPreferences: SharedPreferences? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    lateinit var sheetTextView: TextView
    lateinit var defaultPreferences: SharedPreferences
    lateinit var textToSpeech: TextToSpeech
    /**
     * Starts false; TextToSpeech initialises asynchronously, so the engine cannot speak yet when
     * onCreateView returns.
     */
    var isTtsReady = false

    // Navigation argument to fragment view
    private val navArgs: ImageFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageBinding.inflate(inflater, container, false)

        // App-private preferences stored under the package name, separate from the default
        // preferences loaded next.
        appPreferences =  requireActivity().getSharedPreferences("com.dordero.location", Context.MODE_PRIVATE)
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        // The same File is handed to every ImageFileListener, so all the file actions work on the
        // displayed image.
        val file = File(navArgs.path)
        // Picasso loads the file asynchronously and sets it on imageView when done.
        Picasso.get().load(file).into(binding!!.imageView)

        imageLayout = binding!!.imageLayout
        shareButton = binding!!.imageShareButton

        binding!!.imageBackButton.setOnClickListener(ImageFragmentClickListener(this, 0))

        // ImageFileListener codes 0 to 3 tell the share, delete, widget and scan buttons apart;
        // ImageFragmentClickListener uses codes 0 to 2 the same way.
        shareButton.setOnClickListener(ImageFileListener(this, file, 0))

        binding!!.imageDeleteButton.setOnClickListener(ImageFileListener(this, file, 1))

        binding!!.imageWidgetButton.setOnClickListener(ImageFileListener(this, file, 2))

        // The engine starts asynchronously; InitListener receives the init status.
        textToSpeech = TextToSpeech(requireActivity(), InitListener(this, 1))

        val bottomSheet = binding!!.bottomSheet
        sheetTextView = binding!!.sheetText

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // The sheet stays hidden until something changes its state.
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN

        val ttsSheet = binding!!.ttsSheet
        val copySheet = binding!!.copySheet
        val imageScanButton = binding!!.imageScanButton
        imageScanButton.setOnClickListener(ImageFileListener(this, file, 3))
        ttsSheet.setOnClickListener(ImageFragmentClickListener(this, 1))
        copySheet.setOnClickListener(ImageFragmentClickListener(this, 2))

        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Each onCreateView builds a new engine, so shutting this one down on every view
        // destruction releases it before the next is created.
        textToSpeech.shutdown()
    }
}
