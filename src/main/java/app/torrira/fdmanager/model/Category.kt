/*
 * Holds one category entry; each instance gets its own random UUID unless one is passed in.
 */
package app.torrira.fdmanager.model

import java.util.UUID

data class Category (
        val id: UUID = UUID.randomUUID(),

        var desc :String = "",
        var value :String = "",
        var isDebt :Boolean = false
)
