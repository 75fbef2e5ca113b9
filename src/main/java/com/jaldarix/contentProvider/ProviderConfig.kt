package com.jaldarix.contentProvider

import android.net.Uri

/**
 * A convenience object to define configuration
 */
object ProviderConfig {

    /**
     * The authority for channels/program contract
     */
    val authority = "com.jaldarix.atvmoviescontentprovider"

    /**
     * Both URIs embed authority, so changing authority changes both.
     */
    val channelsUri: Uri = Uri.parse("content://$authority/channels")

    val programsUri: Uri = Uri.parse("content://$authority/programs")
    private val channelsPath = "channels"

    /**
     * The key for saving first run
     */
    val firstRunKey = "is_first_run_content_provider"
}
