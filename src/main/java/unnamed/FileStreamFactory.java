package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import kotlin.jvm.functions.Function0;

/**
 * Stream provider for a ScreenshotConfig; kind 2 writes the picture into the given file
 * (MainActivity, below Android 10: Pictures/<name>.png).
 */
public final class FileStreamFactory implements Function0<OutputStream> {
    public final int kind;
    public final File file;

    public FileStreamFactory(int kind, File file) {
        this.kind = kind;
        this.file = file;
    }

    @Override
    public OutputStream invoke() {
        try {
            return new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }
}
