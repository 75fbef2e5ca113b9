package np.com.geniussystems.stb.account.ui.epayment

import w9.a_2

class MessageLogger : a_2 {
    override fun a(message: String) {
    }
}
