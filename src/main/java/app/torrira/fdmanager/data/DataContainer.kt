/*
 * Groups four reassignable lists: records, savings, trackings and currency strings. Each list
 * starts empty until a caller assigns it.
 */
package app.torrira.fdmanager.data

import app.torrira.fdmanager.model.Record
import app.torrira.fdmanager.model.SavingModel
import app.torrira.fdmanager.model.Tracking

class DataContainer {
    var records: List<Record> = emptyList()
    var savings: List<SavingModel> = emptyList()
    var trackings: List<Tracking> = emptyList()
    var currencies: List<String> = emptyList()
}
