/*
 * Reads a whole asset as text, closing the reader, and returns null after printing the stack trace
 * if reading fails.
 */
package com.brinerex.utils

import android.content.res.AssetManager
import java.io.BufferedReader
import java.io.IOException

fun AssetManager.readAssetText(fileName: String): String?
{
	var text: String? = null

	try
	{
		text = open(fileName).bufferedReader().use(BufferedReader::readText)
	}
	catch (e: IOException)
	{
		e.printStackTrace()
	}

	return text
}
