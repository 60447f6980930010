/*
 * Shows the stored deposits as a list under a totals card, and opens the add, calculator, table
 * and settings screens. loadData reads every record from Room on an IO thread and handles the
 * result on the main thread. It passes the records through Calculator.getSummary and summary.get,
 * then calls sort(), which orders the shared records list by the sort field and installs a new
 * RecordAdapter. Screens opened from here go through open(), so each return reaches
 * onActivityResult. onActivityResult decides whether to call loadData again. The disposables
 * collected by each load are disposed in onDestroy.
 */
package app.torrira.fdmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.torrira.fdmanager.Calculator;
import app.torrira.fdmanager.R;
import app.torrira.fdmanager.adapter.RecordAdapter;
import app.torrira.fdmanager.databinding.ActivityMainBinding;
import app.torrira.fdmanager.helper.DatabaseHelper;
import app.torrira.fdmanager.model.Record;
import app.torrira.fdmanager.model.Summary;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists every deposit with its summary, sorted by bank name (sort 0) or by maturity date (sort 1).
 */
public class MainActivity extends AppCompatActivity implements RecordAdapter.ItemClickListener {

    Context context;
    ActivityMainBinding binding;

    /**
     * Gets one subscription per loadData call; disposing it in onDestroy stops a query that
     * finishes later from calling back into this activity's views.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    RecordAdapter recordAdapter;
    /**
     * Replaced by each query result rather than filled in, and the adapter built in sort() wraps
     * this same list object.
     */
    List<Record> records = new ArrayList<>();
    /**
     * Only 0 and 1 are used; the comparator reads this field at each comparison, so changing it
     * and calling sort() is enough to re-order.
     */
    int sort = 0;
    /**
     * Only the table screen uses a request code of its own; every other screen goes through
     * open(Intent) with 0.
     */
    private static final int REQUEST_TABLE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView further down; any failure in hiding the
        // bar is ignored so the screen still builds.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {

        }
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;

        binding.ivBack.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.no_anim, R.anim.right_out);
        });
        // Toggles between the two modes and re-sorts the records already in memory, with no new
        // query.
        binding.viewSort.setOnClickListener(view -> {
            if (sort == 0) {
                sort = 1;
                binding.ivSort.setImageResource(R.mipmap.ic_sort_date);
                binding.tvSort.setText("Sorted by maturity date");
            } else {
                sort = 0;
                binding.ivSort.setImageResource(R.mipmap.ic_sort_name);
                binding.tvSort.setText("Sorted by name");
            }
            sort();
        });
        binding.ivAdd.setOnClickListener(view -> open(new Intent(context, AddActivity.class)));
        binding.viewCalculator.setOnClickListener(view -> open(new Intent(context, CalculatorActivity.class)));
        binding.viewView.setOnClickListener(view -> open(new Intent(context, TableFullScreenActivity.class), REQUEST_TABLE));
        binding.viewSetting.setOnClickListener(view -> open(new Intent(context, SettingsActivity.class)));

        binding.rvRecords.setHasFixedSize(true);
        binding.rvRecords.setLayoutManager(new LinearLayoutManager(this));

        // The first load; later reloads come only from onActivityResult.
        loadData();
    }

    private void loadData() {
        // The query's order is overridden by sort() at the end of the result handler, so the
        // screen shows whatever order the sort field selects.
        disposables.add(DatabaseHelper.getRoom(this).recordDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    records = result;
                    // Rolls auto-renewing deposits over and fills in accrued interest before sorting,
                    // since a roll-over moves the maturity date.
                    Summary summary = Calculator.getSummary(context, records);
                    // getSummary fills the per-currency maps; get() turns them into the texts.
                    summary.get();
                    sort();

                    // The total text uses <br> separators but is shown as plain text, so they
                    // become newlines; the next two texts are rendered as HTML instead.
                    binding.tvSummary.setText(summary.getTextTotal().replace("<br>", "\n"));
                    binding.tvDetails.setText(Html.fromHtml(summary.getTextTotalInterest()));
                    binding.tvNext.setText(Html.fromHtml(summary.next));

                    // With no records the sort control and summary card are hidden; INVISIBLE
                    // keeps the card's space in the layout, unlike GONE.
                    if (!records.isEmpty()) {
                        binding.vEmpty.setVisibility(View.GONE);
                        binding.viewSort.setVisibility(View.VISIBLE);
                        binding.cvSummary.setVisibility(View.VISIBLE);

                        binding.ivAdd.clearAnimation();
                    } else {
                        binding.vEmpty.setVisibility(View.VISIBLE);
                        binding.viewSort.setVisibility(View.GONE);
                        binding.cvSummary.setVisibility(View.INVISIBLE);

                        // Pulses the add button from 25% to full opacity over 1000 ms, reversing
                        // forever after a 150 ms delay; clearAnimation above stops it once a
                        // record exists.
                        AlphaAnimation anim = new AlphaAnimation(0.25f, 1.0f);
                        anim.setInterpolator(new FastOutSlowInInterpolator());
                        anim.setDuration(1000);
                        anim.setStartOffset(150);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        binding.ivAdd.startAnimation(anim);
                    }
                }));
    }

    /**
     * Sorts records in place and installs a fresh adapter over them.
     */
    private void sort() {
        // Bank names compare ignoring case, so "bank a" comes before "Bank B"; maturity dates
        // compare as numbers, earliest first.
        Collections.sort(records, new Comparator<Record>() {
            @Override
            public int compare(Record obj1, Record obj2) {
                if (sort == 0) {
                    return obj1.getBank().compareToIgnoreCase(obj2.getBank());
                } else {
                    return Long.valueOf(obj1.getMaturityDate()).compareTo(obj2.getMaturityDate());
                }
            }
        });

        // A new adapter is built on each sort instead of notifying the old one, so the click
        // listener has to be attached again each time.
        recordAdapter = new RecordAdapter(context, records);
        binding.rvRecords.setAdapter(recordAdapter);
        recordAdapter.setClickListener(this);
    }

    private void open(Intent intent) {
        // Request code 0 still returns a result, which only triggers a reload when it is
        // RESULT_OK.
        open(intent, 0);
    }

    private void open(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_up, R.anim.no_anim);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, AddActivity.class);
        // The tapped record goes to AddActivity as Gson JSON under the "record" extra.
        intent.putExtra("record", new Gson().toJson(recordAdapter.getSelectedItem(position)));
        open(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit both return RESULT_OK after a save or delete, so either reloads the list.
        // The table hands no result on from the edits made there, so a return from it reloads too.
        if (resultCode == RESULT_OK || requestCode == REQUEST_TABLE) {
            loadData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same exit animation as the back arrow, so both ways out look alike.
        overridePendingTransition(R.anim.no_anim, R.anim.right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
