/*
 * Screen that works out interest and maturity value from a principal, an annual rate, a tenure and
 * a placement date, recomputing on every change. Text watchers on the three inputs, the tenure
 * spinner and the date picker all funnel into calculate, which reads the fields, the shared
 * placement calendar and the adapter's selected tenure type, then writes tvResult and rebuilds
 * calculation. A separate save path inserts that calculation through Room on an IO thread, reloads
 * every stored row with get, and refresh turns the rows into summary text on the main thread.
 */
package app.torrira.fdmanager.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import app.torrira.fdmanager.Calculator;
import app.torrira.fdmanager.R;
import app.torrira.fdmanager.Util;
import app.torrira.fdmanager.adapter.TenureTypeAdapter;
import app.torrira.fdmanager.data.Data;
import app.torrira.fdmanager.helper.AnalyticsHelper;
import app.torrira.fdmanager.helper.DatabaseHelper;
import app.torrira.fdmanager.model.Calculation;
import app.torrira.fdmanager.model.TenureType;

import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

public class CalculatorActivity extends AppCompatActivity implements View.OnClickListener {

    TextInputEditText etPrincipal;
    TextInputEditText etRate;
    TextInputEditText etTenure;
    AppCompatSpinner spinnerTenureType;
    TextView tvResult;
    TextInputEditText etDate;
    AppCompatImageView ivDate;
    Context context;
    /**
     * Screen name passed with every analytics event logged from this activity.
     */
    private final String SCREEN = "calculator";
    TenureTypeAdapter tenureTypeAdapter;
    boolean is365;
    /**
     * Placement date; it starts at the current moment including time of day, and becomes midnight
     * of the picked day once the picker is used.
     */
    Calendar calendar = new GregorianCalendar();
    /**
     * Set by initDatePicker each time the dialog is built; onDateChange reads its year, month and
     * day.
     */
    DatePicker datePicker;
    AlertDialog dialog;
    /**
     * Result of the last calculate call whose whole block succeeded; a failed recalculation leaves
     * the previous object here.
     */
    Calculation calculation;
    /**
     * Rows loaded by get and rendered by refresh.
     */
    List<Calculation> calculations = new ArrayList<>();
    TextView tvSummary;
    /**
     * Menu item id handled alongside the home button in onOptionsItemSelected.
     */
    private final int ACTION_CLOSE = 100;
    AppCompatImageView ivSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Tints the down-arrow up icon with the on-background colour so it reads as a close
            // action.
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_action_down);
            drawable.setColorFilter(getResources().getColor(R.color.colorOnBackground), PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
        setTitle("Calculator");
        context = this;
        // The keyboard starts hidden and is shown by the delayed runnable below; the views are
        // looked up before it runs because the runnable only executes after onCreate returns.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etPrincipal != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etPrincipal, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 900);

        etPrincipal = findViewById(R.id.etPrincipal);
        etRate = findViewById(R.id.etRate);
        etTenure = findViewById(R.id.etTenure);
        spinnerTenureType = findViewById(R.id.spinnerTenureType);
        tvResult = findViewById(R.id.tvResult);

        etDate = findViewById(R.id.etDate);
        ivDate = findViewById(R.id.ivCalendar);

        // The spinner adapter is attached 100 ms later, so recalculations triggered before then
        // fail inside calculate's catch and change nothing.
        loadData();

        // Recalculates on every character typed, so partial input like "1." is parsed as it
        // stands.
        etPrincipal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculate();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculate();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etTenure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculate();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logActionValue(context, SCREEN, "show_date_picker", "icon");
                showDatePicker();
            }
        });

        // Shows today's date, matching the initial value of calendar.
        etDate.setText(Util.getDisplayCurrentDate(Util.getCurrentDateTime()));

        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logActionValue(context, SCREEN, "show_date_picker", "edit_text");
                showDatePicker();

            }
        });


        // Moves the cursor to the end of any existing text; a failure here is ignored.
        try {
            etPrincipal.setSelection(etPrincipal.getText().length());
        } catch (Exception e) {

        }

        ivDate.setColorFilter(getResources().getColor(R.color.colorAccent));

    }

    private void showDatePicker() {
        // Kept so onDateChange can close the dialog.
        dialog = initDatePicker(this, "Select Placement Date", "").show();
    }

    private void onDateChange() {
        // Runs on the first day, month or year change in the picker, so one tap both closes the
        // dialog and applies the date.
        dialog.dismiss();

        // Time is fixed at 00:00 so day differences count whole days from the picked date.
        calendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0);

        long selectedDate = calendar.getTimeInMillis();

        etDate.setText(Util.getDisplayCurrentDate(selectedDate));
        calculate();

    }

    private AlertDialog.Builder initDatePicker(final Context activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_calendar, null);
        datePicker = dialogView.findViewById(R.id.datePicker);
        builder.setView(dialogView);
        builder.setCancelable(true);
        calendar.setTimeInMillis(calendar.getTimeInMillis());

        // Opens the picker on the current placement date, so reopening shows the last selection.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                onDateChange();
            }
        });

        return builder;
    }

    private void loadData() {
        // Fills the tenure spinner after a 100 ms delay; attaching the adapter fires an initial
        // selection, which records the position and runs a first calculation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<TenureType> tenureTypeList = Data.getTenureTypeList();

                tenureTypeAdapter = new TenureTypeAdapter(context,
                        R.layout.generic_spinner_item,
                        tenureTypeList);
                tenureTypeAdapter.setDropDownViewResource(R.layout.generic_spinner_dropdown_item);

                spinnerTenureType.setAdapter(tenureTypeAdapter);

                spinnerTenureType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        AnalyticsHelper.logAction(context, SCREEN, "show_tenure");
                        // Stores the position in the adapter; calculate asks the adapter for the
                        // matching tenure type through getSelectedId.
                        tenureTypeAdapter.setSelected(position);
                        calculate();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


            }
        }, 100);

    }

    /**
     * Rate, tenure type and tenure must all parse for the display to change; any exception in the
     * second block leaves tvResult and calculation as they were.
     */
    private void calculate() {


        double result = 0.0;
        double amount = 0.0;


        // Parsed on its own so an empty or invalid principal counts as 0 and still yields a result
        // of zero interest.
        try {
            amount = Double.valueOf(getText(etPrincipal));
        } catch (Exception e) {
        }


        try {
            // An empty rate field gives "" from getText, which Double.valueOf rejects, ending the
            // calculation here.
            double rate = Double.valueOf(getText(etRate));

            int tenureType = tenureTypeAdapter.getSelectedId();

            int tenure = getTextInteger(etTenure);

            Calendar maturityCalendar = new GregorianCalendar();
            // Copy of the placement date, so adding the tenure never moves calendar itself.
            maturityCalendar.setTimeInMillis(calendar.getTimeInMillis());

            maturityCalendar = Util.addTenureToCalendar(maturityCalendar, tenureType, tenure);

            long daysDifference = Calculator.getDaysDifferences(calendar.getTimeInMillis(), maturityCalendar.getTimeInMillis());

            int daysInYear = Calculator.getDaysInCurrentYear();

            // simple interest pro-rated over the days between placement and maturity
            result = ((rate / 100) * amount) * ((double) daysDifference / daysInYear);

            // Example: amount 10000, rate 7, 182 days and a 365-day year give 0.07 × 10000 × 182 /
            // 365 ≈ 349.04 interest and a future value of about 10349.04, before formatting.
            String interest = Util.getFormattedAmount(String.valueOf(result));
            String futureValue = Util.getFormattedAmount(String.valueOf(amount + result));


            tvResult.setText("Maturity Value " + futureValue + "\nInterest earned " + interest);


            // Amount and rate are stored as the trimmed field text rather than the parsed numbers.
            calculation = new Calculation();
            calculation.setAmount(getText(etPrincipal));
            calculation.setRate(getText(etRate));
            calculation.setTenure(tenureTypeAdapter.getSelectedId());
            calculation.setTenure(getTextInteger(etTenure));
            calculation.setPlacementDate(calendar.getTimeInMillis());
            calculation.setFutureInterest(interest);
            calculation.setFutureValue(futureValue);
        } catch (Exception e) {

        }


    }

    /**
     * Falls back to "0" only when the field's Editable is null; an empty field returns "".
     */
    private String getText(TextInputEditText view) {
        if (view.getText() != null) {
            return view.getText().toString().trim();
        }

        return "0";
    }

    /**
     * Falls back to 1 only when the Editable is null; an empty or non-numeric field makes
     * Integer.valueOf throw, which calculate catches.
     */
    private int getTextInteger(TextInputEditText view) {
        if (view.getText() != null) {
            return Integer.valueOf(view.getText().toString().trim());
        }

        return 1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            // Closing goes through finish plus a slide-down exit animation, matching the
            // down-arrow icon.
            case android.R.id.home: {
                AnalyticsHelper.logAction(context, SCREEN, "click_home");
                finish();

                overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
                return true;
            }
            // Same exit as home, but without an analytics event.
            case ACTION_CLOSE: {
                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        AnalyticsHelper.logAction(context, SCREEN, "click_back");
        super.onBackPressed();
        // Keeps the slide-down exit for the system back button too.
        overridePendingTransition(0, R.anim.slide_down);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logAction(context, SCREEN, "resume");
    }

    @Override
    public void onDestroy() {
        AnalyticsHelper.logAction(context, SCREEN, "destroy");
        super.onDestroy();
    }

    /**
     * Does nothing until a calculation has succeeded; exceptions raised while building the Room
     * chain are logged and dropped.
     */
    private void save() {
        if (calculation != null) {
            try {
                // The insert runs on the IO scheduler, and a successful insert triggers a full
                // reload through get.
                DatabaseHelper.getRoom(this).calculationDao().insertAll(calculation)
                        .doOnSuccess(new Consumer<List<Long>>() {
                            @Override
                            public void accept(List<Long> longs) throws Exception {
                                get();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            } catch (Exception e) {
                Log.d("CalculatorActivity", "e : " + e.toString());
            }
        }
    }

    /**
     * Reloads every stored calculation, replaces the calculations field, and then rebuilds the
     * summary.
     */
    private void get() {
        DatabaseHelper.getRoom(this).calculationDao().getAll()
                .doOnSuccess(new Consumer<List<Calculation>>() {
                    @Override
                    public void accept(List<Calculation> calculations) throws Exception {
                        // Replaced before refresh runs, because refresh reads the field rather
                        // than taking the list as a parameter.
                        CalculatorActivity.this.calculations = calculations;
                        refresh();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * The text is built on an IO thread and applied to tvSummary on the main thread.
     */
    private void refresh() {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String str = "Saved\n";

                for (Calculation calculation : calculations) {
                    // Each row reads amount / rate / tenure / placement time in milliseconds, then
                    // "= value (interest)" on the next line.
                    str += "\n" + calculation.getAmount() + " / " +
                            calculation.getRate() + " / " +
                            calculation.getTenure() + " / " +
                            calculation.getPlacementDate() + "\n" +
                            "= " + calculation.getFutureValue() + " (" + calculation.getFutureInterest() + ")";
                }

                return str;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        tvSummary.setText(s);
                    }
                });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // An exception while restoring saved view state is logged and swallowed, so the screen
        // still opens with default field values.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            Log.d("CalculatorActivity", "onRestoreInstanceState");
        }
    }
}
