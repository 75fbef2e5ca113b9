/*
 * Shows the account screen through Compose, inside the app theme and a full-size scaffold, and
 * ends the activity each time the view model's retry flow emits.
 */
package np.com.geniussystems.stb.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import np.com.geniussystems.stb.account.ui.AccountApp
import np.com.geniussystems.stb.account.ui.AppViewModel
import theme.AppTheme

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Created lazily on first access and retained across configuration changes for this activity.
     */
    private val viewModel: AppViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before setContent so content draws behind the system bars; the scaffold's inner
        // padding keeps it clear of them.
        enableEdgeToEdge()
        setContent {
            AppTheme {
                Scaffold(
                    modifier = Modifier.fillMaxSize()
                ) { innerPadding ->
                    AccountApp(
                        "Android",
                        modifier = Modifier.padding(innerPadding)
                    )
                }
            }
        }

        // Close the activity whenever the view model emits on this flow.
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
            viewModel.retryFlow.collect {
                finish()
            }
        }
    }
}
