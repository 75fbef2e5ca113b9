/*
 * Turns a SubscriberDetailModel into a flat PersonalInfo and publishes it through a StateFlow,
 * which stays null until updatePersonalInfo is first called. It also holds a single FocusRequester
 * for the screen, shared through focusRequesterRef.
 */
package np.com.geniussystems.stb.account.ui.screen.personal_information

import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.stb.account.model.PersonalInfo

@HiltViewModel
class InfoViewModel @Inject constructor() : ViewModel() {

    private var _personalInfo = MutableStateFlow<PersonalInfo?>(null)
    val personalInfo: StateFlow<PersonalInfo?>
        get() = _personalInfo

    private val focusRequester = FocusRequester()

    val focusRequesterRef = focusRequester

    fun updatePersonalInfo(model: SubscriberDetailModel) {
        // Each call replaces the whole value, and the nullable text fields below become empty
        // strings rather than null.
        _personalInfo.value = PersonalInfo(
            fullName = buildString {
                // A null first name adds nothing, and a middle name is added with its leading
                // space only when non-empty, so fname "A", mname "" and lname "B" give "A B" with
                // no double space.
                append(model.details.fname ?: "")
                model.details.mname?.takeIf { it.isNotEmpty() }?.let {
                    append(" ").append(it)
                }
                append(" ").append(model.details.lname)
            },
            username = model.username,
            // Fall back to the phone number, then to a dash
            phoneNo = model.details.mobileNo?.takeIf { it.isNotEmpty() }
                ?: model.details.phoneNo?.takeIf { it.isNotEmpty() }
                ?: "-",
            email = model.email ?: "",
            website = model.details.website ?: "",
            city = model.details.city ?: "",
            district = model.details.district ?: "",
            province = model.details.provinceInfo?.name ?: "",
            country = model.details.countryInfo?.name ?: "",
            address = model.details.address ?: ""
        )
    }
}
