/*
 * Static helpers over three SharedPreferences files: "nettv_startup", "nettv" and "PRE_MOVIES".
 * Each KeyEnum-keyed method uses "PRE_MOVIES" and stores its value under the enum constant's name,
 * while the String-keyed methods read the other two files. Dates are stored as text through the
 * shared dateFormat, so reading and writing must agree on the pattern. Writes go through apply,
 * which updates memory at once and saves to disk in the background.
 */
package np.com.geniussystems.tv.service.purchaselib.utils

import android.content.Context
import android.content.SharedPreferences
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

internal class PrefUtils {
    internal enum class KeyEnum {
        PREF_TRY_VOUCHER, PREF_TRY_VOUCHER_LATEST_DATE, PREF_TRY_SMS
    }

    companion object {
        /**
         * Shared by putDatePref and getDatePref; changing or reassigning this pattern makes date
         * strings saved under the old one throw ParseException when read.
         */
        var dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        @Suppress("SameParameterValue")
        fun getBooleanPref(context: Context, key: String, defaultValue: Boolean): Boolean {
            return context.getSharedPreferences(
                "nettv_startup",
                Context.MODE_PRIVATE
            ).getBoolean(key, defaultValue)
        }

        @Suppress("SameParameterValue")
        fun getDatePref(context: Context, key: KeyEnum): Date {
            val prefs = context.getSharedPreferences(
                "PRE_MOVIES",
                Context.MODE_PRIVATE
            )
            // When the key is absent, the current time is formatted and parsed back, so the result
            // is now with milliseconds dropped.
            val defaultValue = dateFormat.format(Date())
            val dateString = prefs.getString(key.name, defaultValue)
            return dateFormat.parse(dateString)
        }

        /**
         * Returns null when no code has been stored.
         */
        fun getHotelSecretCode(context: Context): String? {
            return context.getSharedPreferences("nettv_startup", Context.MODE_PRIVATE)
                .getString("HOTEL_SECRET_CODE", null)
        }

        fun getIntPref(context: Context, key: String, defaultValue: Int): Int {
            return context.getSharedPreferences("nettv", Context.MODE_PRIVATE)
                .getInt(key, defaultValue)
        }

        @Suppress("SameParameterValue")
        fun getIntEnumPref(context: Context, key: KeyEnum): Int {
            return context.getSharedPreferences(
                "PRE_MOVIES",
                Context.MODE_PRIVATE
            ).getInt(key.name, 0)
        }

        @Suppress("SameParameterValue")
        fun getStringPref(context: Context, key: String, defaultValue: String): String? {
            return context.getSharedPreferences("nettv", Context.MODE_PRIVATE)
                .getString(key, defaultValue)
        }

        @Suppress("SameParameterValue")
        fun putDatePref(context: Context, key: KeyEnum, value: Date) {
            val prefs = context.getSharedPreferences("PRE_MOVIES", Context.MODE_PRIVATE)
            val prefEditor: SharedPreferences.Editor = prefs.edit()
            prefEditor.putString(key.name, dateFormat.format(value))
            prefEditor.apply()
        }

        /**
         * Besides writing the int under key, this always stamps PREF_TRY_VOUCHER_LATEST_DATE with
         * the current time, whichever key is passed.
         */
        fun putIntPrefAndDate(context: Context, key: KeyEnum, value: Int) {
            val prefs = context.getSharedPreferences("PRE_MOVIES", Context.MODE_PRIVATE)
            val prefEditor: SharedPreferences.Editor = prefs.edit()
            prefEditor.putInt(key.name, value)
            // Uses its own editor, which is applied before the int below, so the date is saved
            // first.
            putDatePref(context, KeyEnum.PREF_TRY_VOUCHER_LATEST_DATE, Date())
            prefEditor.apply()
        }

        @Suppress("SameParameterValue")
        fun putIntPref(context: Context, key: KeyEnum, value: Int) {
            val prefs = context.getSharedPreferences("PRE_MOVIES", Context.MODE_PRIVATE)
            val prefEditor: SharedPreferences.Editor = prefs.edit()
            prefEditor.putInt(key.name, value)
            prefEditor.apply()
        }
    }
}
