/*
 * Pairs an id with a tenure count and a label; the no-arg constructor leaves zeros and null.
 */
package app.torrira.fdmanager.model

class Tenure {
    @JvmField
    var id = 0
    var tenure = 0
    @JvmField
    var desc: String? = null

    constructor() {}
    constructor(id: Int, tenure: Int, desc: String?) {
        this.id = id
        this.tenure = tenure
        this.desc = desc
    }
}
