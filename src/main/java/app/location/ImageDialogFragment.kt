/*
 * Shows the image file held by FileViewModel in a dialog and runs on-device text recognition on
 * it. onCreate loads the default preferences and creates a TextToSpeech engine with
 * InitListener(this, 0) as its init callback. onCreateView binds the layout, loads the image with
 * Picasso, hides the bottom sheet and wires four buttons. A scan hands ML Kit's result to
 * OcrResultHandler through SuccessDispatcher, while the delete, speak and copy buttons go to
 * SheetActionListener with ids 0, 1 and 2. The binding lives only from onCreateView to
 * onDestroyView, and onDestroy shuts the speech engine down.
 */
package app.location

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
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.dordero.location.R
import com.squareup.picasso.Picasso
import databinding.FragmentImageDialogBinding
import kotlin.jvm.internal.Ref

/**
 * Dialog that shows a captured image and can scan it for text, read that text aloud or copy it.
 */
class ImageDialogFragment : DialogFragment() {
    private var binding: FragmentImageDialogBinding? = null
    /**
     * Created lazily on first access from store, factory and creation-extras suppliers built on
     * this fragment.
     */
    private val viewModel: FileViewModel by ViewModelLazy(
        FileViewModel::class,
        FragmentViewModelStoreSupplier(0,this) as () -> ViewModelStore,
        FragmentViewModelFactorySupplier(this) as () -> ViewModelProvider.Factory,
        FragmentCreationExtrasSupplier(this,0) as () -> CreationExtras
    )
    lateinit var prefs: SharedPreferences
    lateinit var textToSpeech: TextToSpeech
    var isTtsReady = false
    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    lateinit var sheetTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // requireActivity throws if the fragment is not attached; the engine made here is released
        // in onDestroy.
        textToSpeech = TextToSpeech(requireActivity(), InitListener(this, 0))
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_image_dialog,container,false)
        // Held until onDestroyView sets it to null, so the !! reads below hold only while the view
        // exists.
        binding = FragmentImageDialogBinding.bind(root)
        setCancelable(true)

        val imageFragment = binding!!.imageDialog
        val imageDeleteButton = binding!!.imageDeleteButton
        val imageScanButton = binding!!.imageScanButton
        val speechButton = binding!!.ttsSheet
        val copyButton = binding!!.copySheet

        // Read once here; the scan handler below captures this value, so it does not see a file
        // set later in the view model.
        val imageFile = viewModel.file
        if (imageFile != null) {
            // With no file, nothing is loaded and the image view keeps its layout state.
            Picasso.get().load(imageFile).into(imageFragment)
        }

        // The delete button closes the dialog; it does not touch the file itself.
        imageDeleteButton.setOnClickListener(SheetActionListener(this, 0))

        bottomSheetBehavior = BottomSheetBehavior.from(binding!!.bottomSheet)
        sheetTextView = binding!!.sheetText

        // Starting hidden means the sheet first appears on a scan request.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)

        imageScanButton.setOnClickListener { view->
            if (imageFile?.exists() == true){
                // Opens the sheet halfway only from hidden, leaving an expanded or collapsed state
                // alone.
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }


                // A new recognizer is made for each click and closed in the complete listener,
                // which runs after success or failure.
                val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                // On failure an alert appears whose OK button only cancels it.
                textRecognizer.process(InputImage.fromFilePath(requireContext(),imageFile.toUri()))
                    .addOnSuccessListener(SuccessDispatcher(0, OcrResultHandler(0, Ref.ObjectRef<String>().apply { element = "" }, this)))
                    .addOnFailureListener { exception ->
                        AlertDialog.Builder(requireContext()).setTitle("Text Recognition Failed")
                            .setMessage("Something went wrong while trying to scan for text.")
                            .setNegativeButton(android.R.string.ok) { dialog, which -> dialog.cancel() }
                            .show()
                    }
                    .addOnCompleteListener { textRecognizer.close() }
            }
        }

        speechButton.setOnClickListener(SheetActionListener(this, 1))
        copyButton.setOnClickListener(SheetActionListener(this, 2))

        return root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment lives on
        // without a view.
        binding = null
    }

    override fun onDestroy() {
        // textToSpeech is lateinit, so this relies on onCreate having run.
        textToSpeech.shutdown()
        super.onDestroy()
    }

    }
