package files;

import java.io.File;

/**
 * Base of the handlers of a pair of files (an index file and a data file) that belong to one table.
 * Only the construction is known from its subclasses.
 */
public class BaseFilePairHandler {
    protected final File idxFile;
    protected final File whFile;
    protected final String table;

    public BaseFilePairHandler(File idxFile, File whFile, String table) {
        this.idxFile = idxFile;
        this.whFile = whFile;
        this.table = table;
    }
}
