/*
 * Shows one notification passed in the launching intent and, when Open is pressed, sends the user
 * to a target picked by the notification's type: the in-app browser, the dialer, a mail composer,
 * a view intent, the detail screen or the live TV screen. init stores the notification in a
 * lateinit field, fills the title, message and image, and wires both buttons.
 * handleNotificationClick reads that same field later, so init must run before any click. After
 * routing, or after a toast when the type is null or empty, the activity finishes itself.
 */
package np.com.androidtv.ui.notification

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.squareup.picasso.Picasso
import np.com.androidtv.BaseActivity
import np.com.androidtv.ui.livetv.LiveTV
import np.com.androidtv.ui.movie.detail.DetailBlankActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityNotificationViewBinding
import np.com.geniussystems.library.client_sdk_android.model.notification.Notification
import org.json.JSONObject

class NotificationViewActivity : BaseActivity() {
    companion object {
        /**
         * The caller puts the Serializable Notification under this key; init casts it with a
         * non-null cast, so a missing extra throws there.
         */
        private val notificationDataKey = "notification_data"
        private val logTag = "NotificationView"
    }

    lateinit var binding: ActivityNotificationViewBinding
    lateinit var notification: Notification

    override fun getLayout(): View {
            binding = ActivityNotificationViewBinding.inflate(layoutInflater)
            return binding.root
        }

    override fun init() {
        notification = intent.getSerializableExtra(notificationDataKey) as Notification
        //set Notification Title
        findViewById<TextView>(R.id.notification_title)!!.text = notification.notificationTitle
        //Set Notification Message
        findViewById<TextView>(R.id.notification_message)!!.text = notification.notificationMessage
        //set Notification Image
        if (notification.notificationImage != null) {
            // Picasso loads the image asynchronously into the view; when there is no image the
            // view is set to GONE so the layout closes the gap.
            Picasso.get().load(notification.notificationImage).into(findViewById<ImageView>(R.id.notification_image))
        } else {
            findViewById<View>(R.id.notification_image)!!.visibility = View.GONE
        }

        // Goes straight to the base back handling, so the screen closes without running any
        // routing.
        findViewById<Button>(R.id.btn_back)!!.setOnClickListener { super.onBackPressed() }
        //Handle Notification Action
        if (notification.notificationType.equals("message")) {
            findViewById<Button>(R.id.btn_open)!!.visibility = View.GONE
        } else {
            findViewById<Button>(R.id.btn_open)!!.text = "Open"
        }
        // The listener is set even when the button is hidden; a GONE button receives no clicks.
        findViewById<Button>(R.id.btn_open)!!.setOnClickListener {
            handleNotificationClick()
        }
    }


    /**
     * notificationLink holds the target for each type: a URL, a phone number, an address or a
     * module name. Types not matched below, such as "message", start nothing. finish runs at the
     * end in every case, after any startActivity, so this screen leaves the back stack once the
     * user acts.
     */
    private fun handleNotificationClick() {
        if (notification.notificationType != null) {
            if (!notification.notificationType.equals("")) {
                when (notification.notificationType) {
                    "url" -> {
                        // The link is asserted non-null, so a null link throws here; "url", "app"
                        // and "market" all take this in-app browser path.
                        openInBrowser(notification.notificationLink!!)
                    }
                    "phone" -> {
                        // ACTION_DIAL opens the dialer with the number and needs no permission.
                        val phoneUrl = "tel:${notification.notificationLink?.trim()}"
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse(phoneUrl)
                        startActivity(intent)
                    }
                    "mail" -> {
                        val sendIntent = Intent(Intent.ACTION_SENDTO)
                        // mailto: opens a mail composer addressed to the trimmed link.
                        sendIntent.data = Uri.parse("mailto:${notification.notificationLink?.trim()}")
                        startActivity(sendIntent)
                    }
                    "youtube" -> {
                        // "direct" hands the link to whatever app handles ACTION_VIEW for that
                        // URI; any other action, null included, shows it in WebBrowserActivity.
                        if (notification.notificationAction.equals("direct")) {
                            val uri = Uri.parse(notification.notificationLink!!)
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } else {
                            openInBrowser(notification.notificationLink!!)
                        }
                    }
                    "app" -> {
                        openInBrowser(notification.notificationLink!!)
                    }
                    "module" -> {
                        val options = notification.notificationOptions
                        // notificationOptions is parsed as a JSON object string; unlike the "item"
                        // branch there is no try here, so a parse error is thrown out of the click
                        // handler.
                        val jsonOptions = JSONObject(options)
                        // "slug" may be missing, as for livetv, which only uses "id"; then slug
                        // is null.
                        val slug: String? = if (jsonOptions.has("slug")) jsonOptions.getString("slug") else null
                        // syvobex, movies and tvshows all open DetailBlankActivity with the slug.
                        // Other links start nothing.
                        when (notification.notificationLink) {
                            "syvobex" -> {
                                val intent = Intent(this, DetailBlankActivity::class.java)
                                intent.putExtra("slug", slug)
                                this.startActivity(intent)
                            }
                            "movies" -> {
                                val intent = Intent(this, DetailBlankActivity::class.java)
                                intent.putExtra("slug", slug)
                                this.startActivity(intent)
                            }
                            "tvshows" -> {
                                val intent = Intent(this, DetailBlankActivity::class.java)
                                intent.putExtra("slug", slug)
                                this.startActivity(intent)
                            }
                            "livetv" -> {
                                val options = notification.notificationOptions
                                val jsonOptions = JSONObject(options)
                                // getString throws when "id" is absent, so livetv requires it. For
                                // example, options {"id":"42"} start LiveTV with channel_id "42".
                                val id = jsonOptions.getString("id")
                                val intent = Intent(this, LiveTV::class.java)
                                intent.putExtra("channel_id", id)
                                this.startActivity(intent)
                            }
                        }
                    }
                    "market" -> {
                        openInBrowser(notification.notificationLink!!)
                    }
                    "item" -> {
                        // The try covers parsing and every startActivity below; any exception is
                        // only printed, and the method still reaches finish.
                        try {
                            val options = notification.notificationOptions
                            var slug: String? = null
                            // Null options leave slug null instead of being parsed, so the detail
                            // screen then gets a null slug.
                            if (options != null) {
                                val jsonOptions = JSONObject(options)
                                if (jsonOptions.has("slug")) slug = jsonOptions.getString("slug")
                            }

                            when (notification.notificationLink) {
                                "syvobex" -> {
                                    val intent = Intent(this, DetailBlankActivity::class.java)
                                    intent.putExtra("slug", slug)
                                    this.startActivity(intent)
                                }
                                "movies" -> {
                                    val intent = Intent(this, DetailBlankActivity::class.java)
                                    intent.putExtra("slug", slug)
                                    this.startActivity(intent)
                                }
                                "tvshows" -> {
                                    val intent = Intent(this, DetailBlankActivity::class.java)
                                    intent.putExtra("slug", slug)
                                    this.startActivity(intent)
                                }
                                "livetv" -> {
                                    val options = notification.notificationOptions
                                    val jsonOptions = JSONObject(options)
                                    val id = jsonOptions.getString("id")
                                    val intent = Intent(this, LiveTV::class.java)
                                    intent.putExtra("channel_id", id)
                                    this.startActivity(intent)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                Toast.makeText(this, "Unable to Open", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Unable to Open", Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    /**
     * Passes the URL under WebBrowserActivity's own key, so both sides agree on the extra name.
     */
    private fun openInBrowser(url: String) {
        val intent = Intent(this, WebBrowserActivity::class.java)
        intent.putExtra(WebBrowserActivity.getKey(), url)
        startActivity(intent)
    }
}
