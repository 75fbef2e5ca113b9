/*
 * Keeps launcher state in one private SharedPreferences file through Context extension helpers,
 * storing lists and user details as JSON text made by Gson. Each save method serializes its value
 * and passes it to putString. The matching getter reads that text back with an empty-string
 * default and parses it with a TypeToken, returning an empty list when nothing usable is stored.
 * Every helper reopens the same file by name, so a write from one call is seen by later reads, and
 * clearPreferences removes all of these keys at once.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import np.com.geniussystems.library.client_sdk_android.model.DynamicMenuItems
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.BannerImageModel

internal object PreferenceHelper {

    fun Context.putString(key: String, value: String?) {
        val sharedPreferences = getSharedPreferences("smart_tv_launcher_data_pref", Context.MODE_PRIVATE)
        val preferencesEditor = sharedPreferences!!.edit()
        preferencesEditor.putString(key, value)
        // apply changes the in-memory copy at once and writes to disk in the background, so a
        // following getString2 already sees the value; passing a null value removes the key.
        preferencesEditor.apply()
    }

    fun Context.putInt(key: String, value: Int) {
        val sharedPreferences = getSharedPreferences("smart_tv_launcher_data_pref", Context.MODE_PRIVATE)
        val preferencesEditor = sharedPreferences!!.edit()
        preferencesEditor.putInt(key, value)
        preferencesEditor.apply()
    }

    fun Context.putBoolean(key: String, value: Boolean) {
        val sharedPreferences = getSharedPreferences("smart_tv_launcher_data_pref", Context.MODE_PRIVATE)
        val preferencesEditor = sharedPreferences!!.edit()
        preferencesEditor.putBoolean(key, value)
        preferencesEditor.apply()
    }

    fun Context.getString2(key: String, defValue: String): String? {

        return getSharedPreferences("smart_tv_launcher_data_pref", Context.MODE_PRIVATE)
            .getString(key, defValue)
    }

    fun Context.getInt2(key: String, defValue: Int): Int {
        return getSharedPreferences("smart_tv_launcher_data_pref", Context.MODE_PRIVATE).getInt(key, defValue)

    }

    fun Context.getBoolean2(key: String, defValue: Boolean): Boolean {
        return getSharedPreferences("smart_tv_launcher_data_pref", Context.MODE_PRIVATE).getBoolean(key, defValue)

    }

    fun Context.clearPreferences() {
        val sharedPreferences = getSharedPreferences("smart_tv_launcher_data_pref", Context.MODE_PRIVATE)
        val preferenceEditor = sharedPreferences!!.edit()
        // Removes every key in the file, including the menu, banner, customization list and user
        // details.
        preferenceEditor.clear()
        preferenceEditor.apply()
    }

    fun Context.saveDynamicMenu(value: List<DynamicMenuItems>) {
        try {
            putString("smart_tv_dynamic_menu", Gson().toJson(value))
        } catch (e: Exception) {
        }
    }


    fun Context.getDynamicMenuResponse(): List<DynamicMenuItems> {
        // A missing key yields an empty string, which Gson parses to null, so the method falls
        // through to the empty list; malformed JSON is not caught here and throws.
        this.getString2("smart_tv_dynamic_menu", "")?.let {
            val data: List<DynamicMenuItems>? =
                Gson().fromJson(it, object : TypeToken<List<DynamicMenuItems>>() {}.type)
            data?.let {
                return it
            }
        }

        return arrayListOf()

    }



    fun Context.getBannerResponse(): List<BannerImageModel> {

        this.getString2("smart_tv_banner_response", "")?.let {
            val data: List<BannerImageModel>? =
                Gson().fromJson(it, object : TypeToken<List<BannerImageModel>>() {}.type)
            data?.let {
                return it
            }
        }
        return arrayListOf()
    }


    fun Context.getHomeItemsRemovedCategory(): List<String> {
        this.getString2("smart_tv_channel_customization_data_list", "")?.let {
            val data: List<String>? =
                Gson().fromJson(it, object : TypeToken<List<String>>() {}.type)
            data?.let {
                return it
            }
        }
        return arrayListOf()
    }

    /**
     * Reads the whole stored list, changes it and writes it all back; adding a value already
     * present stores a second copy, and removing one drops only its first occurrence.
     */
    fun Context.saveHomeItemsRemovedCategory(value: String, remove: Boolean = false) {
        val existingUidList: MutableList<String> =
            getString2("smart_tv_channel_customization_data_list", "")?.let {
                Gson().fromJson<MutableList<String>>(it, object : TypeToken<List<String>>() {}.type)
            } ?: arrayListOf()
        if(remove){
            existingUidList.remove(value)
        }else{
            existingUidList.add(value)
        }

        putString("smart_tv_channel_customization_data_list", Gson().toJson(existingUidList))
    }

    fun Context.saveBannerResponse(list: List<BannerImageModel>?) {
        // A null list is written as the JSON text null, which getBannerResponse parses back to
        // null and turns into an empty list.
        try {
            putString("smart_tv_banner_response", Gson().toJson(list))
        }catch (e:Exception){

        }
    }

    fun Context.saveUserDetails(userDetail: UserDetailModel?) {
        try {
            putString("smart_tv_user_details", Gson().toJson(userDetail))
        }catch (e:Exception){

        }
    }

}
