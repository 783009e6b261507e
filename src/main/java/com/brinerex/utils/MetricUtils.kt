package com.brinerex.utils

const val MM_IN_INCH = 25.4f

var isMetric = true

fun roundMeasure(value: Float): Float
{
	var resultValue = if (isMetric) value else value / MM_IN_INCH
	// Rounds to two decimals after any mm-to-inch conversion, e.g. 254 becomes 10.0.
	resultValue = Math.round(resultValue * 100f) / 100f

	return resultValue
}
