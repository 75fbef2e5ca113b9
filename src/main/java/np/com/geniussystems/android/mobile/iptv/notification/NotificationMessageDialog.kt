/*
 * Shows an incoming notification as an alert dialog on top of a bare activity, taking title,
 * message, type and options from the launching intent. The positive button is offered for every
 * type except "message" and forwards the same intent to NotificationActionJobIntent. Cancelling or
 * dismissing the dialog finishes the activity.
 */
package np.com.geniussystems.android.mobile.iptv.notification

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.JobIntentService

import np.com.geniussystems.android.mobile.iptv.databinding.ActivityMyAlertDialogBinding
import np.com.geniussystems.android.mobile.iptv.databinding.NotificationAlertDailogBinding

import org.json.JSONObject

class NotificationMessageDialog : AppCompatActivity() {
    lateinit var binding: ActivityMyAlertDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyAlertDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)

        val dialogLayout = NotificationAlertDailogBinding.inflate(layoutInflater)
        builder.setView(dialogLayout.root)


        // The positive button label comes from the "label" field of the options JSON, "YES" otherwise
        var buttontitle: String
        if (intent.hasExtra("notification_options")) {

            if(intent.getStringExtra("notification_options").isNullOrEmpty()){
                buttontitle = "YES"

            } else if(intent.getStringExtra("notification_options") == "[]"){
                buttontitle = "YES"
            }else{
            // Example: {"label":"Watch now"} gives "Watch now"; a JSON array, invalid text or an
            // object with no label makes the parse or getString throw, and the label falls back to
            // "YES".
            try {
                val jsonObject = JSONObject(intent.getStringExtra("notification_options") ?: "")
                buttontitle = jsonObject.getString("label")
            }catch (e :Exception){
                buttontitle = "YES"
            }
        }
        }else{
            buttontitle = "YES"
        }
        dialogLayout.messageText.text = intent.getStringExtra("notification_message")
        dialogLayout.titleText.text = intent.getStringExtra("notification_title")


        this.intent.toString()
        // A missing type reads as null, which is not "message", so such notifications also get the
        // positive button.
        if(intent.getStringExtra("notification_type")!="message"){

        builder.setPositiveButton("$buttontitle") { dialog, which ->
                this.intent.putExtra("notification_clicked", false)
            JobIntentService.enqueueWork(this, NotificationActionJobIntent::class.java, 0, this.intent!!)
                dialog.dismiss()
                finish()

        }}
        val negativeLabel = if (intent.getStringExtra("notification_type") == "message") "Ok" else "Cancel"



        builder.setNegativeButton(negativeLabel) { dialog, which ->
                dialog.dismiss()
                intent = null
        }

        // Cancelling (back press or outside touch) and any dismissal both call finish, so closing
        // the dialog by any route also ends the activity.
        builder.setOnCancelListener { dialog ->
            finish()


        }

        builder.setOnDismissListener { dialog ->
            finish()


        }
        val dialog = builder.create()
        dialog.show()
    }


}
