/*
 * Collects a saving record's title, amount, currency and remark, then writes it to or removes it
 * from the Room database through the saving DAO. onCreate binds the views, and after a 100 ms
 * delay loadData fills the currency spinner before loadEditData either preselects the default
 * currency or fills the form from a JSON "saving" extra, which order matters because the currency
 * lookup reads the adapter. The menu's Save item runs validation and insertAll, and Delete removes
 * the current model. The shared state is the saving model, the isEdit flag that picks the
 * analytics screen name, and the adapter's selected position, which the spinner listener writes
 * and insert reads.
 */
package app.torrira.fdmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import app.torrira.fdmanager.R;
import app.torrira.fdmanager.Util;
import app.torrira.fdmanager.adapter.CurrencyListSimpleAdapter;
import app.torrira.fdmanager.data.Data;
import app.torrira.fdmanager.helper.AnalyticsHelper;
import app.torrira.fdmanager.helper.DatabaseHelper;
import app.torrira.fdmanager.helper.SharedPreferencesHelper;
import app.torrira.fdmanager.model.CustomCurrency;
import app.torrira.fdmanager.model.SavingModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddSavingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Menu item ids compared in the switch of onOptionsItemSelected; they compile as case labels
     * only because they are final fields initialised with literals, which makes them constant
     * expressions.
     */
    private final int ACTION_SAVE = 100;
    private final int ACTION_DELETE = 101;
    AppCompatSpinner spinnerCurrencies;
    CompositeDisposable disposables = new CompositeDisposable();

    TextInputEditText etTitle, etAmount, etRemark;
    /**
     * Starts as an empty model for creation, and loadEditData replaces it with the deserialised
     * record when editing, so insert and delete act on whichever object is held here.
     */
    SavingModel saving = new SavingModel();

    /**
     * Set only in loadEditData, so analytics events logged before its delayed run report the "add"
     * screen even when editing.
     */
    boolean isEdit = false;
    CurrencyListSimpleAdapter currencyListSimpleAdapter;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_saving);
        context = this;
        //set ToolBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            Drawable upArrow = getResources().getDrawable(R.mipmap.ic_action_down);
            upArrow.setColorFilter(getResources().getColor(R.color.colorOnBackground), PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        // This title only covers the first 100 ms, because loadEditData sets "Create" or "Edit"
        // again based on the "saving" extra.
        if (getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().getString("record") == null) {
            setTitle("Create");
        } else {
            setTitle("Edit");

        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The runnable is posted before etTitle is assigned below, but it runs 900 ms later on the
        // main thread, after onCreate has finished; the null check covers a layout without that
        // view.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (etTitle != null) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etTitle, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 900);


        etTitle = findViewById(R.id.etTitle);
        etAmount = findViewById(R.id.etAmount);
        etRemark = findViewById(R.id.etRemark);

        spinnerCurrencies = findViewById(R.id.spinnerCurrencies);

        // The delay lets onCreate return first, and loadData must run before loadEditData because
        // the currency matching reads currencyListSimpleAdapter, which loadData creates.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadData();
                loadEditData();
            }
        }, 100);
    }


    private void loadEditData() {
        try {
            Intent intent = getIntent();
            if (intent == null || getIntent().getExtras() == null || getIntent().getExtras().getString("saving") == null) {
                try {
                    String selectedCurrency = SharedPreferencesHelper.getDefaultCurrency();
                    // Picks the first currency whose code matches the stored default, ignoring
                    // case; with no match the spinner keeps its initial position, and any
                    // exception, such as a null code, falls back to position 1.
                    for (int i = 0; i < currencyListSimpleAdapter.getCount(); i++) {
                        if (currencyListSimpleAdapter.getItem(i).getCurrencyCode().equalsIgnoreCase(selectedCurrency)) {
                            spinnerCurrencies.setSelection(i);
                            break;
                        }
                    }

                } catch (Exception e) {
                    spinnerCurrencies.setSelection(1);
                }

                setTitle("Create");
            } else {
                isEdit = true;
                // A malformed JSON string or a missing view throws here and is caught by the outer
                // handler, which closes the screen instead of showing a half-filled form.
                SavingModel savingModel = new Gson().fromJson(getIntent().getExtras().getString("saving"), SavingModel.class);
                saving = savingModel;
                etTitle.setText(savingModel.getTitle());
                etRemark.setText(savingModel.getRemark());
                etAmount.setText(savingModel.getAmount());

                // Position 1 is the fallback when the record's currency code is not in the list,
                // and the loop below overrides it on the first case-insensitive match.
                spinnerCurrencies.setSelection(1);
                try {
                    for (int i = 0; i < currencyListSimpleAdapter.getCount(); i++) {
                        if (currencyListSimpleAdapter.getItem(i).getCurrencyCode().equalsIgnoreCase(savingModel.getCurrencyCode())) {
                            spinnerCurrencies.setSelection(i);
                            break;
                        }
                    }
                } catch (Exception e) {
                    spinnerCurrencies.setSelection(1);
                }
                setTitle("Edit");
            }
        } catch (Exception e) {
            finish();
            overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
        }
    }

    private void loadData() {

        List<CustomCurrency> currencies = Data.getCurrencies(context);
        currencyListSimpleAdapter = new CurrencyListSimpleAdapter(this, R.layout.generic_spinner_item, currencies);
        currencyListSimpleAdapter.setDropDownViewResource(R.layout.generic_spinner_dropdown_item);

        spinnerCurrencies.setAdapter(currencyListSimpleAdapter);
        // Each selection is pushed into the adapter, because insert reads the currency code from
        // the adapter rather than from the spinner.
        spinnerCurrencies.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsHelper.logAction(context, getScreen(), "show_currencies");
                currencyListSimpleAdapter.setSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks both fields before returning so that each empty one gets its own error;
     * whitespace-only input such as "  " counts as empty after trim.
     */
    private boolean isValid() {
        boolean valid = true;
        if (etTitle.getText() == null || etTitle.getText().toString().trim().length() == 0) {
            etTitle.setError("Title cannot be empty");
            valid = false;
        }
        if (etAmount.getText() == null || etAmount.getText().toString().trim().length() == 0) {
            etAmount.setError("Amount cannot be empty");
            valid = false;
        }

        AnalyticsHelper.logActionValue(context, getScreen(), "save_is_valid", valid ? "true" : "false");
        return valid;
    }

    /**
     * Copies the trimmed form values and the current date-time into the held model, then inserts
     * it asynchronously; invalid input returns without any database call.
     */
    private void insert() {
        if (isValid()) {
            saving.setTitle(getText(etTitle));
            saving.setAmount(getText(etAmount));
            saving.setCurrencyCode(currencyListSimpleAdapter.getSelectedCurrencyCode());
            saving.setRemark(getText(etRemark));
            saving.setUpdatedDate(Util.getCurrentDateTime());

            try {
                // The success callback sets RESULT_OK and closes the screen, while a failure only
                // logs an analytics error and leaves the form open; the subscription is kept in
                // disposables so onDestroy can cancel it.
                disposables.add(DatabaseHelper.getRoom(this).savingDao().insertAll(saving)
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

    /**
     * Deletes the held model with the same result, close and error-logging pattern as insert, and
     * without a validation step.
     */
    private void delete() {
        try {
            disposables.add(DatabaseHelper.getRoom(this).savingDao().delete(saving)
                    .doOnSuccess(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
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
     * Returns "" instead of null so the model setters always receive a string.
     */
    private String getText(TextInputEditText textView) {
        if (textView.getText() != null) {
            return textView.getText().toString().trim();
        } else {
            return "";
        }
    }

    private int getTextInteger(TextInputEditText textView) {
        if (textView.getText() != null) {
            return Integer.valueOf(textView.getText().toString().trim());
        } else {
            return 1;
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first stops Delete and Save from being added twice if the menu is rebuilt; both
        // are always shown, whatever the mode.
        menu.clear();

        MenuItem menuItem = menu.add(Menu.NONE, ACTION_DELETE, Menu.NONE, "Delete");
        menuItem.setIcon(R.mipmap.ic_action_delete);
        menuItem.getIcon().setColorFilter(getResources().getColor(R.color.colorOnBackground), PorterDuff.Mode.SRC_IN);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menuItem = menu.add(Menu.NONE, ACTION_SAVE, Menu.NONE, "Save");
        menuItem.setIcon(R.mipmap.ic_action_save);
        menuItem.getIcon().setColorFilter(getResources().getColor(R.color.colorOnBackground), PorterDuff.Mode.SRC_IN);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case ACTION_SAVE:
                insert();
                return true;
            case ACTION_DELETE:
                delete();
                return true;
            // The up arrow closes the screen with the same slide-down animation as saving and
            // deleting, instead of using parent navigation.
            case android.R.id.home:
                AnalyticsHelper.logAction(context, getScreen(), "click_home");

                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        AnalyticsHelper.logAction(context, getScreen(), "click_back");
        super.onBackPressed();
        // Runs after super so it replaces the default exit animation of the finishing activity.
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
        // Cancels pending insert or delete chains so their callbacks don't run against a destroyed
        // activity.
        disposables.dispose();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // An exception while restoring view state is only logged, so the screen still opens rather
        // than crashing.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            Log.d("AddSavingActivity", "onRestoreInstanceState");
        }
    }

    /**
     * Analytics screen name for every event this activity logs, chosen from isEdit.
     */
    private String getScreen(){
        if (isEdit) {
            return "edit";
        } else {
            return "add";
        }
    }
}
