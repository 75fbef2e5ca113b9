/*
 * Shows the subscriber's personal details as a scrolling column: a bold full name, a grey
 * username, then rows of labelled fields. Subscriber data comes from the activity-scoped
 * AppViewModel, and each non-null model it emits is passed to this screen's InfoViewModel through
 * updatePersonalInfo. The screen then renders whatever personalInfo holds. Labels are matched to
 * values only by position, using a fixed table of string resources.
 */
package np.com.geniussystems.stb.account.ui.screen.personal_information

import androidx.activity.ComponentActivity
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import np.com.geniussystems.stb.account.R
import np.com.geniussystems.stb.account.ui.AppViewModel
import np.com.geniussystems.stb.account.ui.component.InformationField
import dpad.handleKeyEvents
import dimens.scaledDp
import dimens.scaledWidthDp
import theme.appTypography

@Composable
fun PersonalInformationScreen(
    modifier: Modifier,
) {
    // InfoViewModel gets the default owner, while AppViewModel is given the activity as owner, so
    // every screen in the same activity shares that instance.
    val viewModel = hiltViewModel<InfoViewModel>()
    val context = LocalContext.current
    // The local context must itself be a ComponentActivity for this cast to succeed.
    val activity = context as ComponentActivity
    val appViewModel = hiltViewModel<AppViewModel>(activity)

    val personalInfo = viewModel.personalInfo.collectAsState()
    val subscriberDetailModel = appViewModel.subscriberDetailFlow.collectAsState()

    val interactionSource = remember {  MutableInteractionSource() }
    // Outer index is the row and inner index is the position within that row. Both must line up
    // with the order of getInfoRowValues: the value at row 2, position 1 gets R.string.district.
    val personalInfoTitles = remember {
        listOf(
            listOf(R.string.mobile_number, R.string.email, R.string.phone_number,),
            listOf(R.string.address,),
            listOf(R.string.province, R.string.district, R.string.municipality,),
            listOf(R.string.customer_id, R.string.registered_date),
        )
    }
    // Keyed on the emitted model, so the effect reruns whenever the subscriber detail changes. A
    // null emission is skipped, leaving the previous personalInfo in place.
    LaunchedEffect(subscriberDetailModel.value) {
        subscriberDetailModel.value?.let { detailModel ->
            viewModel.updatePersonalInfo(detailModel)
        }
    }

    // Being focusable lets the column receive remote key events. The first handler opens the
    // AppViewModel dialog, and the other handlers, including back, do nothing.
    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .focusable(interactionSource = interactionSource)
            // Remote key handling: only the left key does something on this screen
            .handleKeyEvents(
                { appViewModel.showDialog() },
                { },
                onBack = { },
            ),
        contentPadding = PaddingValues(top = 96.scaledDp()),
        verticalArrangement = Arrangement.spacedBy(4.scaledDp()),
    ) {
        item {
            // Both header texts fall back to an empty string until personalInfo is set.
            Text(
                text = personalInfo.value?.fullName ?: "",
                modifier = Modifier.padding(bottom = 4.scaledDp()),
                style = appTypography().title.copy(fontWeight = FontWeight.Bold),
            )
        }
        item {
            Text(
                text = personalInfo.value?.username ?: "",
                modifier = Modifier
                    .padding(bottom = 16.scaledDp()),
                color = Color.Gray,
                style = appTypography().subtitle.copy(fontWeight = FontWeight.Normal),
            )
        }
        // No field rows are emitted while personalInfo is null. Each value row becomes its own
        // lazy item.
        personalInfo.value?.getInfoRowValues()?.forEachIndexed { rowIndex, list ->
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = 16.scaledDp(),
                        ),
                    horizontalArrangement = Arrangement.spacedBy(16.scaledWidthDp())
                ) {
                    list.forEachIndexed { listIndex, s ->
                        InformationField(
                            label = personalInfoTitles.getOrNull(rowIndex)?.getOrNull(listIndex)?.let {  stringResource(it) } ?: "",
                            content = s,
                        )
                    }
                }
            }
        }
    }
}
