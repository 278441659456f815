/*
 * Tests OGC curve rules on geometries parsed from WKT. A closed simple line is a ring with an
 * empty boundary, and an open line's boundary is its two end points. A multi-curve is closed only
 * when each member is closed, and its length is the sum of its members' lengths.
 */
package com.esri.core.geometry.ogc;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OGCCurveTest {

    @Test
    public void aClosedSimpleLineIsARingWithAnEmptyBoundary() {
        OGCLineString closed = (OGCLineString) OGCGeometry.fromText("LINESTRING (0 0, 10 0, 10 10, 0 0)");

        assertTrue(closed.isRing());
        assertTrue(closed.boundary().isEmpty());
    }

    @Test
    public void anOpenLineIsNoRingAndItsBoundaryIsItsEnds() {
        OGCLineString open = (OGCLineString) OGCGeometry.fromText("LINESTRING (0 0, 10 0, 10 10)");

        assertFalse(open.isRing());
        // Only the two end points form the boundary; the middle vertex 10 0 is not part of it.
        assertEquals("MULTIPOINT ((0 0), (10 10))", open.boundary().asText());
    }

    @Test
    public void aMultiCurveIsClosedOnlyWhenEveryCurveIsAndItsLengthIsTheSum() {
        OGCMultiCurve closed = (OGCMultiCurve) OGCGeometry.fromText(
                "MULTILINESTRING ((0 0, 3 0, 3 4, 0 0), (10 10, 10 12, 12 12, 10 10))");
        OGCMultiCurve mixed = (OGCMultiCurve) OGCGeometry.fromText("MULTILINESTRING ((0 0, 3 0, 3 4, 0 0), (10 10, 10 12))");

        assertTrue(closed.isClosed());
        // The second member runs from 10 10 to 10 12 and does not return to its start, so the
        // whole is not closed.
        assertFalse(mixed.isClosed());
        // First ring: 3 + 4 + 5 = 12. Second ring: 2 + 2 plus the diagonal from 12 12 back to 10
        // 10, sqrt(4 + 4) = sqrt(8). The 1e-9 tolerance absorbs floating-point error in the square
        // roots.
        assertEquals(12 + 2 + 2 + Math.sqrt(8), closed.length(), 1e-9);
        assertEquals(2, mixed.numGeometries());
    }
}
