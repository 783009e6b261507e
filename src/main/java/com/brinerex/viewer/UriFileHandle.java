/*
 * Lets libGDX read a file given as an Android content URI, by overriding read to open it through
 * the content resolver.
 */
package com.brinerex.viewer;

import android.net.Uri;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.brinerex.fragments.KitchenEditorFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class UriFileHandle extends FileHandle
{

    public final Uri uri;

    public UriFileHandle(Uri uri)
    {
        super();
        // Gives the base class an absolute root path so its file field is set; only read goes
        // through the URI.
        file = new File("/");
        type = Files.FileType.Absolute;
        this.uri = uri;
    }

    @Override
    public InputStream read()
    {
        try
        {
            // Requires Gdx.app to be a KitchenEditorFragment. A missing file or a
            // NullPointerException throws, as FileHandle.read does.
            return ((KitchenEditorFragment)Gdx.app).requireActivity().getContentResolver().openInputStream(uri);
        }
        catch (FileNotFoundException | NullPointerException e) {
            throw new GdxRuntimeException("Error reading file: " + uri, e);
        }
    }

}
