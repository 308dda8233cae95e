/*
 * Single-method callback for a selected position; because it is a fun interface, a lambda can
 * stand in for it.
 */
package app.common

fun interface PositionListener {

    fun onPositionSelected(position: Int)

}
