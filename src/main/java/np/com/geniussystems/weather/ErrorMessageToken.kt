/*
 * Captures the nested generic map type so Gson can deserialize into it.
 */
package np.com.geniussystems.weather

import com.google.gson.reflect.TypeToken

class ErrorMessageToken : TypeToken<Map<String, Map<String, List<String>>>>()
