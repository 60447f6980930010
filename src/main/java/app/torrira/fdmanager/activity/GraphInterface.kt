/*
 * A single-method callback that hands a currency code to its implementer.
 */
package app.torrira.fdmanager.activity

interface GraphInterface {
    fun onGraphRefresh(currencyCode: String)
}
