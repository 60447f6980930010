/*
 * Shows and edits the app's stored defaults: the default currency, the 365- or 360-day interest
 * base, whether authentication is required, and the support subscription. onCreate binds the
 * views, then loadData fills the currency spinner and checks the saved day base before any radio
 * listeners exist, so restoring the screen does not rewrite preferences. After that, each widget
 * writes straight to SharedPreferencesHelper when the user changes it. The support buttons either
 * start a subscription purchase or open subscription management, depending on the stored premium
 * flag.
 */
package app.torrira.fdmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import app.torrira.fdmanager.BuildConfig;
import app.torrira.fdmanager.R;
import app.torrira.fdmanager.adapter.CurrencyListAdapter;
import app.torrira.fdmanager.data.Data;
import app.torrira.fdmanager.helper.AnalyticsHelper;
import app.torrira.fdmanager.helper.ShareAndRateHelper;
import app.torrira.fdmanager.helper.SharedPreferencesHelper;
import app.torrira.fdmanager.helper.SubscriptionHelper;
import app.torrira.fdmanager.model.CustomCurrency;

import java.util.List;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Holds the activity itself and is passed to the data, analytics and rate helpers, including
     * from the anonymous listeners.
     */
    Context context;

    CurrencyListAdapter currencyListAdapter;
    AppCompatSpinner spinnerCurrencies;
    AppCompatRadioButton cb365;
    AppCompatRadioButton cb360;
    TextView tvVersion;
    SwitchCompat switchAuth;
    Button btnSupport;
    Button btnSupportPro;
    /**
     * Menu item id that onCreateOptionsMenu assigns to the Rate entry and onOptionsItemSelected
     * matches against.
     */
    private final int ACTION_RATE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        context = this;

        // The action bar can be absent, depending on the theme, so the tinted down-arrow up
        // indicator is set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_action_down);
            drawable.setColorFilter(getResources().getColor(R.color.colorOnBackground), PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
        setTitle("Settings");

        spinnerCurrencies = findViewById(R.id.spinnerCurrencies);
        cb365 = findViewById(R.id.cb365);
        cb360 = findViewById(R.id.cb360);
        tvVersion = findViewById(R.id.tvVersion);
        switchAuth = findViewById(R.id.switchAuth);
        btnSupport = findViewById(R.id.btnSupport);
        btnSupportPro = findViewById(R.id.btnSupportPro);

        // This must run before the radio listeners below are attached; otherwise checking the
        // saved button would fire a listener and write the same value back.
        loadData();

        // Only the checked event stores a value, and the unchecked event of the other button is
        // ignored, so one switch between 365 and 360 causes a single write.
        cb365.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesHelper.setDefaultInterestBaseDays(365);
                }
            }
        });

        cb360.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesHelper.setDefaultInterestBaseDays(360);
                }
            }
        });

        cb360.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesHelper.setDefaultInterestBaseDays(360);
                }
            }
        });

        tvVersion.setText(BuildConfig.VERSION_NAME);
        // The switch gets its saved state before its listener is attached, so this initial
        // setChecked does not save anything.
        switchAuth.setChecked(SharedPreferencesHelper.getRequireAuth());
        switchAuth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesHelper.setRequireAuth(isChecked);
            }
        });

        // The purchase check is only started here; the screen itself reads premium state from
        // SharedPreferencesHelper.isPremium.
        SubscriptionHelper subscriptionHelper = new SubscriptionHelper(this);
        subscriptionHelper.haveActivePurchase();

        // Checks the premium flag once, one second after creation, and relabels only the first
        // support button if it is set; a later change of the flag does not update the label.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (SharedPreferencesHelper.isPremium()) {
                            btnSupport.setText("You are subscribed and supporting us! Thank you!\n" +
                                    "Tap to manage subscription");
                        }
                    }
                }, 1000);

        // Both buttons share one handler and differ only in the SKU string they pass.
        btnSupport.setOnClickListener(view -> onClickSupportUs("premium"));

        btnSupportPro.setOnClickListener(view -> onClickSupportUs("premium_pro"));
    }

    /**
     * A user who is not premium starts a purchase connection for the chosen SKU; a premium user is
     * sent by an ACTION_VIEW intent to the store's subscription management page, whichever button
     * was pressed.
     */
    private void onClickSupportUs(String selectedSku) {
        if (!SharedPreferencesHelper.isPremium()) {
            new SubscriptionHelper(this).startConnection(selectedSku);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=premium&package=app.torrira.fdmanager")));
        }
    }

    /**
     * Builds the spinner from Data.getCurrencies, selects the stored default currency, and checks
     * the radio button for the stored interest base.
     */
    private void loadData() {
        List<CustomCurrency> list = Data.getCurrencies(context);

        currencyListAdapter = new CurrencyListAdapter(this, R.layout.generic_spinner_item, list);
        currencyListAdapter.setDropDownViewResource(R.layout.generic_spinner_dropdown_item);
        spinnerCurrencies.setAdapter(currencyListAdapter);
        // The listener is attached before the saved selection is restored, so restoring can
        // trigger it and store the same currency code again.
        spinnerCurrencies.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsHelper.logAction(context, "settings", "show_currencies");
                // The adapter is told the position so it can mark the selected row; if reading the
                // currency code throws, the stored default stays unchanged.
                currencyListAdapter.setSelected(position);
                try {
                    String currencyCode = currencyListAdapter.getItem(position).getCurrencyCode();
                    SharedPreferencesHelper.setDefaultCurrency(currencyCode);
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Matches the stored code case-insensitively, so a stored "usd" selects an item whose code
        // is "USD". If nothing matches, the spinner keeps its initial position; if an exception is
        // thrown during the search, position 1 is selected instead.
        try {
            String defaultCurrency = SharedPreferencesHelper.getDefaultCurrency();
            for (int i = 0; i < currencyListAdapter.getCount(); i++) {
                if (currencyListAdapter.getItem(i).getCurrencyCode().equalsIgnoreCase(defaultCurrency)) {
                    spinnerCurrencies.setSelection(i);
                    break;
                }
            }
        } catch (Exception e) {
            spinnerCurrencies.setSelection(1);
        }

        //highlight saved cb base (365 or 360)
        int daysFormat = SharedPreferencesHelper.getDefaultInterestBaseDays();
        // A stored value other than 365 or 360 leaves both radio buttons unchecked.
        if (daysFormat == 365) {
            cb365.setChecked(true);
        } else if (daysFormat == 360) {
            cb360.setChecked(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so the Rate item is not added twice when the menu is rebuilt.
        menu.clear();
        MenuItem rate = menu.add(0, ACTION_RATE, 0, "Rate");
        rate.setIcon(R.mipmap.ic_rate_small);
        rate.getIcon().setColorFilter(getResources().getColor(R.color.colorOnBackground), PorterDuff.Mode.SRC_IN);
        rate.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Back logs the click, then plays the slide-down exit used by the up button as well.
     */
    @Override
    public void onBackPressed() {
        AnalyticsHelper.logAction(context, "settings", "click_back");
        super.onBackPressed();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
    }

    /**
     * The up button repeats the back behaviour (log, finish, slide down), and the Rate item opens
     * the rate prompt.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AnalyticsHelper.logAction(context, "settings", "click_home");
                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.slide_down);
                return true;
            case ACTION_RATE:
                AnalyticsHelper.logAction(context, "settings", "show_rate");
                ShareAndRateHelper.showRate(context);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
