package de.jalmetix.interfaces;

import java.math.BigInteger;

/**
 * A screen that hosts a shape search. The searchers close the search and then fly the map to the
 * chosen shape.
 */
public interface IShapeSearchActivity {
    void endSearch();

    void flyToShape(BigInteger shapeID);
}
