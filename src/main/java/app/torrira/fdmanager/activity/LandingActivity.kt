/*
 * Shows a landing screen with three parts for one chosen currency: a net-worth total, a line chart
 * of stored per-currency totals over time, and a Compose list of category balances. On each
 * resume, records and savings are loaded into the shared dataContainer. The currency list is then
 * derived, the Compose bottom bar is rebuilt, net worth is summed and the tracking chain starts.
 * That chain builds one Tracking per currency, deletes today's stored rows, inserts the new ones,
 * then reads all rows back and charts those of the selected currency. The selectedCurrency field
 * ties these steps together: getActiveCurrencies and onGraphRefresh write it, and the net-worth
 * sum, chart marker and graph filter read it. The Rx chains are collected in disposables, which
 * are released when the screen is destroyed.
 */
package app.torrira.fdmanager.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.torrira.fdmanager.CustomMarkerView
import app.torrira.fdmanager.R
import app.torrira.fdmanager.Util
import app.torrira.fdmanager.data.DataContainer
import app.torrira.fdmanager.databinding.ActivityLandingBinding
import app.torrira.fdmanager.helper.DatabaseHelper
import app.torrira.fdmanager.helper.ShareAndRateHelper
import app.torrira.fdmanager.helper.SharedPreferencesHelper
import app.torrira.fdmanager.model.Category
import app.torrira.fdmanager.model.CategoryList
import app.torrira.fdmanager.model.Record
import app.torrira.fdmanager.model.Tracking

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.accompanist.themeadapter.material3.Mdc3Theme

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import io.reactivex.disposables.CompositeDisposable

/**
 * Implements GraphInterface so that the currency buttons in CurrencyBar can call back into
 * onGraphRefresh; the chart-selection and click callbacks are left empty.
 */
class LandingActivity : AppCompatActivity(), View.OnClickListener, OnChartValueSelectedListener, GraphInterface {

    private lateinit var binding: ActivityLandingBinding
    lateinit var chart: LineChart
    var context: Context? = null
    /**
     * Currency code used by the net-worth sum, the chart marker and the graph filter.
     * getActiveCurrencies replaces it on every resume and onGraphRefresh replaces it on every
     * currency tap.
     */
    var selectedCurrency: String = SharedPreferencesHelper.getDefaultCurrency()
    private var initialLaunch = true
    /**
     * Holds every Rx subscription started by the tracking chain so onDestroy can release them
     * together; after dispose, RxJava's CompositeDisposable disposes any later add at once.
     */
    var disposables = CompositeDisposable()

    var records: List<Record> = ArrayList()
    var activeCurrencies = arrayListOf<String>()
    /**
     * Shared holder of records, savings and the derived currencies and trackings; written by
     * loadAllData, getActiveCurrencies and updateTracking, and read by the composables.
     */
    val dataContainer = DataContainer()

    /**
     * Runs when a currency button is tapped: it stores the new code and then rebuilds tracking,
     * whose chain ends in a graph filtered by that code, before re-summing net worth.
     */
    override fun onGraphRefresh(currencyCode: String) {
        selectedCurrency = currencyCode
        updateTracking()
        updateNetWorth()
    }

    @ExperimentalMaterialApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this call comes first.
        window.requestFeature(Window.FEATURE_ACTION_BAR)
        binding = ActivityLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Any exception from hiding the bar, including the NullPointerException from !! when there
        // is no action bar, is swallowed.
        try {
            supportActionBar!!.hide()
        } catch (e: Exception) { }

        context = this
        // Initialised before the click handlers and the onResume work that call this helper.
        SharedPreferencesHelper.init(context)
        setupChart()
        setupOnClickListener()
    }

    @ExperimentalMaterialApi
    override fun onResume() {
        super.onResume()
        // Records and savings are read off the main thread; only the currency list, Compose UI and
        // chart work are switched back to Main. This runs on every resume, so data edited in
        // another screen shows up on return; the load is cancelled when the screen is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            loadAllData(dataContainer)
            withContext(Dispatchers.Main) {
                getActiveCurrencies(dataContainer)
                loadComposeUI(dataContainer)
                updateNetWorth()
                updateTracking()
            }
        }
    }

    /**
     * Replaces both lists through Room; onResume calls it on the IO dispatcher, so the DAO reads
     * stay off the main thread.
     */
    private suspend fun loadAllData(dataContainer: DataContainer) {
        dataContainer.records = DatabaseHelper.getRoom(context).recordDaoKt().all()
        dataContainer.savings = DatabaseHelper.getRoom(context).savingDao().all()
    }

    private fun setupOnClickListener() {
        binding.ivRate.setOnClickListener {
            ShareAndRateHelper.showRate(context)
        }

        binding.ivSetting.setOnClickListener {
            startActivity(Intent(context, SettingsActivity::class.java))
            overridePendingTransition(R.anim.slide_up, R.anim.no_anim)

        }
        // Returning true consumes the long press, so no ordinary click fires after the toast with
        // the stored review date-time string.
        binding.ivSetting.setOnLongClickListener {
            val txt = SharedPreferencesHelper.getLastShownInAppReviewDateTime()
            Toast.makeText(context, txt, Toast.LENGTH_LONG).show()
            true
        }
    }

    @ExperimentalMaterialApi
    internal fun loadComposeUI(dataContainer: DataContainer) {
        val categories = CategoryList.getCategories()

        // A fresh composition on every load, so the remembered index starts at 0 again, in step
        // with getActiveCurrencies setting selectedCurrency to currencies[0].
        binding.containerBottomBar.disposeComposition()
        binding.containerBottomBar.setContent {
            // This local state is an index into currencies, not a code, and it shadows the
            // activity's selectedCurrency field of the same name.
            var selectedCurrency by remember { mutableStateOf(0) }
            Mdc3Theme {
                Column(modifier = Modifier.fillMaxWidth()) {
                    val currencies = dataContainer.currencies
                    CurrencyBar(
                        currencies,
                        selectedCurrency,
                        onCurrencyChange = { index -> selectedCurrency = index }
                    )
                    // The portfolio list follows the index held in Compose state. For example,
                    // with currencies [EUR, USD] and index 1 it shows USD balances.
                    ItemList(
                        dataContainer,
                        categories,
                        dataContainer.currencies[selectedCurrency])
                }
            }
        }
    }

    @Composable
    fun CurrencyBar(currencies: List<String>, selectedCurrency: Int, onCurrencyChange: (Int) -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(16.dp) // Add padding for spacing
        ) {
            Text(
                text = "Your currencies",
                style = MaterialTheme.typography.bodySmall // Make header smaller
            )
            Spacer(modifier = Modifier.height(8.dp)) // Add spacing between header and currencies
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp) // Add spacing between currencies
            ) {
                itemsIndexed(currencies) { index, currency ->
                    val isSelected = index == selectedCurrency
                    val buttonColor = if (isSelected) {
                        ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colorScheme.secondary,
                            contentColor = MaterialTheme.colorScheme.onSecondary
                        )
                    } else {
                        ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colorScheme.onPrimary,
                            contentColor = MaterialTheme.colorScheme.primary
                        )
                    }

                    OutlinedButton(
                        onClick = {
                            onCurrencyChange(index)
                            onGraphRefresh(currency)
                        },
                        shape = RoundedCornerShape(24.dp), // Make it round
                        colors = buttonColor
                    ) {
                        Text(
                            text = currency,
                            color = MaterialTheme.colorScheme.onSecondary
                        )
                    }
                }
            }
        }
    }

    /**
     * Touch, drag and scaling are switched off so the chart is display-only. The marker created
     * here uses the currency at creation time; updateTracking replaces it on every refresh.
     */
    private fun setupChart() {
        chart = binding.chart
        chart.setEnabled(false)
        chart.getLegend().setEnabled(false)
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.getDescription().setEnabled(false)
        chart.setOnChartValueSelectedListener(this)

        val mv = CustomMarkerView(this, R.layout.custom_marker_view, selectedCurrency)
        mv.setChartView(chart)
        chart.setMarker(mv)
        chart.setDrawMarkers(true)

        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        chart.setDrawGridBackground(false)

        val xAxis = chart.getXAxis()
        xAxis.setLabelCount(5)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        xAxis.setDrawAxisLine(false)
        // X values are turned back into a Date by rounding to a Long and are treated as
        // milliseconds since the epoch, then printed as day, short month and two-digit year.
        xAxis.setValueFormatter(object : ValueFormatter() {
            private val mFormat = SimpleDateFormat("d MMM yy", Locale.ENGLISH)
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return mFormat.format(Date(value.roundToLong()))
            }
        })

        val leftAxis = chart.axisLeft
        val rightAxis = chart.axisRight
        rightAxis.setEnabled(false)

        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        leftAxis.setDrawTopYLabelEntry(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(false)

        val ll2 = LimitLine(9f, "Index 10")
        ll2.lineWidth = 4f
        ll2.enableDashedLine(10f, 10f, 0f)
        ll2.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        ll2.textSize = 10f

        val ll1 = LimitLine(150f, "Upper Limit")
        ll1.lineWidth = 4f
        ll1.enableDashedLine(10f, 10f, 0f)
        ll1.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        ll1.textSize = 10f

        val ll = LimitLine(-30f, "Lower Limit")
        ll.lineWidth = 4f
        ll.enableDashedLine(10f, 10f, 0f)
        ll.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        ll.textSize = 10f

        leftAxis.setDrawLimitLinesBehindData(true)

        // Plays a 1200 ms animation along the x axis when the chart first draws.
        chart.animateX(1200)

        val l = chart.getLegend()
        l.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        l.formSize = 4f
        l.form = Legend.LegendForm.DEFAULT
    }

    /**
     * Turns each Tracking into one point, with x the timestamp and y the amount string parsed as a
     * float; for example "150.0" becomes y = 150.0f. Entries are built from the end of the given
     * list towards its start. A null amount throws through !!.
     */
    internal fun setData(trackingList: List<Tracking>) {
        val values = ArrayList<Entry>()
        for (t in trackingList.asReversed()) {
            t.print()
            val x = t.timestamp
            val y = t.amount!!.toFloat()
            val icon = resources.getDrawable(android.R.drawable.star_on)
            values.add(Entry(x.toFloat(), y, icon))
        }

        val set1: LineDataSet
        // On the first call a styled data set is created. Later calls only swap the values of data
        // set 0, so the styling set in the else branch is kept.
        if (chart.getData() != null && chart.getData()!!.dataSetCount > 0) {
            set1 = chart.getData()!!.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            set1.notifyDataSetChanged()
            chart.getData()!!.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
        } else {
            set1 = LineDataSet(values, "Net worth")

            set1.setDrawIcons(false)

            set1.setValueTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            set1.setColor(Color.BLACK)
            set1.setCircleColor(ContextCompat.getColor(this, R.color.colorAccent))
            set1.setLineWidth(1f)
            set1.setCircleRadius(3f)
            set1.setDrawCircleHole(false)
            set1.setColor(ContextCompat.getColor(this, R.color.colorAccent))
            set1.setFormLineWidth(2f)
            set1.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
            set1.setFormSize(15f)
            set1.setValueTextSize(9f)
            set1.enableDashedHighlightLine(10f, 5f, 0f)
            set1.setDrawValues(false)
            set1.setDrawFilled(false)

            set1.setFillFormatter(IFillFormatter { dataSet, dataProvider -> chart.getAxisLeft().axisMinimum })

            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1)

            val data = LineData(dataSets)
            chart.setData(data)
            val l = chart.getLegend()
            l.form = Legend.LegendForm.CIRCLE

            // The data set, the LineData and the chart are each notified so that min/max and axis
            // ranges are recomputed before invalidate redraws.
            set1.notifyDataSetChanged()
            chart.getData()!!.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
        }
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

    override fun onClick(v: View) {

    }

    /**
     * Disposes the Rx chains added to the CompositeDisposable, so none acts on this screen after it
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Sums record and saving amounts whose code equals selectedCurrency. For example, EUR records
     * 100 and -20, an EUR saving of 50 and a USD record of 10 give 130.0, passed to the formatter
     * as "130.0".
     */
    internal fun updateNetWorth() {
        var networth = 0.0
        for (r in dataContainer.records) {
            if (selectedCurrency == r.currencyCode) {
                networth += r.amount.toDouble()
            }
        }
        for (s in dataContainer.savings) {
            if (selectedCurrency == s.currencyCode) {
                networth += s.amount.toDouble()
            }
        }
        binding.tvNetWorth.text = Util.getFormattedAmount(context, networth.toString(), selectedCurrency)
    }

    /**
     * Merges the codes found in records and in savings, removes duplicates and sorts them as
     * strings, then selects the first. For example, records USD and EUR with savings EUR and GBP
     * give [EUR, GBP, USD] and select EUR. With no data the list falls back to the current
     * selectedCurrency, so it is never empty.
     */
    internal fun getActiveCurrencies(dataContainer: DataContainer) {
        val currencies = arrayListOf<String>()
        dataContainer.records.distinctBy { it.currencyCode }.forEach { currencies.add(it.currencyCode) }
        dataContainer.savings.distinctBy { it.currencyCode }.forEach { currencies.add(it.currencyCode) }
        dataContainer.currencies = currencies.distinct().sortedBy { it }
        if (dataContainer.currencies.isEmpty()) {
            dataContainer.currencies = listOf(selectedCurrency)
        }
        selectedCurrency = dataContainer.currencies[0]
    }

    /**
     * Swaps in a marker for the current currency, then builds one Tracking per currency across all
     * currencies, not just the selected one. Each holds the total of records plus savings and is
     * stamped with the current date-time. For example, records EUR 100 and EUR 20, a saving of EUR
     * 30 and a record of USD 5 give EUR "150.0" and USD "5.0".
     */
    internal fun updateTracking() {
        val mv = CustomMarkerView(this, R.layout.custom_marker_view, selectedCurrency)
        mv.setChartView(binding.chart)
        binding.chart.setMarker(mv)
        binding.chart.setDrawMarkers(true)

        val trackings = arrayListOf<Tracking>()

        // Linear search over the trackings built so far: the first record of a currency creates
        // its entry, and later ones add to its amount string.
        for (r in dataContainer.records) {
            var found = false
            for (t in trackings) {
                if (t.currencyCode == r.currencyCode) {
                    t.setAmount((r.amount.toDouble() + t.amount!!.toDouble()).toString())
                    found = true
                    break
                }
            }
            if (!found) {
                val t = Tracking()
                t.currencyCode = r.currencyCode
                t.setAmount(r.amount.toDouble().toString())
                t.timestamp = Util.getCurrentDateTime()
                trackings.add(t)
            }
        }

        for (s in dataContainer.savings) {
            var found = false
            for (t in trackings) {
                if (t.currencyCode == s.currencyCode) {
                    t.setAmount((s.amount.toDouble() + t.amount!!.toDouble()).toString())
                    found = true
                    break
                }
            }
            if (!found) {
                val t = Tracking()
                t.currencyCode = s.currencyCode
                t.setAmount(s.amount.toDouble().toString())
                t.timestamp = Util.getCurrentDateTime()
                trackings.add(t)
            }
        }

        // Stored so that insertTracking, which runs only after the delete finishes, can read the
        // new totals.
        dataContainer.trackings = trackings

        clearTodayTracking()
    }

    /**
     * The insert is started from doOnSuccess, so it begins only once the delete has succeeded.
     * Because doOnSuccess sits before observeOn, insertTracking runs on the IO scheduler, not on
     * Main.
     */
    private fun clearTodayTracking() {
        disposables.add(DatabaseHelper.getRoom(context).trackingDao().deleteToday(Util.getCurrentDateTime())
                .doOnSuccess {
                    insertTracking()
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe())
    }

    /**
     * With no trackings the graph is refreshed at once. Otherwise each Tracking gets its own
     * insert chain, and each success calls updateGraph, so k currencies cause k graph reads; as
     * above, these callbacks run on the IO scheduler.
     */
    private fun insertTracking() {
        if (dataContainer.trackings.isEmpty()) {
            updateGraph()
            return
        }

        for (t in dataContainer.trackings) {
            disposables.add(DatabaseHelper.getRoom(context).trackingDao().insertAll(t)
                    .doOnSuccess {
                        updateGraph()
                    }
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe())
        }
    }

    /**
     * Reads every stored Tracking and charts only those whose code matches selectedCurrency at the
     * time the result arrives. If rows exist but none match, setData receives an empty list.
     */
    private fun updateGraph() {
        disposables.add(DatabaseHelper.getRoom(context).trackingDao().getAll()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    if (it.size > 0) {
                        // doOnSuccess runs on the main thread here, after observeOn; setData is
                        // posted to Main as its own task.
                        CoroutineScope(Dispatchers.Main).launch {
                            setData(it.filter {
                                it.currencyCode == selectedCurrency
                            })
                        }
                    } else {
                        // The table is empty here; a fixed 0 to 100 range gives the bare chart a
                        // visible axis.
                        val leftAxis = chart.getAxisLeft()
                        leftAxis.axisMaximum = 100f
                        leftAxis.axisMinimum = 0f
                        chart.invalidate()
                    }
                }
                .subscribe())
    }
}

/**
 * Lists every category for one currency code, with a header naming it.
 */
@Composable
fun ItemList(
    dataContainer: DataContainer,
    categories: List<Category>,
    currencyDesc: String
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)
        .padding(16.dp)
    ) {
        Text(text = "Your $currencyDesc portfolio", style = MaterialTheme.typography.bodySmall)

        Spacer(modifier = Modifier.height(8.dp))

        LazyColumn {
            itemsIndexed(categories) {
                    index, item ->
                Item(dataContainer, item, currencyDesc)

                // Separator between entries, skipped after the last one
                if (index != categories.size - 1) {
                    // Two thin dividers stacked at one-third opacity, 2 dp darker over 1 dp
                    // lighter, draw one two-tone separator.
                    Divider(modifier = Modifier
                        .fillMaxWidth()
                        .alpha(0.33f),
                        color = androidx.compose.ui.graphics.Color(0xFF151519),
                        thickness = 2.dp
                    )

                    Divider(modifier = Modifier
                        .fillMaxWidth()
                        .alpha(0.33f),
                        color = androidx.compose.ui.graphics.Color(0xFF393945),
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

/**
 * Chooses the balance by case-sensitive substring match on category.desc: "deposits" sums the
 * records, "savings" sums the savings, and every other category shows a formatted "0.00" and is
 * dimmed.
 */
@Composable
fun Item(
    dataContainer: DataContainer,
    category: Category,
    currencyDesc: String
) {
    val context = LocalContext.current
    // Both button handlers need an Activity to start screens with a result and to set transitions,
    // so the composition context is cast here.
    val activity = context as Activity
    // Only deposits and savings are backed by data; other categories are dimmed
    var isActive = false

    // Deposits are tested first, so a description containing both words is treated as deposits.
    val balance = if (category.desc.contains("deposits")) {
        isActive = true

        var bal = 0.0
        for (model in dataContainer.records) {
            if (model.currencyCode == currencyDesc) {
                bal += model.amount.toDouble()
            }
        }

        Util.getFormattedAmount(context, bal.toString(), currencyDesc)
    } else if (category.desc.contains("savings")) {
        isActive = true

        var bal = 0.0
        for (model in dataContainer.savings) {
            if (model.currencyCode == currencyDesc) {
                bal += model.amount.toDouble()
            }
        }

        Util.getFormattedAmount(context, bal.toString(), currencyDesc)
    } else Util.getFormattedAmount(context, "0.00", currencyDesc)


    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top  = 8.dp, bottom = 8.dp)
            .alpha(if (isActive) 1f else 0.33f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = category.desc, color = MaterialTheme.colorScheme.onBackground,style = MaterialTheme.typography.bodyMedium)

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Debt categories use the theme's error colour and all others use secondary.
            Text(
                text = balance,
                modifier = Modifier.padding(end = 16.dp),
                color = if (category.isDebt) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )

            // Opens the add screen for deposits or savings with request code 0; other categories
            // do nothing. On return, onResume reloads the data and redraws.
            FloatingActionButton(
                onClick = {
                    if (category.desc.contains("deposits")) {
                        val intent = Intent(context, AddActivity::class.java)
                        activity.startActivityForResult(intent, 0)
                        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_anim)
                    } else if (category.desc.contains("savings")) {
                        val intent = Intent(context, AddSavingActivity::class.java)
                        activity.startActivityForResult(intent, 0)
                        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_anim)
                    }
                },
                modifier = Modifier
                    .height(32.dp)
                    .width(40.dp),
                shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                elevation = FloatingActionButtonDefaults.elevation(4.dp, 4.dp)
            ) { LandingActivityComposableSingletons.addIcon() }

            // Opens the list screen for deposits or savings. For other categories the empty Intent
            // is passed on, and any exception from starting it is swallowed by the catch.
            FloatingActionButton(
                onClick = {
                    var intent = Intent()
                    if (category.desc.contains("deposits")) intent = Intent(context, MainActivity::class.java)
                    else if (category.desc.contains("savings")) intent = Intent(context, SavingActivity::class.java)

                    try {
                        activity.startActivityForResult(intent, 0)
                        activity.overridePendingTransition(R.anim.right_in, R.anim.no_anim)
                    } catch (e: Exception) { }
                },
                modifier = Modifier
                    .height(32.dp)
                    .width(40.dp),
                shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                elevation = FloatingActionButtonDefaults.elevation(4.dp, 4.dp)
            ) { LandingActivityComposableSingletons.chevronRightIcon() }
        }
    }
}

/**
 * Modal sheet offering four entries, of which only entry 0 starts a screen (AddActivity); a button
 * anchored at the bottom centre opens the sheet.
 */
@ExperimentalMaterialApi
@Composable
fun BottomSheet(
    state: ModalBottomSheetState
) {
    val context = LocalContext.current
    val activity = context as Activity
    val items = arrayOf("Deposits", "Investments", "Savings", "Debts")
    val scope = rememberCoroutineScope()


    ModalBottomSheetLayout(
        sheetContent = {
            LazyColumn (
                modifier = Modifier.background(MaterialTheme.colorScheme.background)
            ) {
                items(items.size) { index ->
                    val item = items[index]
                    ListItem(
                        text = { Text(index.toString() + " " + item, color = MaterialTheme.colorScheme.onPrimary) },
                        icon = { },
                        modifier = Modifier.clickable {
                            if (index == 0) {
                                val intent = Intent(context, AddActivity::class.java)
                                activity.startActivityForResult(intent, 0)
                                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_anim)
                            }
                        }
                    )
                }
            }
        },
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        ) {

        Row (
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom,
        ) {
            androidx.compose.material.FloatingActionButton(
                onClick = {
                    scope.launch {
                        state.show()
                    }
                },
                modifier = Modifier.size(48.dp),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = MaterialTheme.colorScheme.secondary
            ) { }
        }
    }
}
