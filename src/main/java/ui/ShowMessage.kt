package ui

import android.view.View
import app.ui2.ToastHelper

/**
 * Shows a message over the screen that holds this view (ToastHelper's toast; length as Toast's).
 */
fun View.showMessage(message: CharSequence, length: Int) = ToastHelper.showMessage(this, message, length)
