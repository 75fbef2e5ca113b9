package activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Вариант [ActivityResultContract], который запускает переданный интент как есть и
 * отдает [ActivityResult] с кодом результата и интентом.
 */
public class IntentResultContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        // The caller's intent is launched unchanged, and context is not used.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // Every result code, including cancellation, is passed through. The intent may be null.
        return ActivityResult(resultCode, intent)
    }

    public companion object
}
