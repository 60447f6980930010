/*
 * Sums amounts and interest per currency code and turns those sums into display text. Callers add
 * figures with put and then call get, which formats each currency's sums through
 * Util.getFormattedAmount into textTotal and textTotalInterest.
 */
package app.torrira.fdmanager.model

import android.content.Context
import app.torrira.fdmanager.Util
import app.torrira.fdmanager.helper.SharedPreferencesHelper

class Summary(val context: Context) {
    @JvmField
    var total = 0.0
    @JvmField
    var totalInterest = 0.0
    var mapTotal = HashMap<String, Double>()
    var mapTotalInterest = HashMap<String, Double>()
    var mapCurrency = HashMap<String, String>()
    @JvmField
    var next: String? = ""
    var textTotal = "0"
    var textTotalInterest = "0"

    /**
     * For a code already seen, adds to its running sums; otherwise it creates entries in all three
     * maps. For example, put("X", 100.0, 5.0) followed by put("X", 50.0, 1.0) leaves 150.0 and 6.0
     * for X.
     */
    fun put(currencyCode: String, total: Double, totalInterest: Double) {
        try {
            if (mapTotal[currencyCode] != null) {
                mapTotal[currencyCode] = mapTotal[currencyCode]!! + total
                mapTotalInterest[currencyCode] = mapTotalInterest[currencyCode]!! + totalInterest
            } else {
                mapCurrency[currencyCode] = currencyCode
                mapTotal[currencyCode] = total
                mapTotalInterest[currencyCode] = totalInterest
            }
        } catch (_: Exception) {
        }
    }

    fun get() {
        textTotal = ""
        textTotalInterest = ""

        // Entries are paired by position across the three maps' value lists, which relies on the
        // maps holding the same keys.
        val tempTotal = ArrayList(mapTotal.values)
        val tempTotalInterest = ArrayList(mapTotalInterest.values)
        val tempCurrency = ArrayList(mapCurrency.values)
        for (i in tempTotal.indices) {
            if (i != 0) {
                // Interest entries get an HTML break before every one after the first, while
                // totals get a newline after every one except the last.
                textTotalInterest += "<br>"
            }
            textTotal += Util.getFormattedAmount(context,
                tempTotal[i].toString(), tempCurrency[i])
            if (i != tempTotal.size - 1) {
                textTotal += "\n"
            }
            textTotalInterest += Util.getFormattedAmount(context,
                tempTotalInterest[i].toString(), tempCurrency[i])
        }
        // With no entries, textTotal becomes the default currency followed by 0.00, and
        // textTotalInterest stays empty.
        if (tempTotal.size == 0) {
            textTotal = SharedPreferencesHelper.getDefaultCurrency() + "0.00"
        }
    }
}
