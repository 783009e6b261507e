/*
 * Resolves libGDX file names: content URIs become UriFileHandle, other names are tried as internal
 * files first, then as absolute paths.
 */
package com.brinerex.viewer

import android.net.Uri
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.loaders.FileHandleResolver
import com.badlogic.gdx.files.FileHandle

class ViewerFileHandle : FileHandleResolver
{
    override fun resolve(fileName: String): FileHandle
    {
        if (fileName.startsWith("content://"))
        {
            val uri = Uri.parse(fileName)
            return UriFileHandle(uri)
        }

        var resultFile: FileHandle = Gdx.files.internal(fileName)
        if(resultFile.exists())
            return resultFile

        // The absolute handle is returned even when no file exists there.
        resultFile = Gdx.files.absolute(fileName)

        return resultFile
    }

}
