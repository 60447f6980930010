/*
 * Runs the Android form screen that creates a new record or edits one passed in as JSON under the
 * "record" intent extra. onCreate binds the views, then after a 100 ms delay loadData builds both
 * spinner adapters and defaults the placement date to now, and loadEditData either fills the form
 * from the parsed record or preselects the default currency. The shared record field collects the
 * placement date from the date-picker dialog and, on Save, every form value plus a maturity date
 * derived from placement date and tenure. Save and Delete run Room DAO calls on the io scheduler
 * and close the screen with RESULT_OK only when the call succeeds.
 */
package app.torrira.fdmanager.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import app.torrira.fdmanager.R;
import app.torrira.fdmanager.Util;
import app.torrira.fdmanager.adapter.CurrencyListSimpleAdapter;
import app.torrira.fdmanager.adapter.TenureTypeAdapter;
import app.torrira.fdmanager.data.Data;
import app.torrira.fdmanager.helper.AnalyticsHelper;
import app.torrira.fdmanager.helper.DatabaseHelper;
import app.torrira.fdmanager.helper.SharedPreferencesHelper;
import app.torrira.fdmanager.model.CustomCurrency;
import app.torrira.fdmanager.model.Record;
import app.torrira.fdmanager.model.TenureType;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class AddActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Ids for the two menu items added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected; they must stay distinct from each other and from android.R.id.home,
     * which the same switch handles.
     */
    private final int ACTION_SAVE = 100;
    private final int ACTION_DELETE = 101;
    TextInputEditText etBank, etAmount, etRemark, etRate, etTenure, etDate;
    AppCompatSpinner spinnerTenureType, spinnerCurrencies;
    SwitchCompat switchAutoRenew;
    AppCompatImageView btnCalendar;
    DatePicker datePicker;
    /**
     * Holds the date-picker dialog currently shown so onDateChange can dismiss it.
     */
    AlertDialog dialog;
    Context context;
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts as an empty record for create mode and is replaced by the Gson-parsed one in edit
     * mode; insert writes the form into whichever object is current, so fields not on the form
     * keep their parsed values when editing.
     */
    Record record = new Record();
    /**
     * Used only by initDatePicker to split the placement date into year, month and day; insert
     * builds its own calendar.
     */
    Calendar calendar = new GregorianCalendar();
    TenureTypeAdapter tenureTypeAdapter;
    CurrencyListSimpleAdapter currencyListSimpleAdapter;
    /**
     * Set true only inside loadEditData, so analytics events sent before the delayed load runs
     * report the "add" screen even when editing.
     */
    boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);


        context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // The up indicator is tinted to the on-background colour with SRC_IN, which keeps the
            // icon's shape but replaces its colour.
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_action_down);
            drawable.setColorFilter(getResources().getColor(R.color.colorOnBackground), PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }

        // The title is chosen here from the same extra check that loadEditData repeats, so it is
        // right before the delayed load runs.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("record") != null) {
            setTitle("Edit");
        } else {
            setTitle("Create");
        }

        // The keyboard starts hidden and is then shown on the bank field after 900 ms; the null
        // check covers the runnable firing before the field is bound.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etBank != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etBank, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 900);


        btnCalendar = findViewById(R.id.btnCalendar);
        etDate = findViewById(R.id.etDate);
        etBank = findViewById(R.id.etBank);
        etAmount = findViewById(R.id.etAmount);
        etRate = findViewById(R.id.etRate);
        etTenure = findViewById(R.id.etTenure);
        etRemark = findViewById(R.id.etRemark);
        spinnerTenureType = findViewById(R.id.spinnerTenureType);
        switchAutoRenew = findViewById(R.id.switchAutoRenew);
        spinnerCurrencies = findViewById(R.id.spinnerCurrencies);


        btnCalendar.setOnClickListener(this);
        etDate.setOnClickListener(this);
        btnCalendar.setColorFilter(getResources().getColor(R.color.colorAccent));

        // loadData must run before loadEditData, which reads tenureTypeAdapter and
        // currencyListSimpleAdapter; in the reverse order those would be null and the outer catch
        // in loadEditData would close the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
                loadEditData();
            }
        }, 100);

    }

    private void loadEditData() {
        try {
            Intent intent = getIntent();
            if (intent != null && getIntent().getExtras() != null && getIntent().getExtras().getString("record") != null) {
                isEdit = true;
                record = new Gson().fromJson(getIntent().getExtras().getString("record"), Record.class);
                etBank.setText(record.getBank());
                etRate.setText(record.getRate());
                etTenure.setText(String.valueOf(record.getTenure()));
                etRemark.setText(String.valueOf(record.getRemark()));
                // Maps the stored tenure type id to a spinner position through the adapter.
                int selectedTenurePosition = tenureTypeAdapter.getSelectedById(record.getTenureType());
                spinnerTenureType.setSelection(selectedTenurePosition);
                etAmount.setText(record.getAmount());
                etDate.setText(Util.getDisplayCurrentDate(record.getPlacementDate()));
                switchAutoRenew.setChecked(record.isAutoRenew());

                // Position 1 is the fallback: it stays selected when no currency code matches, and
                // the catch restores it if any item or the record has a null code.
                spinnerCurrencies.setSelection(1);
                try {
                    for (int i = 0; i < currencyListSimpleAdapter.getCount(); i++) {
                        CustomCurrency currency = currencyListSimpleAdapter.getItem(i);
                        if (currency.getCurrencyCode().equalsIgnoreCase(record.getCurrencyCode())) {
                            spinnerCurrencies.setSelection(i);
                            break;
                        }
                    }
                } catch (Exception e) {
                    spinnerCurrencies.setSelection(1);
                }

                setTitle("Edit");
            } else {
                try {
                    // In create mode the spinner is moved to the currency saved as default in
                    // preferences; with no match it keeps its current selection.
                    String code = SharedPreferencesHelper.getDefaultCurrency();
                    for (int i = 0; i < currencyListSimpleAdapter.getCount(); i++) {
                        CustomCurrency currency = currencyListSimpleAdapter.getItem(i);
                        if (currency.getCurrencyCode().equalsIgnoreCase(code)) {
                            spinnerCurrencies.setSelection(i);
                            break;
                        }
                    }
                } catch (Exception e) {
                    spinnerCurrencies.setSelection(1);
                }
                setTitle("Create");
            }


        } catch (Exception e) {
            // Any failure while parsing or filling the form closes the screen with the same
            // slide-down animation used for every exit.
            finish();
            overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
        }


    }

    private void loadData() {

        // Placement date defaults to now for new records, both on screen and in the record, so the
        // date picker always has a value to start from.
        etDate.setText(Util.getDisplayCurrentDate(Util.getCurrentDateTime()));
        record.setPlacementDate(Util.getCurrentDateTime());


        List<TenureType> tenureTypes = Data.getTenureTypeList();
        tenureTypeAdapter = new TenureTypeAdapter(this, R.layout.generic_spinner_item, tenureTypes);
        tenureTypeAdapter.setDropDownViewResource(R.layout.generic_spinner_dropdown_item);
        spinnerTenureType.setAdapter(tenureTypeAdapter);
        spinnerTenureType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsHelper.logAction(context, getScreen(), "show_tenure");
                // Keeps the adapter's selection in sync with the spinner because insert reads the
                // tenure type from the adapter; this also fires for the setSelection calls in
                // loadEditData, logging an analytics event each time.
                tenureTypeAdapter.setSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        List<CustomCurrency> currencies = Data.getCurrencies(context);
        currencyListSimpleAdapter = new CurrencyListSimpleAdapter(this, R.layout.generic_spinner_item, currencies);
        currencyListSimpleAdapter.setDropDownViewResource(R.layout.generic_spinner_dropdown_item);
        spinnerCurrencies.setAdapter(currencyListSimpleAdapter);
        spinnerCurrencies.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsHelper.logAction(context, getScreen(), "show_currencies");
                // Same sync for currency: insert reads getSelectedCurrencyCode from the adapter,
                // not from the spinner.
                currencyListSimpleAdapter.setSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Both the date field and the calendar icon open the same picker; only the analytics value
        // differs.
        if (v.getId() == etDate.getId()) {
            AnalyticsHelper.logActionValue(context, getScreen(), "show_date_picker", "edit_text");
            showDatePicker();
        } else if (v.getId() == btnCalendar.getId()) {
            AnalyticsHelper.logActionValue(context, getScreen(), "show_date_picker", "icon");
            showDatePicker();
        }
    }

    private void showDatePicker() {
        // A new dialog and picker are inflated on every open, so the datePicker field always
        // points to the picker in the current dialog.
        dialog = initDatePicker(AddActivity.this, "Select Placement Date", "").show();
    }

    /**
     * Called from the picker's change listener, so the first date the user taps closes the dialog
     * and commits the value without a confirm button.
     */
    private void onDateChange() {
        dialog.dismiss();
        // Builds local midnight of the chosen day; DatePicker months are zero-based, matching
        // GregorianCalendar, so the month passes through unchanged.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(
                datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth(), 0, 0);
        long milliseconds = gregorianCalendar.getTimeInMillis();
        record.setPlacementDate(milliseconds);
        etDate.setText(Util.getDisplayCurrentDate(milliseconds));

    }


    private AlertDialog.Builder initDatePicker(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_calendar, null);
        datePicker = view.findViewById(R.id.datePicker);

        builder.setView(view);
        builder.setCancelable(true);


        // Opens the picker on the record's current placement date, which is now for a new record
        // or the stored date when editing.
        calendar.setTimeInMillis(record.getPlacementDate());
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        datePicker.init(
                mYear,
                mMonth,
                mDay,
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                        onDateChange();

                    }
                });

        return builder;
    }


    /**
     * Checks all four required fields without stopping early, so every empty field shows its error
     * at once; only emptiness after trimming is tested, and the remark is optional.
     */
    private boolean isValid() {
        boolean isValid = true;
        if (etBank.getText() == null || etBank.getText().toString().trim().length() == 0) {
            etBank.setError("Title cannot be empty");
            isValid = false;
        }

        if (etAmount.getText() == null || etAmount.getText().toString().trim().length() == 0) {
            etAmount.setError("Amount cannot be empty");
            isValid = false;
        }

        if (etRate.getText() == null || etRate.getText().toString().trim().length() == 0) {
            etRate.setError("Rate cannot be empty");
            isValid = false;
        }

        if (etTenure.getText() == null || etTenure.getText().toString().trim().length() == 0) {
            etTenure.setError("Tenure cannot be empty");
            isValid = false;
        }

        AnalyticsHelper.logActionValue(context, getScreen(), "save_is_valid", isValid ? "true" : "false");

        return isValid;
    }

    /**
     * Nothing is written unless isValid passes; fields are copied first because the maturity
     * calculation reads tenure and tenure type back from the record.
     */
    private void insert() {
        if (isValid()) {
            record.setBank(getText(etBank));
            record.setAmount(getText(etAmount));
            record.setRate(getText(etRate));
            // Validation has already confirmed the text is non-empty, so the trimmed value goes
            // straight to integer parsing, as in " 12 " giving 12.
            record.setTenure(getTextInteger(etTenure));
            record.setTenureType(tenureTypeAdapter.getSelectedId());
            record.setAutoRenew(switchAutoRenew.isChecked());
            record.setCurrencyCode(currencyListSimpleAdapter.getSelectedCurrencyCode());
            record.setRemark(getText(etRemark));

            int tenure = record.getTenure();
            Calendar calendar = new GregorianCalendar();
            calendar.setTimeInMillis(record.getPlacementDate());
            // Maturity date is the placement date advanced by addTenureToCalendar using the tenure
            // type id and count, stored as epoch milliseconds.
            Calendar calculatedMaturityDate = Util.addTenureToCalendar(calendar, record.getTenureType(), tenure);
            long milliseconds = calculatedMaturityDate.getTimeInMillis();
            record.setMaturityDate(milliseconds);

            try {

                // The screen closes only from doOnSuccess, so it stays open until the write
                // reports success. A failed write is logged by subscribe's error consumer, and the
                // try block covers exceptions thrown while building the chain.
                disposables.add(DatabaseHelper.getRoom(this).recordDao().insertAll(record)
                        .doOnSuccess(new Consumer<List<Long>>() {
                            @Override
                            public void accept(List<Long> longs) {
                                AnalyticsHelper.logActionValue(context, getScreen(), "save", "success");
                                setResult(RESULT_OK);
                                finish();
                                overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> { }, throwable -> AnalyticsHelper.logActionValue(context, getScreen(), "save", "error")));
            } catch (Exception e) {
                AnalyticsHelper.logActionValue(context, getScreen(), "save", "error");
            }
        }
    }

    private void delete() {
        try {
            // Closes the screen only when the DAO reports success; failures reach the error
            // consumer and are logged as a delete error, leaving the screen open.
            disposables.add(DatabaseHelper.getRoom(this).recordDao().delete(record)
                    .doOnSuccess(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer id) {
                            AnalyticsHelper.logActionValue(context, getScreen(), "delete", "success");
                            setResult(RESULT_OK);
                            finish();
                            overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> { }, throwable -> AnalyticsHelper.logActionValue(context, getScreen(), "delete", "error")));
        } catch (Exception e) {
            AnalyticsHelper.logActionValue(context, getScreen(), "delete", "error");
        }
    }


    /**
     * Returns the trimmed text, or an empty string when the field has no Editable, so record
     * setters never receive null.
     */
    private String getText(TextInputEditText textView) {
        String val = "";
        if (textView.getText() != null) {
            val = textView.getText().toString().trim();
        }
        return val;
    }

    /**
     * Returns 1 when the field has no Editable; otherwise the trimmed text is parsed.
     */
    private int getTextInteger(TextInputEditText textView) {
        int val = 1;
        if (textView.getText() != null) {
            val = Integer.valueOf(textView.getText().toString().trim());
        }
        return val;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from being added twice if the menu is created again.
        menu.clear();

        MenuItem item = menu.add(0, ACTION_DELETE, 0, "Delete");
        item.setIcon(R.mipmap.ic_action_delete);
        item.getIcon().setColorFilter(getResources().getColor(R.color.colorOnBackground), PorterDuff.Mode.SRC_IN);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        item = menu.add(0, ACTION_SAVE, 0, "Save");
        item.setIcon(R.mipmap.ic_action_save);
        item.getIcon().setColorFilter(getResources().getColor(R.color.colorOnBackground), PorterDuff.Mode.SRC_IN);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button closes without saving and without calling setResult, so the caller
            // gets the default RESULT_CANCELED.
            case android.R.id.home: {
                AnalyticsHelper.logAction(context, getScreen(), "click_home");
                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
                return true;
            }

            case ACTION_SAVE: {
                insert();
                return true;
            }

            case ACTION_DELETE: {
                delete();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        AnalyticsHelper.logAction(context, getScreen(), "click_back");
        super.onBackPressed();
        // The slide-down transition is applied after the back handling has started finishing the
        // activity, matching the other exits.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
    }


    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logAction(context, getScreen(), "resume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the subscriptions stops a pending insert or delete from reaching doOnSuccess,
        // and so from calling finish, after the activity is destroyed.
        disposables.dispose();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception while restoring saved view state is swallowed and only logged, so the
        // screen still opens.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            Log.d("AddActivity", "onRestoreInstanceState");
        }
    }

    /**
     * Analytics screen name, which depends on isEdit being set by loadEditData.
     */
    private String getScreen() {
        if (isEdit) {
            return "edit";
        }
        return "add";
    }


}
