/*
 * Pairs an id with a tenure type value and its label; @JvmField exposes id and desc as plain Java
 * fields.
 */
package app.torrira.fdmanager.model

class TenureType {
    @JvmField
    var id = 0
    var tenureType = 0
    @JvmField
    var desc: String? = null

    constructor() {}
    constructor(id: Int, tenureType: Int, desc: String?) {
        this.id = id
        this.tenureType = tenureType
        this.desc = desc
    }
}
