/*
 * Holds composable icon lambdas in an object, so each lambda is created once and shared. @JvmField
 * exposes them as plain fields for use as slot content. addIcon, chevronRightIcon and favoriteIcon
 * tint with the theme's onPrimary color, so they suit content drawn on primary-colored surfaces.
 */
package app.torrira.fdmanager.activity

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.torrira.fdmanager.R

@Suppress("ktlint:standard:property-naming", "ktlint:standard:max-line-length", "ktlint:standard:class-naming")
object LandingActivityComposableSingletons {
    @JvmField
    val addIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_add_24),
            contentDescription = "Add",
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }

    @JvmField
    val chevronRightIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_chevron_right_24),
            contentDescription = "Add",
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }

    /**
     * Uses a built-in Material vector rather than a drawable resource, unlike the other icons
     * here.
     */
    @JvmField
    val favoriteIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Favorite,
            contentDescription = "Localized description",
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }

    /**
     * Same drawable as addIcon but with no tint argument, so Icon applies its own default tint
     * instead of onPrimary.
     */
    @JvmField
    val untintedAddIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_add_24),
            contentDescription = "Add",
        )
    }
}
