/*
 * Room calls these pairs to turn provider, genre-list and rating values into JSON strings and
 * back; a null value maps to a null column in both directions.
 */
package np.com.geniussystems.android.stb.nettvprime.data.db

import androidx.room.TypeConverter
import app.syvobex.SyvoBexItemProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Rated

/**
 * Stores the watch-history columns that are objects or lists as JSON text.
 */
class AppTypeConverters {
    /**
     * One Gson per converter instance, shared by all six methods.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromProvider(provider: SyvoBexItemProvider?): String? = provider?.let { gson.toJson(it) }

    @TypeConverter
    fun toProvider(value: String?): SyvoBexItemProvider? =
        value?.let { gson.fromJson(it, SyvoBexItemProvider::class.java) }

    @TypeConverter
    fun fromGenres(genres: List<String>?): String? = genres?.let { gson.toJson(it) }

    /**
     * The TypeToken keeps the List<String> element type that erasure would otherwise lose.
     */
    @TypeConverter
    fun toGenres(value: String?): List<String>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }

    @TypeConverter
    fun fromRated(rated: Rated?): String? = rated?.let { gson.toJson(it) }

    @TypeConverter
    fun toRated(value: String?): Rated? = value?.let { gson.fromJson(it, Rated::class.java) }
}
