package com.jaldarix.androidtvprogramguide.item

/** The program a guide schedule carries: its id, a description and one extra line (e.g. "Starts at 14:30"). */
data class SimpleProgram(
    val id: String,
    val description: String,
    val extra: String
)
