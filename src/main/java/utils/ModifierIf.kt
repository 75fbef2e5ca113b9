package utils

import androidx.compose.ui.Modifier

/** Adds the given modifier only while the condition holds. */
fun Modifier.ifElse(condition: Boolean, modifier: Modifier): Modifier =
    if (condition) this.then(modifier) else this
