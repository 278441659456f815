/*
 * Pins down the rules ConnectionsChecker applies to a traced pattern, using three points a, b and
 * c that form a right angle at b. Points are compared by value, so copies count as the same point.
 * A point may be touched only if it follows the last touched one in plotted order and is not yet
 * touched. Next points come from either end of a valid connection, drawn connections match valid
 * ones in either direction, mismatches are sorted into wrong and missed lists, and the touched
 * list holds no duplicates.
 */
package com.zensaro.Utils;

import android.graphics.Point;

import com.zensaro.models.Connection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the lock screen's tracing rests on. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionsCheckerTest {

    final Point a = new Point(0, 0), b = new Point(100, 0), c = new Point(100, 100);
    final ConnectionsChecker checker = new ConnectionsChecker();

    /**
     * Copies the points so that no connection shares a Point object with a, b or c, and only equal
     * values can match.
     */
    private static Connection connection(Point start, Point end) {
        Connection connection = new Connection();
        connection.setStart(new Point(start));
        connection.setEnd(new Point(end));
        return connection;
    }

    private static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void coverageNeedsEveryPlottedPointTouchedByValue() {
        LinkedList<Point> all = new LinkedList<>(Arrays.asList(a, b, c));

        // Copies in another order still cover all three points, so coverage is checked by value
        // and ignores order; with nothing plotted, the check passes.
        assertTrue(checker.areAllValidPointsTouched(list(), list(), list(new Point(c), new Point(a), new Point(b)), all));
        assertFalse(checker.areAllValidPointsTouched(list(), list(), list(new Point(a), new Point(b)), all));
        assertTrue(checker.areAllValidPointsTouched(list(), list(), list(), new LinkedList<Point>()));
    }

    @Test
    public void aNextPointFollowsTheLastTouchedOneAndIsNotYetTouched() {
        LinkedList<Point> plotted = new LinkedList<>(Arrays.asList(a, b, c));

        assertTrue(checker.isItANextPoint(a, plotted, list()));
        // A null touched list gives false instead of an exception.
        assertFalse(checker.isItANextPoint(b, plotted, null));
        assertTrue(checker.isItANextPoint(b, plotted, list(a)));
        // c follows b in the plotted order, not a, so it cannot come straight after a.
        assertFalse(checker.isItANextPoint(c, plotted, list(a)));
        assertFalse(checker.isItANextPoint(a, plotted, list(a)));
    }

    @Test
    public void nextPointsComeFromEitherEndOfAValidConnection() {
        ArrayList<Connection> valid = list(connection(a, b), connection(c, b));

        // b ends both connections, so each gives its other end in list order, a then c; a point on
        // no connection gives an empty list.
        assertEquals(list(a, c), checker.getNextPoint(valid, new Point(b)));
        assertEquals(list(b), checker.getNextPoint(valid, new Point(c)));
        assertTrue(checker.getNextPoint(valid, new Point(5, 5)).isEmpty());
    }

    @Test
    public void connectionsAreUndirected() {
        ArrayList<Connection> valid = list(connection(a, b), connection(b, c));
        LinkedList<Point> all = new LinkedList<>(Arrays.asList(a, b, c));
        ArrayList<Point> touched = list(a, b, c);

        assertTrue(checker.areValidConnectionsMade(list(connection(b, a), connection(c, b)), valid, touched, all));
        assertEquals(2, checker.getCorrectConnections().size());

        // a to b matches, a to c is wrong, and the valid b to c is missed and reported with c as
        // its end.
        assertFalse(checker.areValidConnectionsMade(list(connection(a, b), connection(a, c)), valid, touched, all));
        assertEquals(1, checker.getWrongConnections().size());
        assertEquals(1, checker.getMissedConnections().size());
        assertEquals(c, checker.getMissedConnections().get(0).getEnd());

        assertFalse("a point left untouched fails however right the dashes",
                checker.areValidConnectionsMade(list(connection(a, b), connection(b, c)), valid, list(a, b), all));
    }

    @Test
    public void aTouchedPointIsListedOnce() {
        ArrayList<Point> touched = checker.addPointsToTouchedList(list(a), new Point(0, 0));
        // The second call's result is dropped, so the asserts show that the method adds to the
        // list it is given, and the copy of a was not added again.
        checker.addPointsToTouchedList(touched, b);

        assertEquals(list(a, b), touched);
        assertTrue(checker.isPointAlreadyColored(new Point(100, 0), touched));
        assertFalse(checker.isPointAlreadyColored(c, touched));
    }
}
