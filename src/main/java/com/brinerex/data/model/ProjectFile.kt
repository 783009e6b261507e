/*
 * Saved project name, with a relative previews/<name>.png path.
 */
package com.brinerex.data.model

class ProjectFile(val name: String) {
    val preview get() = "previews/$name.png"
}
