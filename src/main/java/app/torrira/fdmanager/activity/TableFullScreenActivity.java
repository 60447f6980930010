/*
 * Shows every stored record in a full-screen, read-only table that can be sorted by bank name or
 * by maturity date. loadData fetches all records through Room on the io scheduler, and update then
 * returns to the main thread, where sort and refresh reorder the list and rebuild the table. Each
 * rebuild creates a fresh TableViewAdapter whose ten columns follow the `sequence` labels, one row
 * per record in list order. Tapping a cell opens AddActivity for that row's record, passed as
 * JSON. A hint fades out a few seconds after creation, and its shown flag is kept across
 * recreation through the saved instance state.
 */
package app.torrira.fdmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.torrira.fdmanager.Calculator;
import app.torrira.fdmanager.R;
import app.torrira.fdmanager.Util;
import app.torrira.fdmanager.adapter.RecordAdapter;
import app.torrira.fdmanager.data.Data;
import app.torrira.fdmanager.helper.DatabaseHelper;
import app.torrira.fdmanager.model.Record;
import app.torrira.fdmanager.tableview.adapter.TableViewAdapter;
import app.torrira.fdmanager.tableview.model.Cell;
import app.torrira.fdmanager.tableview.model.ColumnHeader;
import app.torrira.fdmanager.tableview.model.RowHeader;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

@Deprecated
public class TableFullScreenActivity extends AppCompatActivity implements View.OnClickListener, RecordAdapter.ItemClickListener, ITableViewListener {

    Context context;

    /**
     * Collects the load and update subscriptions so that onDestroy can dispose them together.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    RecordAdapter recordAdapter;

    TableView tableView;
    TableViewAdapter adapter;
    List<Record> records = new ArrayList<>();
    AppCompatImageView ivSort;
    AppCompatImageView ivClose;
    TextView tvHint;
    /**
     * 0 sorts by bank name and 1 by maturity date; the sort icon toggles between the two.
     */
    int sort = 0;
    boolean hintShown = false;
    /**
     * Column header labels. Their order must match the order in which loadIntoTableView adds the
     * ten cells of each row, or values would sit under the wrong header.
     */
    private final List<String> sequence = Arrays.asList("Bank", "Amount", "Accr.\nInterest", "Rate",
            "Tenure", "Placement\nDate", "Maturity\nDate", "Future\nInterest", "Future\nValue", "Auto\nRenew");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar feature is requested before setContentView, as window features must be,
        // and is then hidden; a missing action bar is ignored.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {

        }
        setContentView(R.layout.activity_table_fullscreen);
        context = this;

        tableView = findViewById(R.id.tableView);
        ivSort = findViewById(R.id.ivSort);
        ivClose = findViewById(R.id.ivClose);
        tvHint = findViewById(R.id.tvHint);

        ivSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the mode, swaps the icon and announces the new order, then re-sorts the
                // current list and rebuilds the table without reloading from the database.
                if (sort == 0) {
                    sort = 1;
                    ivSort.setImageResource(R.mipmap.ic_sort_name);
                    Toast.makeText(context, "Sorted by Maturity Date", Toast.LENGTH_SHORT).show();
                } else if (sort == 1) {
                    sort = 0;
                    ivSort.setImageResource(R.mipmap.ic_sort_date);
                    Toast.makeText(context, "Sorted by Name", Toast.LENGTH_SHORT).show();
                }
                sort();
                refresh();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loadData();

        ivSort.setColorFilter(getResources().getColor(R.color.colorBackground));
        ivClose.setColorFilter(getResources().getColor(R.color.colorBackground));

        // hintShown is still false on every new instance at this point, so the fade is always
        // started here. After recreation, onRestoreInstanceState runs later and hides the hint at
        // once.
        if (!hintShown) {
            hintShown = true;
            tvHint.animate()
                    .alpha(0)
                    .setDuration(600).setStartDelay(3000)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            tvHint.setVisibility(View.GONE);
                        }
                    })
                    .start();
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // doOnSuccess sits upstream of observeOn, so it runs on the io thread: records is replaced
        // there, and update is responsible for moving the UI work to the main thread.
        Disposable disposable = DatabaseHelper.getRoom(this).recordDao().getAll()
                .doOnSuccess(new Consumer<List<Record>>() {
                    @Override
                    public void accept(List<Record> result) {
                        records = result;
                        update();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        disposables.add(disposable);
    }

    private void update() {
        // The empty callable does no work of its own; it exists only to hop to the main thread,
        // where sort and refresh may touch the views.
        disposables.add(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        sort();
                        refresh();
                    }
                }));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing on destroy stops pending load or update callbacks from reaching views that are
        // gone.
        disposables.dispose();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, AddActivity.class);
        intent.putExtra("record", new Gson().toJson(recordAdapter.getSelectedItem(position)));
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.slide_up, R.anim.no_anim);
    }

    private void sort() {
        // In name mode banks compare without regard to case, so "axis" sorts before "Bank". In
        // date mode maturity values compare as longs, so a record maturing at 500 comes before one
        // at 1000.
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
    }

    /**
     * Any exception while building the table is logged, and the previous adapter stays on screen.
     */
    private void refresh() {
        try {
            loadIntoTableView();
        } catch (Exception e) {
            Log.d("TableFullScreenActivity", "e : " + e.toString());
        }
    }

    private void loadIntoTableView() {
        // A new adapter is created on every rebuild rather than updating the existing one, so the
        // table always reflects the current order of records.
        adapter = new TableViewAdapter(this);
        tableView.setAdapter(adapter);

        //optional settings
        tableView.setRowHeaderWidth(0);
        tableView.setTableViewListener(this);

        tableView.getColumnSortHandler().setEnableAnimation(false);

        List<RowHeader> rowHeaderList = new ArrayList<>();
        List<ColumnHeader> columnHeaderList = new ArrayList<>();
        List<List<Cell>> cellData = new ArrayList<>();

        for (String s : sequence) {
            columnHeaderList.add(new ColumnHeader(s));
        }

        // Row i of the table holds records.get(i); onCellClicked relies on this index match, which
        // holds because each sort is followed by a rebuild.
        for (int i = 0; i < records.size(); i++) {
            rowHeaderList.add(new RowHeader(String.valueOf(i + 1)));
            List<Cell> list = new ArrayList<>();
            // Called for each record before its cells are built, because the interest fields of
            // the record are read directly in the cells that follow.
            Calculator.calculateAccruedInterest(records.get(i));

            list.add(new Cell(records.get(i).getBank()));
            list.add(new Cell(Util.getFormattedAmount(context, records.get(i).getAmount(), records.get(i).getCurrencyCode()), Gravity.END));
            list.add(new Cell(Util.getFormattedInterest(context, records.get(i).accruedInterest, records.get(i).getCurrencyCode()), Gravity.END));
            // The rate is shown as its raw value with a percent sign, for example 3.5 becomes
            // "3.5%"; the tenure cell joins the number with the unit text that Data gives for that
            // type and count.
            list.add(new Cell(records.get(i).getRate() + "%"));
            list.add(new Cell(records.get(i).getTenure() + " " + Data.getTenureTypeDesc(records.get(i).getTenureType(), records.get(i).getTenure())));
            list.add(new Cell(Util.getDisplayCurrentDateShort(records.get(i).getPlacementDate()), Gravity.END));
            list.add(new Cell(Util.getDisplayCurrentDateShort(records.get(i).getMaturityDate()), Gravity.END));
            list.add(new Cell(Util.getFormattedAmount(context, records.get(i).futureInterest, records.get(i).getCurrencyCode()), Gravity.END));
            list.add(new Cell(Util.getFormattedAmount(context, records.get(i).futureValue, records.get(i).getCurrencyCode()), Gravity.END));
            list.add(new Cell(records.get(i).isAutoRenew() ? "Yes" : "No", Gravity.CENTER));

            cellData.add(list);
        }
        adapter.setAllItems(columnHeaderList, rowHeaderList, cellData);

    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {
        Intent intent = new Intent(this, AddActivity.class);
        // The tapped row indexes directly into records, which is in the same order as the rows;
        // the column is ignored, so any cell of a row opens the same record.
        intent.putExtra("record", new Gson().toJson(records.get(row)));
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.slide_up, R.anim.no_anim);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Header, row-header, double-click and long-press events have no effect; only a single tap on
     * a cell does something.
     */
    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {

    }

    @Override
    public void onColumnHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder columnHeaderView,
                                            int column) {

    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView,
                                          int column) {

    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {

    }

    @Override
    public void onRowHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {

    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {

    }

    @Override
    public void onCellDoubleClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {

    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves whether the hint has already been shown, so a recreated screen can hide it instead
        // of showing it again.
        savedInstanceState.putBoolean("hintShown", hintShown);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        hintShown = savedInstanceState.getBoolean("hintShown");
        if (hintShown) {
            tvHint.setVisibility(View.GONE);
        }
    }

}
