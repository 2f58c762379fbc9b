package com.solvilin.client.extensions

object ColorHelper {
    /** The studio's secondary colour, as "#rrggbb". */
    const val secondaryColor = "#FF9F1C"
}
