/*
 * Chart marker for a highlighted point. It shows the point's y value as an amount formatted for
 * the given currency. On a second line it shows the x value, read as epoch milliseconds, as a
 * short English date.
 */
package app.torrira.fdmanager

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

class CustomMarkerView(
    context: Context?,
    layoutResource: Int,
    val currencyDesc: String
) : MarkerView(context, layoutResource) {
    private val tvContent: TextView = findViewById(R.id.tvContent)
    private val mFormat: SimpleDateFormat = SimpleDateFormat("d MMM yy", Locale.ENGLISH)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val amount = Util.getFormattedAmount(context, e.y.toString(), currencyDesc)
        // The Float x is rounded to a whole Long before being wrapped in a Date.
        tvContent.text = amount + "\n" + mFormat.format(Date(e.x.roundToLong()))
        super.refreshContent(e, highlight)
    }

}
