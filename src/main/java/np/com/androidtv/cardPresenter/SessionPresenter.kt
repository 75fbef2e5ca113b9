/*
 * A leanback presenter that shows one SessionModel per row item. onCreateViewHolder stores the
 * parent's context and uses it to inflate row_current_session_item. onBindViewHolder writes the
 * session's device id into the device_id text view. Unbinding does nothing.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.session.SessionModel

class SessionPresenter : Presenter() {

    private var context: Context?=null

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        context = parent?.context

        // With a null root, the layout params in the row XML's root element are not applied at
        // inflation; the row sets its own params when it adds the view.
        val cardView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate( R.layout.row_current_session_item, null)

        return Presenter.ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        // The item must be a SessionModel; any other type throws ClassCastException here.
        val execelSession = item as SessionModel


        val innerView = viewHolder!!.view
        val logoView: ImageView=innerView.findViewById<ImageView>(R.id.session_logo)!!

        val mDeviceId: TextView = innerView.findViewById<TextView>(R.id.device_id)!!
        mDeviceId.text = execelSession.deviceId

    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {

    }


}
