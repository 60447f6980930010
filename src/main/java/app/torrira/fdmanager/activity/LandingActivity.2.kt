package app.torrira.fdmanager.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Divider
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.torrira.fdmanager.R
import app.torrira.fdmanager.Util
import app.torrira.fdmanager.data.DataContainer
import app.torrira.fdmanager.model.Category

import kotlinx.coroutines.launch

@Composable
fun ItemList(
    dataContainer: DataContainer,
    categories: List<Category>,
    currencyDesc: String
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)
        .padding(16.dp)
    ) {
        Text(text = "Your $currencyDesc portfolio", style = MaterialTheme.typography.bodySmall)

        Spacer(modifier = Modifier.height(8.dp))

        LazyColumn {
            itemsIndexed(categories) {
                    index, item ->
                Item(dataContainer, item, currencyDesc)

                // Separator between entries, skipped after the last one
                if (index != categories.size - 1) {
                    Divider(modifier = Modifier
                        .fillMaxWidth()
                        .alpha(0.33f),
                        color = Color(0xFF151519),
                        thickness = 2.dp
                    )

                    Divider(modifier = Modifier
                        .fillMaxWidth()
                        .alpha(0.33f),
                        color = Color(0xFF393945),
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

@Composable
fun Item(
    dataContainer: DataContainer,
    category: Category,
    currencyDesc: String
) {
    val context = LocalContext.current
    // Assumes the composition's Context is the hosting Activity; any other Context throws
    // ClassCastException here.
    val activity = context as Activity
    // Only deposits and savings are backed by data; other categories are dimmed
    var isActive = false

    // Category is chosen by substring of desc, so "deposits" is checked before "savings"; a desc
    // holding both words is treated as deposits.
    val balance = if (category.desc.contains("deposits")) {
        isActive = true

        // Sums every record whose currencyCode equals currencyDesc exactly; an empty list or no
        // match yields 0.0. Example: amounts "100.50" and "20" give 120.5, passed on as "120.5".
        var bal = 0.0
        for (model in dataContainer.records) {
            if (model.currencyCode == currencyDesc) {
                bal += model.amount.toDouble()
            }
        }

        // The Double is formatted through its toString, so very large or small sums reach the
        // formatter in exponent form, such as "1.0E7".
        Util.getFormattedAmount(context, bal.toString(), currencyDesc)
    } else if (category.desc.contains("savings")) {
        isActive = true

        var bal = 0.0
        for (model in dataContainer.savings) {
            if (model.currencyCode == currencyDesc) {
                bal += model.amount.toDouble()
            }
        }

        Util.getFormattedAmount(context, bal.toString(), currencyDesc)
    } else Util.getFormattedAmount(context, "0.00", currencyDesc)


    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top  = 8.dp, bottom = 8.dp)
            .alpha(if (isActive) 1f else 0.33f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = category.desc, color = MaterialTheme.colorScheme.onBackground,style = MaterialTheme.typography.bodyMedium)

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = balance,
                modifier = Modifier.padding(end = 16.dp),
                color = if (category.isDebt) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )

            FloatingActionButton(
                onClick = {
                    if (category.desc.contains("deposits")) {
                        val intent = Intent(context, AddActivity::class.java)
                        // Request code 0 is shared by every launch in this file, so a result
                        // handler cannot tell which screen returned.
                        activity.startActivityForResult(intent, 0)
                        // overridePendingTransition must follow startActivityForResult to apply to
                        // that transition.
                        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_anim)
                    } else if (category.desc.contains("savings")) {
                        val intent = Intent(context, AddSavingActivity::class.java)
                        activity.startActivityForResult(intent, 0)
                        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_anim)
                    }
                },
                modifier = Modifier
                    .height(32.dp)
                    .width(40.dp),
                shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                elevation = FloatingActionButtonDefaults.elevation(4.dp, 4.dp)
            ) { }

            FloatingActionButton(
                onClick = {
                    var intent = Intent()
                    if (category.desc.contains("deposits")) intent = Intent(context, MainActivity::class.java)
                    else if (category.desc.contains("savings")) intent = Intent(context, SavingActivity::class.java)

                    try {
                        // Any exception from starting the activity is discarded, including
                        // ActivityNotFoundException.
                        activity.startActivityForResult(intent, 0)
                        activity.overridePendingTransition(R.anim.right_in, R.anim.no_anim)
                    } catch (e: Exception) { }
                },
                modifier = Modifier
                    .height(32.dp)
                    .width(40.dp),
                shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                elevation = FloatingActionButtonDefaults.elevation(4.dp, 4.dp)
            ) { }
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun BottomSheet(
    state: ModalBottomSheetState
) {
    val context = LocalContext.current
    val activity = context as Activity
    // Only index 0, "Deposits", reacts to a click; the other entries do nothing.
    val items = arrayOf("Deposits", "Investments", "Savings", "Debts")
    val scope = rememberCoroutineScope()


    ModalBottomSheetLayout(
        sheetContent = {
            LazyColumn (
                modifier = Modifier.background(MaterialTheme.colorScheme.background)
            ) {
                // Rows are labeled with their zero-based index, so "Deposits" appears as "0
                // Deposits".
                items(items.size) { index ->
                    val item = items[index]
                    ListItem(
                        text = { Text(index.toString() + " " + item, color = MaterialTheme.colorScheme.onPrimary) },
                        icon = { },
                        modifier = Modifier.clickable {
                            if (index == 0) {
                                val intent = Intent(context, AddActivity::class.java)
                                activity.startActivityForResult(intent, 0)
                                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_anim)
                            }
                        }
                    )
                }
            }
        },
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        ) {

        Row (
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom,
        ) {
            androidx.compose.material.FloatingActionButton(
                onClick = {
                    scope.launch {
                        state.show()
                    }
                },
                modifier = Modifier.size(48.dp),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = MaterialTheme.colorScheme.secondary
            ) { }
        }
    }
}
