package app.location

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.dordero.location.R
import com.squareup.picasso.Picasso
import databinding.FragmentImageDialogBinding
import java.util.Locale

/**
 * Dialog that shows a captured image and can scan it for text, read that text aloud or copy it.
 */
class ImageDialogFragment : DialogFragment() {
    /**
     * Null outside the view lifecycle. It is set in onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentImageDialogBinding? = null
    private val viewModel: FileViewModel by ViewModelLazy(
        FileViewModel::class,
        FragmentViewModelStoreSupplier(0,this),
        FragmentViewModelFactorySupplier(this),
        FragmentCreationExtrasSupplier(this,0)
    )
    private lateinit var prefs: SharedPreferences
    private lateinit var textToSpeech: TextToSpeech
    private var isTtsReady = false
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var sheetTextView: TextView


    companion object {
        const val DEFAULT_FLAGS = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        prefs = context.getSharedPreferences(
            PreferenceManager.a(context),DEFAULT_FLAGS)
        // Speech engine setup runs asynchronously. Until the callback reports SUCCESS, isTtsReady
        // stays false and the speak button does nothing.
        textToSpeech = TextToSpeech(requireActivity()) { status ->
            if (status == TextToSpeech.SUCCESS) {
                isTtsReady = true
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_image_dialog,container,false)
        binding = FragmentImageDialogBinding.bind(root)
        setCancelable(true)

        val imageFragment = binding!!.imageDialog
        val imageDeleteButton = binding!!.imageDeleteButton
        val imageScanButton = binding!!.imageScanButton
        val speechButton = binding!!.ttsSheet
        val copyButton = binding!!.copySheet

        // The image comes from the shared view model. If no file is set, the image view is left
        // empty.
        val imageFile = viewModel.file
        if (imageFile != null) {
            Picasso.get().load(imageFile).into(imageFragment)
        }

        // The delete button only navigates back to the splash screen; this listener does not touch
        // the file itself.
        imageDeleteButton.setOnClickListener { view->
            findNavController().navigate(
                ImageDialogFragmentDirections.
                    actionImageDialogToSplashFragment())

        }

        bottomSheetBehavior = BottomSheetBehavior.from(binding!!.bottomSheet)
        sheetTextView = binding!!.sheetText

        // The sheet starts hidden and is shown only once a scan is requested.
        bottomSheetBehavior.I(BottomSheetBehavior.STATE_HIDDEN)

        // Scanning is skipped when there is no file or it no longer exists on disk.
        imageScanButton.setOnClickListener { view->
            if (imageFile?.exists() == true){
                // The sheet is opened only from the hidden state, so a sheet the user has already
                // expanded is not collapsed again.
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }


                // Recognition runs asynchronously. The sheet text is replaced on success, and on
                // failure an alert is shown with the text left unchanged.
                val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                textRecognizer.process(InputImage.fromFilePath(requireContext(),imageFile.toUri()))
                    .addOnSuccessListener { text ->
                        sheetTextView.text = text.text

                    }.addOnFailureListener { exception ->
                        AlertDialog.Builder(requireContext()).setTitle("Text Recognition Failed")
                            .setMessage("Something went wrong while trying to scan for text.")
                            .setNegativeButton("") { dialog, which -> dialog.cancel() }
                            .show()
                    }
            }
        }

        speechButton.setOnClickListener(){
            // "off" is both the stored sentinel and the default when no locale preference exists,
            // so the device locale is used in either case.
            val value = prefs.getString("locale_value","off")
            val text = sheetTextView.text.toString()
            // Both conditions must hold: the engine is initialised and there is recognised text to
            // read.
            if (isTtsReady && text.isNotEmpty()) {
                if (value != "off") {
                    textToSpeech.setLanguage(Locale(value.toString()))
                } else {
                    textToSpeech.setLanguage(Locale(Locale.getDefault().toString()))
                }
                // QUEUE_FLUSH drops any speech still playing, so repeated taps restart reading
                // rather than queueing copies.
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "recognition")
            }
        }

        // Empty text is never copied, so an earlier clipboard entry survives a tap made before any
        // scan.
        copyButton.setOnClickListener {
            // Get the text from the view
            val text = sheetTextView.text.toString()

            // Check if the text is not empty
            if (text.isNotEmpty()) {
                // Get ClipboardManager
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // Create a new clip data
                val clip = ClipData.newPlainText("recognition", text)

                // Set the clip to the clipboard
                clipboard.setPrimaryClip(clip)
            }
        }

        return root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held while the fragment
        // itself lives on.
        binding = null
    }

    }
