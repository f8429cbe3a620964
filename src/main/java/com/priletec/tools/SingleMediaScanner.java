/*
 * Holds paths and mime types until scanFile passes them, as arrays, to
 * MediaScannerConnection.scanFile.
 */
package com.priletec.tools;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.List;

/**
 * Has the media scanner scan the given files.
 */
public class SingleMediaScanner {

    private final Context context;
    private final List<String> paths;
    private final List<String> mimeTypes;

    public SingleMediaScanner(Context context, List<String> paths, List<String> mimeTypes) {
        this.context = context;
        this.paths = paths;
        this.mimeTypes = mimeTypes;
    }

    public void scanFile() {
        // Paths and mime types pair by index; with no callback the caller gets no notice when
        // scanning ends.
        MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), mimeTypes.toArray(new String[0]), null);
    }
}
