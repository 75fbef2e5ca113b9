/*
 * Holds one process-wide mutable label string, empty until something assigns it.
 */
package app.errors

object LabelHolder {

    var label: String = ""
}
