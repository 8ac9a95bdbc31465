package de.jalmetix.utils;

/**
 * One row of RMCoverageAdapter: the coverage with the same index as the row, shown by its name.
 * The name may hold HTML, as the adapter renders it with Html.fromHtml.
 */
public class CoverageData {

    private final String name;

    public CoverageData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
