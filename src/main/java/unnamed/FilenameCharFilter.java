package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class FilenameCharFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        // Drops every inserted character that is not allowed in a file name, typed or pasted:
        // pasting "a?b" gives "ab".
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            if ("?:\"*|/\\<>".indexOf(source.charAt(i)) <= -1) kept.append(source.charAt(i));
        }
        // Returning null keeps the input as typed.
        if (kept.length() == end - start) {
            return null;
        } else {
            return kept;
        }
    }
}
