/*
 * Checks the enum lookups in both directions. A known value, given either as a literal or taken
 * from swigValue(), returns its constant. A value that no constant carries throws
 * IllegalArgumentException.
 */
package de.jalmetix.scarpedAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The engine hands enums over as ints; swigToEnum maps them back or refuses. */
public class SwigEnumTest {
    @Test
    public void nativeValuesMapBackToTheirConstants() {
        assertEquals(MLTFriendStatus.Pending, MLTFriendStatus.swigToEnum(2));
        // The round trip through swigValue holds whatever number SplashFinished carries.
        assertEquals(SplashScreenAPI.EventType.SplashFinished,
                SplashScreenAPI.EventType.swigToEnum(SplashScreenAPI.EventType.SplashFinished.swigValue()));
    }

    @Test
    public void aValueOutsideTheEnumIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> MLTFriendStatus.swigToEnum(3));
        assertThrows(IllegalArgumentException.class, () -> MLTFriendStatus.swigToEnum(-1));
    }
}
