package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class FilenameCharFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        // Drops the last typed character if it is not allowed in a file name
        if (source.length() < 1 || "?:\"*|/\\<>".indexOf(source.charAt(source.length() - 1)) <= -1) {
            // Returning null keeps the input as typed. Only the last character is checked, so
            // pasting "a?b" passes unchanged while "ab?" becomes "ab".
            return null;
        } else {
            return source.subSequence(0, source.length() - 1);
        }
    }
}
