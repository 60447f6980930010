/*
 * Looks up a currency's display symbol by matching its code, ignoring case, against the list from
 * Data.getCurrencies. It falls back to "$" when nothing matches or the lookup throws.
 */
package app.torrira.fdmanager;

import android.content.Context;

import app.torrira.fdmanager.data.Data;
import app.torrira.fdmanager.model.CustomCurrency;

import java.util.List;

public class CurrencyUtil {
    public static String getCurrencySymbolByCurrencyCode(Context context, String currencyCode) {
        try {
            List<CustomCurrency> currencies = Data.getCurrencies(context);
            for (CustomCurrency customCurrency : currencies) {
                if (customCurrency.getCurrencyCode().equalsIgnoreCase(currencyCode)) {
                    return customCurrency.getSymbol();
                }
            }
        } catch (Exception e) {
        }

        // Reached both when no code matches and when the lookup throws, since the exception is
        // swallowed.
        return "$";
    }
}
