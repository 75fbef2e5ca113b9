package np.com.geniussystems.android.stb.networkcall.data.model.btbn

import androidx.annotation.Keep
import java.io.Serializable

//Response model of the Btbn


@Keep
data class BtbnModel(
    val services: List<Service>
) : Serializable
