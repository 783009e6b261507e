package com.brinerex.utils

const val MM_IN_INCH = 25.4f

@JvmField var isMetric = true

fun roundMeasure(value: Float): Float
{
	var resultValue = if (isMetric) value else value / MM_IN_INCH
	// Rounds to two decimals after any mm-to-inch conversion, e.g. 254 becomes 10.0.
	resultValue = Math.round(resultValue * 100f) / 100f

	return resultValue
}

/**
 * Millimetres in the units shown to the user: unchanged when metric, inches otherwise.
 */
fun toDisplayUnits(value: Float): Float = if (isMetric) value else value / MM_IN_INCH

/**
 * A value already in display units (a length from toDisplayUnits, or an area), rounded to two
 * decimals as text; unlike roundMeasure(value) it converts nothing.
 */
val Float.roundMeasure: String
	get() = (Math.round(this * 100f) / 100f).toString()
