package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.epayment

import logger.Logger

class MessageLogger : Logger {
    override fun log(message: String) {

    }
}
