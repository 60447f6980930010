/*
 * Describes a currency that Gson can serialize and deserialize; each property maps to the
 * capitalized JSON key named in its SerializedName annotation.
 */
package app.torrira.fdmanager.model

import com.google.gson.annotations.SerializedName

class CustomCurrency {
    @SerializedName("DisplayName")
    var displayName: String?=null

    @SerializedName("CurrencyCode")
    var currencyCode: String=""

    @SerializedName("Symbol")
    var symbol: String?=null

    @SerializedName("FractionDigits")
    var fractionDigits = 0

    /**
     * The no-arg constructor lets Gson create an instance with these defaults before it fills in
     * the fields.
     */
    constructor() {}
    constructor(displayName: String?, currencyCode: String, symbol: String?, fractionDigits: Int) {
        this.displayName = displayName
        this.currencyCode = currencyCode
        this.symbol = symbol
        this.fractionDigits = fractionDigits
    }
}
