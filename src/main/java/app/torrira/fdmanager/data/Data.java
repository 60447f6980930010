package app.torrira.fdmanager.data;

import android.content.Context;

import app.torrira.fdmanager.FileUtil;
import app.torrira.fdmanager.model.CustomCurrency;
import app.torrira.fdmanager.model.TenureType;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Data {

    // tenureType: 0 = days, 1 = months, 2 = years, as in Util.addTenureToCalendar
    private static final String[] TENURE_TYPES = {"Day", "Month", "Year"};

    private static List<CustomCurrency> currencies;

    /**
     * Parsed once from assets/currencies.json, then shared; callers copy it before changing it.
     */
    public static synchronized List<CustomCurrency> getCurrencies(Context context) {
        if (currencies == null) {
            currencies = new Gson().fromJson(FileUtil.loadJSONFromAsset(context),
                    new TypeToken<List<CustomCurrency>>() {}.getType());
        }
        return currencies;
    }

    public static List<TenureType> getTenureTypeList() {
        List<TenureType> list = new ArrayList<>();
        for (int i = 0; i < TENURE_TYPES.length; i++) {
            list.add(new TenureType(i, i, TENURE_TYPES[i] + "s"));
        }
        return list;
    }

    /**
     * Singular for a tenure of 1, e.g. "1 Month" but "12 Months" and "90 Days".
     */
    public static String getTenureTypeDesc(int tenureType, int tenure) {
        return TENURE_TYPES[tenureType] + (tenure == 1 ? "" : "s");
    }
}
