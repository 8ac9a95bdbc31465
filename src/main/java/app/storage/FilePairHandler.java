/*
 * Final subclass adding no behaviour; its constructor forwards all three arguments unchanged to
 * the base class.
 */
package app.storage;

import files.BaseFilePairHandler;

import java.io.File;

public final class FilePairHandler extends BaseFilePairHandler {
    public FilePairHandler(File idxFile, File whFile, String table) {
        super(idxFile, whFile, table);
    }
}
