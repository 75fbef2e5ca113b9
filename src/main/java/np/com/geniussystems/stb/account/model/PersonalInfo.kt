/*
 * Holds a user's profile fields as non-null strings and lays them out as display rows, putting a
 * dash in place of any blank value.
 */
package np.com.geniussystems.stb.account.model

import androidx.annotation.Keep

@Keep
data class PersonalInfo(
    val fullName: String,
    val username: String,
    val phoneNo: String,
    val email: String,
    val website: String,
    val city: String,
    val district: String,
    val province: String,
    val country: String,
    val address: String
) {
    fun getInfoRowValues(): List<List<String>> {
        // Any empty or whitespace-only field becomes "-", so an address of "   " shows as "-".
        val safeName = fullName.takeIf { it.isNotBlank() } ?: "-"
        val safePhone = phoneNo.takeIf { it.isNotBlank() } ?: "-"
        val safeEmail = email.takeIf { it.isNotBlank() } ?: "-"
        val safeWebsite = website.takeIf { it.isNotBlank() } ?: "-"
        val safeCity = city.takeIf { it.isNotBlank() } ?: "-"
        val safeDistrict = district.takeIf { it.isNotBlank() } ?: "-"
        val safeProvince = province.takeIf { it.isNotBlank() } ?: "-"
        val safeCountry = country.takeIf { it.isNotBlank() } ?: "-"
        val safeAddress = address.takeIf { it.isNotBlank() } ?: "-"

        // Builds four rows of three, one, three and two cells; username appears in none of them.
        return listOf(
            listOf(safeName, safePhone, safeEmail),
            listOf(safeWebsite),
            listOf(safeCity, safeDistrict, safeProvince),
            listOf(safeCountry, safeAddress)
        )
    }
}
