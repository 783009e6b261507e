/*
 * Maps an example name to the URL of its bundled PNG preview asset.
 */
package com.brinerex.data.model

class ExampleFile(val name: String) {
    val preview get() = "file:///android_asset/data/examples/previews/$name.png"
}
