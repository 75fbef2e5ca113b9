/*
 * Pairs a program's slug with its numeric id; no JSON key mapping is declared.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep

@Keep
data class ProgramRecords(var programSlug : String, var programId: Long)
