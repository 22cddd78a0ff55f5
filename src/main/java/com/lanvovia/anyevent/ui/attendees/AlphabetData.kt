/*
 * Holds one alphabet entry with its position and whether it can be selected.
 */
package com.lanvovia.anyevent.ui.attendees

data class AlphabetData(
    val name: String,
    val position: Int,
    val isSelectable: Boolean
)
