/*
 * Gson deserializer that builds a WalletInfoWrapper from the shape of the wallet JSON. A JSON
 * object is passed back through the context as a WalletModel and wrapped in ValidWallet. A JSON
 * string becomes an ErrorMessage that carries that text.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.wallet

import androidx.annotation.Keep

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

@Keep
class WalletInfoWrapperDeserializer : JsonDeserializer<WalletInfoWrapper> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): WalletInfoWrapper {
        var result: WalletInfoWrapper? = null

        when {
            json.isJsonObject -> {
                result = WalletInfoWrapper.ValidWallet(
                    context.deserialize(json, WalletModel::class.java)
                )
            }
            json.isJsonPrimitive && json.asJsonPrimitive.isString -> {
                result = WalletInfoWrapper.ErrorMessage(
                    json.asString
                )
            }
        }
        // Arrays, numbers and booleans match neither branch, so they get the default error
        // message.
        return result ?: WalletInfoWrapper.ErrorMessage(
            "Your account is not connected to E-wallet yet"
        )
    }
}
