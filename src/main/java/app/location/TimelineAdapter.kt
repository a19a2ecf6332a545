/*
 * Binds saved places to timeline rows. Every user action leaves through the function values passed
 * to the constructor, so saving, navigating, riding and keyboard handling are done by the caller.
 * Each bind builds its row from the entity at that position. It also wires new long-press and menu
 * listeners tied to that entity.
 */
package app.location

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.dordero.location.R
import com.dordero.location.TimelineActivity.Companion.KEYBOARD_DELAY
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.delay
import location.data.LocationEntity
import java.util.Date

/**
 * The timeline list: one row per saved place with time, date, address and its colour; a long
 * press opens the edit sheet, the row's button its menu.
 */
class TimelineAdapter(
    @JvmField val context: Context,
    @JvmField val workManager: WorkManager,
    @JvmField val view: View,
    @JvmField val anchor: View,
    private val navigate: (Any?) -> Any,
    private val save: (Any?) -> Any,
    private val ride: (Any?) -> Any,
    private val showKeyboard: (Any?) -> Any,
    private val hideKeyboard: (Any?) -> Any
) : RecyclerView.Adapter<TimelineViewHolder>() {
    @JvmField var items: List<LocationEntity> = emptyList()
    /**
     * Set by the first onCreateViewHolder; since it is lateinit, reading it earlier throws.
     */
    lateinit var parentView: View
    @JvmField val onSubmit: (TextInputEditText) -> Unit = { hideKeyboard(it) }

    fun onLocationSaved(entity: LocationEntity) {
        save(entity)
    }

    fun onEditTextSaved(editText: TextInputEditText) {
        hideKeyboard(editText)
    }

    fun onLocationSelected(entity: LocationEntity) {
        navigate(entity)
    }

    fun onRideSelected(entity: LocationEntity) {
        ride(entity)
    }

    /**
     * The delay is cancellable: if the calling coroutine is cancelled during the wait, the
     * keyboard is never shown.
     */
    suspend fun showKeyboardAfterDelay(editText: TextInputEditText) {
        delay(KEYBOARD_DELAY)
        showKeyboard(editText)
    }

    suspend fun hideKeyboardAfterDelay(view: View) {
        delay(KEYBOARD_DELAY)
        hideKeyboard(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder {
        parentView = parent
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.timeline_item, parent, false)
        return TimelineViewHolder(this, itemView)
    }

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        val item = items[position]
        val date = Date(item.datetime)
        // Time and date follow the device locale, and the time also follows its 12 or 24 hour
        // setting.
        holder.timeText.text = DateFormat.getTimeFormat(context).format(date)
        holder.dateText.text = DateFormat.getDateFormat(context).format(date)
        // An entity with an empty address shows latitude and longitude on two lines instead.
        holder.addressText.text = item.address.ifEmpty {
            "${item.latitude}${System.lineSeparator()}${item.longitude}"
        }
        // A null colour counts as 0, and mod keeps the index in range. Colour 7 gives 7 mod 5 = 2,
        // which is orange_200, and -1 gives 4, which is purple_200.
        holder.itemLayout.setBackgroundColor(context.getColor(ROW_COLORS[(item.color ?: 0).mod(ROW_COLORS.size)]))
        // Listeners are set anew on every bind, so a recycled holder never acts on the entity it
        // showed before.
        holder.itemLayout.setOnLongClickListener(LongClickHandler(1, holder, item))
        holder.copyButton.setOnClickListener { button ->
            val popup = PopupMenu(button.context, button)
            popup.inflate(R.menu.timeline_popup)
            popup.setOnMenuItemClickListener(MenuItemClickListener(this, item))
            popup.show()
        }
    }

    override fun getItemCount() = items.size

    companion object {
        val ROW_COLORS = intArrayOf(R.color.white, R.color.blue_200, R.color.orange_200,
            R.color.green_200, R.color.purple_200)
    }
}
