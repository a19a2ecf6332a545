/*
 * Turns a tap on one of five color buttons into a stored color index and a button highlight. Each
 * listener is fixed to one colorIndex when it is built, while colorHolder is a Ref.IntRef shared
 * with other listeners. So whichever button was tapped last decides the value that
 * SaveLocationClickListener later copies into the saved LocationEntity.
 */
package app.location

import android.view.View
import android.widget.Button
import com.dordero.location.R
import com.dordero.location.TimelineActivity
import kotlin.jvm.internal.Ref

// Stores the picked color and marks the picked button white, restoring the others
class SaveColorPickerClickListener(
    private val colorHolder: Ref.IntRef,
    private val firstButton: Button,
    private val activity: TimelineActivity,
    private val secondButton: Button,
    private val thirdButton: Button,
    private val fourthButton: Button,
    private val fifthButton: Button,
    private val colorIndex: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored, and the branch depends only on the colorIndex given at
     * construction, so one listener must not be reused for a different button.
     */
    override fun onClick(view: View?) {
        // Each branch writes its own index into the shared holder and then sets all five
        // backgrounds, so a highlight left by an earlier tap is always overwritten rather than
        // piled up.
        when (colorIndex) {
            0 -> {
                colorHolder.element = 0
                firstButton.setBackgroundColor(activity.getColor(R.color.white))
                secondButton.setBackgroundColor(activity.getColor(R.color.blue_200))
                thirdButton.setBackgroundColor(activity.getColor(R.color.orange_200))
                fourthButton.setBackgroundColor(activity.getColor(R.color.green_200))
                fifthButton.setBackgroundColor(activity.getColor(R.color.purple_200))
            }
            1 -> {
                colorHolder.element = 1
                firstButton.setBackgroundColor(activity.getColor(R.color.white))
                secondButton.setBackgroundColor(activity.getColor(R.color.white))
                thirdButton.setBackgroundColor(activity.getColor(R.color.orange_200))
                fourthButton.setBackgroundColor(activity.getColor(R.color.green_200))
                fifthButton.setBackgroundColor(activity.getColor(R.color.purple_200))
            }
            2 -> {
                colorHolder.element = 2
                firstButton.setBackgroundColor(activity.getColor(R.color.white))
                secondButton.setBackgroundColor(activity.getColor(R.color.blue_200))
                thirdButton.setBackgroundColor(activity.getColor(R.color.white))
                fourthButton.setBackgroundColor(activity.getColor(R.color.green_200))
                fifthButton.setBackgroundColor(activity.getColor(R.color.purple_200))
            }
            3 -> {
                colorHolder.element = 3
                firstButton.setBackgroundColor(activity.getColor(R.color.white))
                secondButton.setBackgroundColor(activity.getColor(R.color.blue_200))
                thirdButton.setBackgroundColor(activity.getColor(R.color.orange_200))
                fourthButton.setBackgroundColor(activity.getColor(R.color.white))
                fifthButton.setBackgroundColor(activity.getColor(R.color.purple_200))
            }
            else -> {
                colorHolder.element = 4
                firstButton.setBackgroundColor(activity.getColor(R.color.white))
                secondButton.setBackgroundColor(activity.getColor(R.color.blue_200))
                thirdButton.setBackgroundColor(activity.getColor(R.color.orange_200))
                fourthButton.setBackgroundColor(activity.getColor(R.color.green_200))
                fifthButton.setBackgroundColor(activity.getColor(R.color.white))
            }
        }
    }
}
