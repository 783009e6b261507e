/*
 * Four side flags, top, left, bottom and right, each true by default.
 */
package com.brinerex.viewer.geometries

data class RoundConfig(val top: Boolean = true,
                       val left: Boolean = true,
                       val bottom: Boolean = true,
                       val right: Boolean = true)
