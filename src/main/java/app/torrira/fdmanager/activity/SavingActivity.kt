/*
 * Shows the user's saved amounts from the local Room database as a sortable list with a
 * per-currency summary, and sends adds and edits to AddSavingActivity. onCreate wires the buttons,
 * sets up the RecyclerView and starts loadData on an IO coroutine. loadData reads all records,
 * then on the main thread stores them in records, sorts them, binds an adapter, fills the summary
 * and switches between the list and the empty state. The sort field is shared state that sort()
 * reads before it rebuilds the adapter from the reordered list. The add button and item taps both
 * start AddSavingActivity for a result, and a RESULT_OK return reloads everything.
 */
package app.torrira.fdmanager.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import app.torrira.fdmanager.R
import app.torrira.fdmanager.adapter.SavingAdapter
import app.torrira.fdmanager.database.SavingDao
import app.torrira.fdmanager.databinding.ActivitySavingBinding
import app.torrira.fdmanager.helper.AnalyticsHelper
import app.torrira.fdmanager.helper.DatabaseHelper
import app.torrira.fdmanager.helper.SharedPreferencesHelper
import app.torrira.fdmanager.model.SavingModel
import app.torrira.fdmanager.model.Summary
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SavingActivity : AppCompatActivity(), View.OnClickListener,
    SavingAdapter.ItemClickListener {

    /**
     * Screen label sent with every analytics event from this activity.
     */
    private val SCREEN = "saving"

    lateinit var binding: ActivitySavingBinding

    var disposables = CompositeDisposable()
    var records: List<SavingModel> = ArrayList()
    /**
     * Order used by sort(). It starts at 1, so the first load shows the largest amounts first.
     */
    var sort = 1
    lateinit var context: Context
    lateinit var recordAdapter: SavingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestFeature must run before setContentView, or Android throws. The bar is then
        // hidden, and the catch absorbs the case where supportActionBar is null.
        this.window.requestFeature(Window.FEATURE_ACTION_BAR)
        try {
            this.supportActionBar!!.hide()
        } catch (ignored: Exception) {
        }
        binding = ActivitySavingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        context = this

        SharedPreferencesHelper.init(context)

        binding.ivBack.setOnClickListener {
            finish()
            // The screen slides out to the right. onBackPressed uses the same animation pair, so
            // both ways of leaving look the same.
            overridePendingTransition(R.anim.no_anim, R.anim.right_out)
        }

        binding.cvSummary.setOnClickListener {
            AnalyticsHelper.logAction(context, SCREEN, "click_summary")
        }
        // Toggles between sorting by amount (1) and by name (0)
        binding.viewSort.setOnClickListener {
            when (sort) {
                0 -> {
                    sort = 1
                    binding.ivSort.setImageResource(R.mipmap.ic_sort_date)
                    binding.tvSort.text = "Sorted by amount"
                    AnalyticsHelper.logAction(context, SCREEN, "sort_by_maturity_date")
                }
                1 -> {
                    sort = 0
                    binding.ivSort.setImageResource(R.mipmap.ic_sort_name)
                    binding.tvSort.text = "Sorted by name"
                    AnalyticsHelper.logAction(context, SCREEN, "sort_by_name")
                }
            }
            // sort() reorders records and swaps in a new adapter, so the list changes at once
            // without reading the database again.
            sort()
        }
        binding.ivAdd.setOnClickListener {
            AnalyticsHelper.logAction(context, SCREEN, "show_add")

            val intent = Intent(context, AddSavingActivity::class.java)
            // Item edits use the same request code 0. onActivityResult ignores the code and
            // reloads on any RESULT_OK.
            startActivityForResult(intent, 0)
            overridePendingTransition(R.anim.slide_up, R.anim.no_anim)
        }

        setupRV()

        // The database read runs off the main thread. loadData switches back to Main itself before
        // it touches any views.
        CoroutineScope(Dispatchers.IO).launch {
            loadData()
        }

        binding.ivSort.setColorFilter(
            resources.getColor(
                R.color.colorOnBackground
            )
        )
    }

    private fun setupRV() {
        binding.rvRecords.setHasFixedSize(true)
        binding.rvRecords.layoutManager = LinearLayoutManager(this)
    }

    private suspend fun loadData() {
        val dao: SavingDao = DatabaseHelper.getRoom(context).savingDao()
        val all = dao.all()

        // records and the views change only here on the main thread, after the IO read has
        // finished.
        withContext(Dispatchers.Main) {
            records = all
            sort()

            recordAdapter = SavingAdapter(context, records)
            binding.rvRecords.adapter = recordAdapter
            recordAdapter.setClickListener(this@SavingActivity)

            val sum = Summary(context)
            // Each amount goes into the summary under its currency code, with 0.0 as the third
            // argument. sum.total adds every amount whatever its currency.
            for (record in records) {
                sum.put(record.currencyCode, record.amount.toDouble(), 0.0)
                sum.total += record.amount.toDouble()
            }
            // get() runs after all puts and before textTotal is read. textTotal's <br> breaks
            // become newlines for the TextView.
            sum.get()
            binding.tvNetWorth.text = sum.textTotal.replace("<br>", "\n")

            if (records.isNotEmpty()) {
                binding.vEmpty.visibility = View.GONE
                binding.viewSort.visibility = View.VISIBLE
                binding.cvSummary.visibility = View.VISIBLE

                // Stops the pulse started in the empty branch. This matters when a reload after
                // the first add turns an empty list into a filled one.
                binding.ivAdd.clearAnimation()
            } else {
                binding.vEmpty.visibility = View.VISIBLE
                binding.viewSort.visibility = View.GONE
                // INVISIBLE rather than GONE, so the summary card keeps its space in the layout.
                binding.cvSummary.visibility = View.INVISIBLE

                // Pulses the add button. Alpha fades from 0.25 to 1 over 1000 ms after a 150 ms
                // delay, then reverses without end, giving one full fade in and out every 2000 ms.
                val anim = AlphaAnimation(0.25f, 1.0f)
                anim.interpolator = FastOutSlowInInterpolator()
                anim.duration = 1000
                anim.startOffset = 150
                anim.repeatMode = Animation.REVERSE
                anim.repeatCount = Animation.INFINITE
                binding.ivAdd.startAnimation(anim)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only on RESULT_OK, so a cancelled add or edit leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            CoroutineScope(Dispatchers.IO).launch {
                loadData()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            AnalyticsHelper.logAction(context, SCREEN, "click_home")
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsHelper.logAction(context, SCREEN, "click_back")
        overridePendingTransition(R.anim.no_anim, R.anim.right_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsHelper.logAction(context, SCREEN, "destroy")
        disposables.dispose()
    }

    override fun onClick(view: View) {
    }

    override fun onItemClick(view: View, position: Int) {
        AnalyticsHelper.logAction(context, SCREEN, "list_view_item_click")

        val intent = Intent(this, AddSavingActivity::class.java)
        val gson = Gson()
        // The chosen record is passed as JSON under "saving". position indexes the adapter's list,
        // which is the records list from the last sort().
        intent.putExtra("saving", gson.toJson(recordAdapter.getSelectedItem(position)))

        startActivityForResult(intent, 0)
        overridePendingTransition(R.anim.slide_up, R.anim.no_anim)
    }

    /**
     * Titles sort ascending; amounts sort descending as Doubles, so 5, 20, 12 become 20, 12, 5.
     * sort() assigns recordAdapter itself, so loadData can call it before it builds its own
     * adapter.
     */
    internal fun sort() {
        when (sort) {
            0 -> {
                // sortedBy returns a new list, so records is replaced rather than reordered in
                // place.
                records = records.sortedBy { it.title }
            }
            1 -> {
                records = records.sortedByDescending { it.amount.toDouble() }
            }
        }

        recordAdapter = SavingAdapter(this, records)
        binding.rvRecords.adapter = recordAdapter

        recordAdapter.setClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.logAction(context, SCREEN, "resume")
    }
}
