/*
 * Grades a drawing made of point-to-point connections against a set of valid connections, and
 * controls the order in which plotted points may be touched. Points always match by their x and y
 * values, never by object identity. A connection matches another when they share both ends, in
 * either direction. areValidConnectionsMade and areAllValidPointsTouched replace the three result
 * lists on each run, so the getters show the latest check and return null before any check unless
 * a setter filled them. The remaining helpers read or update caller-owned lists that track touch
 * progress.
 */
package com.zensaro.Utils;

import android.graphics.Point;
import android.util.Log;

import com.zensaro.models.Connection;

import java.util.ArrayList;
import java.util.LinkedList;

public class ConnectionsChecker {
    /**
     * Results of the latest check: valid connections the user never drew, user connections
     * matching a valid one, and user connections matching none.
     */
    ArrayList<Connection> missedConnections;
    ArrayList<Connection> correctConnections;
    ArrayList<Connection> wrongConnections;

    public ArrayList<Connection> getMissedConnections() {
        return missedConnections;
    }

    public void setMissedConnections(ArrayList<Connection> missedConnections) {
        this.missedConnections = missedConnections;
    }

    public ArrayList<Connection> getCorrectConnections() {
        return correctConnections;
    }

    public void setCorrectConnections(ArrayList<Connection> correctConnections) {
        this.correctConnections = correctConnections;
    }

    public ArrayList<Connection> getWrongConnections() {
        return wrongConnections;
    }

    public void setWrongConnections(ArrayList<Connection> wrongConnections) {
        this.wrongConnections = wrongConnections;
    }

    /**
     * Scans the whole list without stopping early and reports whether any entry has the same
     * coordinates; an empty list gives false.
     */
    public boolean isPointAlreadyColored(Point pointToCheck, ArrayList<Point> pointsColored) {
        boolean coloredPointFound = false;
        for (int i = 0; i < pointsColored.size(); i++) {
            if (pointsColored.get(i).x == pointToCheck.x && pointsColored.get(i).y == pointToCheck.y) {
                coloredPointFound = true;
            }
        }
        return coloredPointFound;
    }

    /**
     * Returns true only when every plotted point was touched, every user connection matches a
     * valid one, and every valid connection was drawn. For example, valid {A-B, B-C} with user
     * {B-A, C-D} gives correct [B-A], wrong [C-D], missed [B-C] and false.
     */
    public boolean areValidConnectionsMade(ArrayList<Connection> userConnections, ArrayList<Connection> validConnections, ArrayList<Point> pointsTouched, LinkedList<Point> allPoints) {
        correctConnections = new ArrayList<>();
        wrongConnections = new ArrayList<>();
        missedConnections = new ArrayList<>();
        boolean allgood_connectionsmade = true;
        boolean mPointTouched = false;
        boolean somePointMissed = false;
        // Stops at the first plotted point that has no touched point with the same coordinates; an
        // empty allPoints list counts as fully covered.
        for (int i = 0; i < allPoints.size(); i++) {
            mPointTouched = false;
            for (int j = 0; j < pointsTouched.size(); j++) {
                if (allPoints.get(i).x == pointsTouched.get(j).x && allPoints.get(i).y == pointsTouched.get(j).y) {
                    mPointTouched = true;
                    break;
                }
            }
            if (!mPointTouched) {
                somePointMissed = true;
                break;
            }
        }
        // Each user connection lands in exactly one of correctConnections or wrongConnections, and
        // a connection repeated in the user list is added once per occurrence.
        for (int i = 0; i < userConnections.size(); i++) {
            Log.i("Debug", "The i value for user connection check is " + i);
            Connection userConnectionToCompare = userConnections.get(i);

            boolean userConnectionIsValid = false;
            for (int j = 0; j < validConnections.size(); j++) {
                Log.i("Debug", "The j value for valid connection check is " + j);

                Connection validConnectionToCompare = validConnections.get(j);

                if (compareTwoConnections(userConnectionToCompare, validConnectionToCompare)) {
                    correctConnections.add(userConnectionToCompare);
                    userConnectionIsValid = true;
                    break;
                }
            }

            if (!userConnectionIsValid) {
                allgood_connectionsmade = false;
                wrongConnections.add(userConnectionToCompare);
            }
        }

        // Reverse pass: a valid connection that no user connection matches goes to
        // missedConnections, and this pass adds nothing to correctConnections.
        for (int i = 0; i < validConnections.size(); i++) {
            Log.i("Debug", "The i value for user connection check is " + i);
            Connection validConnectionToCompare = validConnections.get(i);

            boolean validConnectionIsMade = false;
            for (int j = 0; j < userConnections.size(); j++) {
                Log.i("Debug", "The j value for valid connection check is " + j);

                Connection userConnectionToCompare = userConnections.get(j);

                if (compareTwoConnections(userConnectionToCompare, validConnectionToCompare)) {
                    validConnectionIsMade = true;
                    break;
                }
            }

            if (!validConnectionIsMade) {
                allgood_connectionsmade = false;
                missedConnections.add(validConnectionToCompare);
            }
        }
        // A missed point fails the check even when the connections match exactly.
        if(somePointMissed || wrongConnections.size()!=0 || missedConnections.size()!=0){
            return false;
        }
        // Reaching here means both lists are empty, so no step cleared the flag and this returns
        // true.
        return allgood_connectionsmade;
    }

    /**
     * Resets all three result lists to empty and checks only point coverage. userConnections and
     * validConnections are not read.
     */
    public boolean areAllValidPointsTouched(ArrayList<Connection> userConnections, ArrayList<Connection> validConnections, ArrayList<Point> pointsTouched, LinkedList<Point> allPoints) {
        correctConnections = new ArrayList<>();
        wrongConnections = new ArrayList<>();
        missedConnections = new ArrayList<>();
        boolean mPointTouched = false;
        boolean somePointMissed = false;
        // Same coverage scan as in areValidConnectionsMade.
        for (int i = 0; i < allPoints.size(); i++) {
            mPointTouched = false;
            for (int j = 0; j < pointsTouched.size(); j++) {
                if (allPoints.get(i).x == pointsTouched.get(j).x && allPoints.get(i).y == pointsTouched.get(j).y) {
                    mPointTouched = true;
                    break;
                }
            }
            if (!mPointTouched) {
                somePointMissed = true;
                break;
            }
        }
        // true only when every plotted point has been touched
        return !somePointMissed;
    }

    /**
     * Accepts a point only if it was not touched yet and comes next in plotted order. With nothing
     * touched (null or empty list), it must equal the first plotted point; otherwise its
     * predecessor in allWhiteDotsPlotted must equal the last touched point. With plotted [P0, P1,
     * P2] and touched [P0, P1], P2 gives true and P0 gives false. allWhiteDotsPlotted must be
     * non-empty when nothing has been touched.
     */
    public boolean isItANextPoint(Point mPointToCheck, LinkedList<Point> allWhiteDotsPlotted, ArrayList<Point> pointsTouched) {
        if (pointsTouched != null) {
            Point mLastPointTouched = null;
            for (int i = 0; i < pointsTouched.size(); i++) {
                Point mPointTouched = pointsTouched.get(i);
                if (mPointToCheck.x == mPointTouched.x && mPointToCheck.y == mPointTouched.y) {
                    // already touched
                    return false;
                }
                mLastPointTouched = mPointTouched;

            }
            if (mLastPointTouched == null) {
                return allWhiteDotsPlotted.get(0).x == mPointToCheck.x && allWhiteDotsPlotted.get(0).y == mPointToCheck.y;
            } else {
                // Starts at index 1 because the first plotted point has no predecessor; the first
                // coordinate match decides the answer.
                for (int i = 1; i < allWhiteDotsPlotted.size(); i++) {
                    if (mPointToCheck.x == allWhiteDotsPlotted.get(i).x && mPointToCheck.y == allWhiteDotsPlotted.get(i).y) {
                        return allWhiteDotsPlotted.get(i - 1).x == mLastPointTouched.x && allWhiteDotsPlotted.get(i - 1).y == mLastPointTouched.y;
                    }
                }
                // The point is not among the plotted points after the first, so it cannot follow
                // the last touched point.
                return false;
            }
        } else {
            return allWhiteDotsPlotted.get(0).x == mPointToCheck.x && allWhiteDotsPlotted.get(0).y == mPointToCheck.y;
        }

    }

    /**
     * Collects the far end of every valid connection that touches startPoint, in list order. Both
     * ends are checked, so direction does not matter. A connection from a point to itself adds its
     * end once, and repeated neighbours are kept.
     */
    public ArrayList<Point> getNextPoint(ArrayList<Connection> validConnections, Point startPoint) {
        ArrayList<Point> validPoints = new ArrayList<>();
        for (int j = 0; j < validConnections.size(); j++) {
            if (validConnections.get(j).getStart().x == startPoint.x && validConnections.get(j).getStart().y == startPoint.y) {
                validPoints.add(validConnections.get(j).getEnd());
            } else if (validConnections.get(j).getEnd().x == startPoint.x && validConnections.get(j).getEnd().y == startPoint.y) {
                validPoints.add(validConnections.get(j).getStart());
            }
        }
        return validPoints;
    }

    /**
     * Coordinate membership test that stops at the first match; an empty list gives false.
     */
    public boolean isValidContained(Point pointToCheck, ArrayList<Point> validPointsList) {
        for (int i = 0; i < validPointsList.size(); i++) {
            if (validPointsList.get(i).x == pointToCheck.x && validPointsList.get(i).y == pointToCheck.y) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mutates and returns the caller's list, appending pointTouched only when no entry has the
     * same coordinates, so repeated touches add no duplicates.
     */
    public ArrayList<Point> addPointsToTouchedList(ArrayList<Point> pointsTouchedList, Point pointTouched) {
        for (int i = 0; i < pointsTouchedList.size(); i++) {
            if (pointsTouchedList.get(i).x == pointTouched.x && pointsTouchedList.get(i).y == pointTouched.y) {
                return pointsTouchedList;
            }
        }
        pointsTouchedList.add(pointTouched);
        return pointsTouchedList;
    }

    /**
     * Undirected equality: A-B equals both A-B and B-A, but not A-C. Either start-to-start and
     * end-to-end must both match, or start-to-end and end-to-start must both match.
     */
    private boolean compareTwoConnections(Connection conA, Connection conB) {
        boolean startPointSame = false;
        boolean endPointSame = false;
        boolean startAEndBSame = false;
        boolean endAStartBSame = false;

        if (conA.getStart().x == conB.getStart().x && conA.getStart().y == conB.getStart().y) {
            startPointSame = true;
        }
        if (conA.getEnd().x == conB.getEnd().x && conA.getEnd().y == conB.getEnd().y) {
            endPointSame = true;
        }
        if (conA.getStart().x == conB.getEnd().x && conA.getStart().y == conB.getEnd().y) {
            startAEndBSame = true;
        }
        if (conA.getEnd().x == conB.getStart().x && conA.getEnd().y == conB.getStart().y) {
            endAStartBSame = true;
        }
        if ((startPointSame && endPointSame) || (startAEndBSame && endAStartBSame)) {
            return true;
        } else {
            return false;
        }

    }
}
