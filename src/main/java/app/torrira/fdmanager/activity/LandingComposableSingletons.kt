/*
 * Shares one add-icon composable lambda, created once in this object and exposed as a field. It
 * passes no tint, so Icon uses its default color.
 */
package app.torrira.fdmanager.activity

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.torrira.fdmanager.R

@Suppress("ktlint:standard:property-naming", "ktlint:standard:max-line-length", "ktlint:standard:class-naming")
object LandingComposableSingletons {
    @JvmField
    val addIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_add_24),
            contentDescription = "Add",
        )
    }
}
