/*
 * Shows a full-screen overlay each time the screen turns off, provided the lock is switched on in
 * preferences and, from Android 6.0, overlay permission is granted. The overlay lets the user
 * trace a word's dot pattern; on boot the receiver only starts LockScreenService. onReceive scales
 * the layout, loads a word from the database, parses its pattern JSON into scaled stroke points,
 * derives the point pairs to connect, fills the text views and adds a MyView canvas before adding
 * the window. MyView's touch handling feeds pointsTouched and connectionsMade, and the unlock
 * button passes both lists to ConnectionsChecker, then marks dots green or red and resets after a
 * timer. AppController flags stop a second overlay from stacking and keep it hidden during a
 * ringing call.
 */
package com.zensaro.Recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zensaro.Database.DatabaseHandler;
import com.zensaro.R;
import com.zensaro.Services.LockScreenService;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.AppController;
import com.zensaro.Utils.CommonFunctions;
import com.zensaro.Utils.ConnectionsChecker;
import com.zensaro.models.Connection;
import com.zensaro.models.DistanceByPoint;
import com.zensaro.models.PointsList;
import com.zensaro.models.Word;
import com.zensaro.models.WordsMetaDataSet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class LockScreenReceiver extends BroadcastReceiver {

    /**
     * The drawing view currently inside canvasLayoutId; resetTheScreen replaces it, and the
     * ringing and call-button paths set it to null.
     */
    MyView canvasView;
    /**
     * Id given to the latest canvas view by CommonFunctions.generateViewId in setTheCanvasView.
     */
    int mCanvasViewId = 0;
    /**
     * Static, so it is shared by every instance and by the static buttonEffect; onReceive sets it
     * from its context on every broadcast except boot, before any helper reads it.
     */
    static Context context;
    /**
     * Root of the inflated overlay; it is non-null while an overlay is built or shown, and every
     * removal path sets it back to null.
     */
    View myLayoutView;
    WindowManager wm;
    /**
     * Consecutive point pairs within each stroke, built by prepareValidConnectionsList; these are
     * the segments the user is expected to trace.
     */
    ArrayList<Connection> validConnections = new ArrayList<>();
    /**
     * The valid connections whose two endpoints have both been touched, with no duplicates; onDraw
     * paints them white into the bitmap.
     */
    ArrayList<Connection> connectionsMade = new ArrayList<>();
    /**
     * Touched points, updated only through checker.addPointsToTouchedList, whose returned list
     * replaces this field.
     */
    ArrayList<Point> pointsTouched = new ArrayList<>();
    /**
     * Points already highlighted, so isItAPoint adds each point to pointsTouched and draws its
     * halo once until clearEverything.
     */
    ArrayList<Point> pointsWhereColorAdded = new ArrayList<>();
    /**
     * Stroke widths in pixels: 4 for connection lines, 15 for the path paint, and 10 for dots
     * (tripled to 30 for the green halo).
     */
    int SIZE_WHITE_STROKE = 4;
    int SIZE_PATH_STROKE = 15;
    int SIZE_WHITE_DOT_STROKE = 10;
    /**
     * Hit radius in dp; dp2px turns it into the pixel value kept in localTouchTolerance.
     */
    int mTouchTolerance = 15;
    /**
     * Holds the pattern-check results (correct, missed and wrong connection lists) read by the
     * unlock button; isDashToBeDrawn replaces it with a fresh instance.
     */
    ConnectionsChecker checker = new ConnectionsChecker();
    DisplayMetrics displaymetrics = new DisplayMetrics();
    /**
     * Pattern JSON of the current word, as parsed by getMetaDataFromModel.
     */
    WordsMetaDataSet retraceData;
    /**
     * One PointsList per stroke, holding that stroke's dots in screen pixels after scaling by
     * multiplicationFactor.
     */
    LinkedList<PointsList> mPointSetStructure;
    /**
     * All dots of all strokes in one flat list, used by the unlock check and to find untouched
     * dots to mark red.
     */
    LinkedList<Point> allWhiteDotsPlotted;
    Word mWordElementToDisplay;
    /**
     * The most recent dot matched by a touch.
     */
    Point mRef = null;

    TelephonyManager telephonyManager;
    PhoneStateListener listener;

    /**
     * Text anchor set only by drawArabicText.
     */
    int xPos, yPos;
    /**
     * Default stroke width applied by setBrushProperties.
     */
    int BRUSHSIZE = 5;

    float heightMultiplicationFactor;
    float widthMultiplicationFactor;

    Paint mPaint;
    Canvas mCanvas;
    Path mPath;
    float currentDeviceWidth, currentDeviceHeight;
    //DEFAULT DEVICE RESOLUTION
    float minDeviceWidth = 768;
    /**
     * Reference screen size in pixels that the stored pattern coordinates and layout sizes are
     * expressed against.
     */
    float minDeviceHeight = 1280;

    //This variable is used for exactly measuring the Canvas/Simulation window,even though the physical layout is being built at 768 x 1280 px
    float minCanvasWidth = 650;
    /**
     * Reference canvas size; onReceive multiplies it by multiplicationFactor, e.g. 650 x 450
     * becomes 914 x 632 at a factor of 1.40625.
     */
    float minCanvasHeight = 450;

    /**
     * Smaller of the width and height ratios, so a layout scaled by it fits in both dimensions; it
     * stays 1 until onReceive computes it.
     */
    float multiplicationFactor = 1;

    /**
     * Half-width in pixels of the square hit box around each dot; set by MyView's constructor, on
     * touch up and after a touch that misses every dot.
     */
    int localTouchTolerance;

    /**
     * Set after the failure feedback starts so it cannot start again until clearEverything resets
     * it.
     */
    boolean isClearDone = false;
    //Elements of layout
    RelativeLayout layoutHolderParent;
    View descriptionContainerId ;
    View displayPatternContainerId ;
    TextView btnClearId ;
    TextView txtClockId ;
    TextView txtArabicBackground ;
    RelativeLayout canvasLayoutId ;
    TextView arabicNameId ;
    TextView transliterationID ;
    TextView arabicDescId ;
    TextView englishDescId ;
    TextView englishMeaning ;
    TextView btnCloseId ;
    TextView btnClickToUnlockId ;
    ImageButton buttonCallId ;
    /**
     * Selects which circle drawable drawColoredCircles puts behind a marker.
     */
    enum Choice{WHITE_BUTTON_COLOR,GREEN_BUTTON_COLOR,RED_BUTTON_COLOR}

    /**
     * Reads the stored level index (0 when unset) and asks DatabaseHandler for words at level
     * index + 1; the first word of the returned list is shown, so the handler's ordering decides
     * which word appears.
     */
    private void getARandomWordFromDatabase(){

        try {
            SharedPreferences prefs_range_boy = context.getSharedPreferences(AppConstants.MY_PREFS_NAME_RANGE_BOY, Context.MODE_PRIVATE);
            int levelPref = prefs_range_boy.getInt(AppConstants.INT_APP_RANGE_THUMBINDEX_BOY, 0);
            DatabaseHandler db = new DatabaseHandler(context);
            List<Word> mWords = db.getWordWithMetaData(DatabaseHandler.getTableWords(), levelPref + 1);

            // A null or empty list sets the field to null, which sends onReceive down its no-word
            // branch.
            if (mWords != null && mWords.size() > 0) {
                Log.i("<-Butterfly->", mWords.get(0).getPatternMetaData());

                mWordElementToDisplay = mWords.get(0);
            }
            else
                mWordElementToDisplay = null;
        }
        catch (Exception e){
            Toast.makeText(LockScreenReceiver.context,"Wrong word",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Streams the word's pattern string into Gson to fill retraceData. Only IOException is caught
     * here; a parse error or a null word propagates to onReceive's catch, which discards the
     * unshown overlay.
     */
    private void getMetaDataFromModel(){
        try {

            // getBytes and InputStreamReader both use the platform default charset, so the bytes
            // decode back to the same string.
            InputStream source = new ByteArrayInputStream(mWordElementToDisplay.getPatternMetaData().getBytes());
            Reader reader = new InputStreamReader(source);
            Gson gson = new Gson();
            retraceData = gson.fromJson(reader, WordsMetaDataSet.class);
            source.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after getMetaDataFromModel and after onReceive has set multiplicationFactor,
     * because the scale is applied here once and never again.
     */
    private void preparePointsDataStructure() {


        mPointSetStructure = new LinkedList<>();

        for (int i = 0; i < retraceData.getStroke_points().size(); i++) {
            LinkedList<Point> mStrokeCollectionPointsList = new LinkedList<>();
            PointsList mOneStrokePointsList = new PointsList();
            for (int j = 0; j < retraceData.getStroke_points().get(i).getMain_dots().size(); j++){
                // Each dot is stored as an "x,y" string; a missing part or a non-integer throws
                // and aborts the overlay through onReceive's catch.
                String[] mPointArr = retraceData.getStroke_points().get(i).getMain_dots().get(j).getDot().split(",");
                Point mPoint = new Point(Integer.valueOf(mPointArr[0]), Integer.valueOf(mPointArr[1]));

                //Scale the point to compensate for screen size differences
                mPoint.x = (int) (mPoint.x * multiplicationFactor);
                mPoint.y = (int) (mPoint.y * multiplicationFactor);

                mStrokeCollectionPointsList.add(mPoint);
            }

            mOneStrokePointsList.setPoints(mStrokeCollectionPointsList);
            mPointSetStructure.add(mOneStrokePointsList);
        }
    }

    // Looks up the overlay's views
    private void initializeElementsOfView(){
        // Needs myLayoutView already inflated; the click wiring, canvas sizing and text filling
        // that follow all use the fields found here.
        this.arabicNameId = myLayoutView.findViewById(R.id.arabicNameId);
        this.transliterationID = myLayoutView.findViewById(R.id.transilaterationId);
        this.arabicDescId = myLayoutView.findViewById(R.id.arabicDescId);
        this.englishDescId = myLayoutView.findViewById(R.id.englishDescId);
        this.englishMeaning = myLayoutView.findViewById(R.id.englishMeaning);
        this.btnCloseId = myLayoutView.findViewById(R.id.btnCloseId);
        this.txtArabicBackground = myLayoutView.findViewById(R.id.txtArabicBackground);
        this.btnClickToUnlockId=myLayoutView.findViewById(R.id.btnClickToUnlockId);


        this.buttonCallId = myLayoutView.findViewById(R.id.buttonCallId);

        this.canvasLayoutId = myLayoutView.findViewById(R.id.canvasLayoutId);
        this.layoutHolderParent = myLayoutView.findViewById(R.id.layoutHolderParent);

        this.txtClockId = myLayoutView.findViewById(R.id.txtClockId);
        this.btnClearId = myLayoutView.findViewById(R.id.btnClearId);

        this.descriptionContainerId = myLayoutView.findViewById(R.id.descriptionContainerId);
        this.displayPatternContainerId = myLayoutView.findViewById(R.id.displayPatternContainerId);
    }


    /**
     * Fills the word's texts. An absent English name or description becomes an empty string, and a
     * present name gets a trailing colon, e.g. "Mercy" shows as "Mercy:".
     */
    private void setTheUIElements(Word mWordElementToDisplay){
        this.arabicNameId.setText(mWordElementToDisplay.getArabicName());
        this.transliterationID.setText(mWordElementToDisplay.getTransliteration());
        this.arabicDescId.setText(mWordElementToDisplay.getArabicDescription());
        if(mWordElementToDisplay.getName() != null && mWordElementToDisplay.getName().length() != 0)
            this.englishMeaning.setText(mWordElementToDisplay.getName() + ":");
        else
            this.englishMeaning.setText("");
        if(mWordElementToDisplay.getDescription() != null && mWordElementToDisplay.getDescription().length() != 0)
            this.englishDescId.setText(mWordElementToDisplay.getDescription());
        else
            englishDescId.setText("");

        if(mWordElementToDisplay.getArabicName() != null && mWordElementToDisplay.getArabicName().length() != 0)
            this.txtArabicBackground.setText(mWordElementToDisplay.getArabicName());
        else
            txtArabicBackground.setText("");

        //-------------------------------Set the Transparent Text Size-----------------------------
        txtArabicBackground.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtArabicBackground.getTextSize() * multiplicationFactor);

        DigitalClock dc = myLayoutView.findViewById(R.id.digitalClock1);

        // The date is first written as dd-MM-yyyy and then reformatted for display by
        // CommonFunctions.getLockScrenDateFormat.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(Calendar.getInstance().getTime());


        txtClockId.setText(CommonFunctions.getLockScrenDateFormat(formattedDate));

        // createFromAsset throws if the font asset is missing, which ends in onReceive's catch
        // before the window is added.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "HelveticaNeue-Thin.ttf");
        dc.setTypeface(type);
    }

    // Sets up the paint for the grey strokes
    private void plotAllTheStrokes(Canvas canvas) {

        //This is the stroke that needs to be matched up while drawing
        mPaint.setColor(ContextCompat.getColor(context, R.color.mygrey));
        // Nothing is drawn on the canvas argument; only the shared mPaint's colour and width
        // change, and drawDotsWhite, called right after in onDraw, sets them again for every dot
        // it draws.
        mPaint.setStrokeWidth(SIZE_PATH_STROKE);
    }

    // Paints all the white dots
    private void drawDotsWhite(Canvas canvas) {


        // Dots go onto the view's own canvas on every non-clear onDraw, not into the bitmap, so
        // they are redrawn each frame; the round cap set on mPaint makes each point a circle of
        // diameter 10.
        for (int j = 0; j < mPointSetStructure.size(); j++) {
            for (int k = 0; k < mPointSetStructure.get(j).getPoints().size(); k++) {

                Point mPoint = mPointSetStructure.get(j).getPoints().get(k);
                mPaint.setColor(Color.WHITE);
                mPaint.setStrokeWidth(SIZE_WHITE_DOT_STROKE);
                canvas.drawPoint(mPoint.x, mPoint.y, mPaint);
            }
        }
    }

    // Paints a selected dot
    private void drawSelectedDotsWhite(Canvas canvas, int x, int y) {

        //Draw Larger Dots Translucent
        mPaint.setColor(Color.GREEN);
        // setColor also sets alpha, so the 90-of-255 alpha must come after it or the halo would be
        // opaque.
        mPaint.setAlpha(90);

        mPaint.setStrokeWidth(SIZE_WHITE_DOT_STROKE*3);
        // The caller passes mCanvas, which is backed by mBitmap, so the halo stays until clear()
        // makes a new bitmap.
        canvas.drawPoint(x, y, mPaint);
    }

    /**
     * Adds a 40 x 40 px Button as a child of canvasLayoutId with its top-left at the given
     * margins; callers subtract 20 from a dot's coordinates so the circle centres on it. The
     * buttons stay until resetTheScreen removes all children.
     */
    private void drawColoredCircles(int xPoint, int yPoint, Choice choice){

        Button btn = new Button(context);
        RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(40, 40);
        bp.leftMargin = xPoint;
        bp.topMargin = yPoint;
        switch (choice){
            case WHITE_BUTTON_COLOR:
                btn.setBackground(ContextCompat.getDrawable(context, R.drawable.white_circle_dot));
                break;
            case RED_BUTTON_COLOR:
                btn.setBackground(ContextCompat.getDrawable(context, R.drawable.red_circle_dot));
                break;
            case GREEN_BUTTON_COLOR:
                btn.setBackground(ContextCompat.getDrawable(context, R.drawable.gree_circle_dot));
                break;
        }
        btn.setLayoutParams(bp);

        // The tag records the circle's top-left as "x,y", not the dot centre.
        String mTag = String.valueOf(xPoint)+","+String.valueOf(yPoint);
        btn.setTag(mTag);
        canvasLayoutId.addView(btn);
    }

    // Repaints the connections made
    private void drawConnectionsMade(ArrayList<Connection> connections) {

        for (int i = 0; i < connections.size(); i++) {

            // The shared mPath is reset per connection so each drawPath draws only one straight
            // segment from start to end.
            mPath.reset();

            mPath.moveTo(connections.get(i).getStart().x,connections.get(i).getStart().y);
            mPath.lineTo(connections.get(i).getEnd().x,connections.get(i).getEnd().y);

            //Now Draw white stroke above it
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(SIZE_WHITE_STROKE);
            // Drawn into mCanvas, i.e. the bitmap; since onDraw has already drawn the bitmap by
            // this point, a newly added segment first shows on the following onDraw.
            mCanvas.drawPath(mPath, mPaint);
        }
    }

    private void prepareValidConnectionsList() {

        /* This is for constructing all the points that are required to be touched
        Eg : "0,321" ; "433,321"..etc
        This structure is required to check if All the correct points have been touched after the person clicks
        "Click to unlock button "
         */
        allWhiteDotsPlotted = new LinkedList<>();

        // Cleared first so calling this again on the same instance does not double the list.
        validConnections.clear();

        for(int i = 0 ; i < mPointSetStructure.size(); i++){
            for(int j = 0 ; j < mPointSetStructure.get(i).getPoints().size(); j++){
                allWhiteDotsPlotted.add(mPointSetStructure.get(i).getPoints().get(j));
            }
        }

        /* validConnections are the pairs of consecutive points that have to be touched along each stroke
        from beginning to end */

        for(int i = 0 ; i < mPointSetStructure.size(); i++){
            // The bound size() - 1 pairs each point with the next within one stroke only, e.g.
            // stroke A, B, C yields A-B and B-C, a single-dot stroke yields none, and no pair
            // crosses from one stroke to the next.
            for(int j = 0 ; j < mPointSetStructure.get(i).getPoints().size()-1; j++){
                Connection connection = new Connection();
                connection.setStart(mPointSetStructure.get(i).getPoints().get(j));
                connection.setEnd(mPointSetStructure.get(i).getPoints().get(j+1));
                validConnections.add(connection);
            }
        }
    }

    // IS this a new connection?
    private boolean isConnectionNotAlreadyAdded(Connection con) {
        boolean result= true;
        for (int i = 0; i < connectionsMade.size(); i++) {
            // if equal connection exists return false
            if ((con.getStart().x==connectionsMade.get(i).getStart().x)&& (con.getStart().y==connectionsMade.get(i).getStart().y)&& (con.getEnd().x==connectionsMade.get(i).getEnd().x)&& (con.getEnd().y==connectionsMade.get(i).getEnd().y)) {
                result= false;
                break;
            }
        }
        //Else return true
        return result;
    }

    private int dp2px(int dp) {
        Resources r = context.getResources();
        // applyDimension multiplies by the display density, e.g. 15 dp at density 2.0 gives 30.0,
        // and the cast truncates any fraction.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) px;
    }


    /**
     * Hit-tests a touch against every dot using a square box, then keeps the nearest candidate;
     * returns true when any dot is inside the box.
     */
    private boolean isItAPoint(float x, float y) {

        Point temp;
        Log.i("ISITAPOINT", "Point Touched is " + x + " and y is " + y + " and tolerance is = " + localTouchTolerance);

        ArrayList<DistanceByPoint> closePointsList = new ArrayList<>();
        boolean result = false;

        for (int i = 0; i < mPointSetStructure.size(); i++) {
            for (int j = 0; j < mPointSetStructure.get(i).getPoints().size(); j++) {
                temp = mPointSetStructure.get(i).getPoints().get(j);

                //Computes the entire list of where points can be touched. (a GOOD RANGE) for the user
                if (x > (temp.x - localTouchTolerance)
                        && x < (temp.x + localTouchTolerance)
                        && y > (temp.y - localTouchTolerance)
                        && y < (temp.y + localTouchTolerance)) {

                    //Find the distance between points and the user touch point
                    double distance = Math.sqrt(Math.pow((temp.x - x), 2) + Math.pow((temp.y - y), 2));

                    DistanceByPoint dPoint = new DistanceByPoint();
                    dPoint.setDistance(distance);
                    dPoint.setReferencePoint(temp);

                    closePointsList.add(dPoint);
                }
            }
        }

        //Now we need to find the shortest of all, and assign to mref
        if (closePointsList.size() > 0) {

            //Assume the first one to be shortest
            double shortestDistance = closePointsList.get(0).getDistance();

            //Assume the first one to be the closest points
            Point closestPoint = closePointsList.get(0).getReferencePoint();

            //Loop through all to find the closest
            for (int i = 1; i < closePointsList.size(); i++) {
                // Strict greater-than keeps the earlier dot on a tie; in the example above (110,
                // 95) wins.
                if (shortestDistance > closePointsList.get(i).getDistance()) {
                    shortestDistance = closePointsList.get(i).getDistance();
                    closestPoint = closePointsList.get(i).getReferencePoint();
                }
            }

            //Just a reference to the circle just under the touch
            mRef = closestPoint;

            // Already-highlighted dots are skipped, so a finger dragging back over a dot neither
            // re-adds it to pointsTouched nor draws its halo again.
            if (!checker.isPointAlreadyColored(mRef, pointsWhereColorAdded)) {

                pointsTouched = checker.addPointsToTouchedList(pointsTouched, closestPoint);
                drawSelectedDotsWhite(mCanvas, mRef.x, mRef.y);
                pointsWhereColorAdded.add(mRef);
            }

            result = true;
        } else {
            // A miss sets the tolerance back to its dp-derived base value.
            localTouchTolerance = dp2px(mTouchTolerance);
        }

        return result;
    }

    /**
     * Promotes every valid connection whose start and end both appear in pointsTouched into
     * connectionsMade. Touch order and timing do not matter: touching A, then C, then B still
     * yields both A-B and B-C. It rescans all pairs on every down and move event.
     */
    private void drawTheDashes() {

        boolean startPointFound;
        boolean endPointFound;

        for (int i = 0; i < validConnections.size(); i++) {
            Connection validConnectionToCompare = validConnections.get(i);
            Point startValidPoint = validConnectionToCompare.getStart();
            Point endValidPoint = validConnectionToCompare.getEnd();


            startPointFound = false;
            endPointFound = false;

            //Now compare with each element of pointsTouched to see if that's there
            for (int j = 0; j < pointsTouched.size(); j++){
                if (pointsTouched.get(j).x == startValidPoint.x && pointsTouched.get(j).y == startValidPoint.y) {
                    startPointFound = true;
                }

                if (pointsTouched.get(j).x == endValidPoint.x && pointsTouched.get(j).y == endValidPoint.y) {
                    endPointFound = true;
                }
            }

            if (startPointFound && endPointFound) {
                //Is it new? Record it, so onDraw paints it
                if (isConnectionNotAlreadyAdded(validConnectionToCompare)) {
                    connectionsMade.add(validConnectionToCompare);
                }
            }
        }
    }

    private boolean isDashToBeDrawn(float x, float y, Point startPoint) {

        // The fresh checker discards any result lists the unlock button left in the previous one.
        checker = new ConnectionsChecker();
        // Points allowed to follow startPoint according to validConnections, as returned by the
        // checker.
        ArrayList<Point> nextValidPoints = checker.getNextPoint(validConnections, startPoint);
        Point temp;

        for (int i = 0; i < mPointSetStructure.size(); i++) {
            for (int j = 0; j < mPointSetStructure.get(i).getPoints().size(); j++) {
                temp = mPointSetStructure.get(i).getPoints().get(j);



                // The first dot in stroke order whose box contains the touch decides the result,
                // even if a later dot is closer.
                if (x > (temp.x - localTouchTolerance)
                        && x < (temp.x + localTouchTolerance)
                        && y > (temp.y - localTouchTolerance)
                        && y < (temp.y + localTouchTolerance)) {

                    // When a wrong pattern is not required, the dot is accepted only if it is one
                    // of the allowed next points; either way the method returns at the first box
                    // hit.
                    if(!AppConstants.isWrongPatternRequired) {

                        if (checker.isValidContained(temp, nextValidPoints)) {
                            mRef = temp;

                            pointsTouched = checker.addPointsToTouchedList(pointsTouched, temp);

                            return true;
                        } else {
                            return false;
                        }
                    }
                    //With a wrong pattern required, any touched point is accepted
                    else{
                        mRef = temp;

                        pointsTouched = checker.addPointsToTouchedList(pointsTouched, temp);

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Empties connectionsMade before resetTheScreen so the new canvas view starts with no lines,
     * then sets mClearFlag after resetTheScreen has set it false, so the new view's first onDraw
     * takes the clear branch. Resetting isClearDone re-enables failure feedback.
     */
    private void clearEverything() {

        connectionsMade = new ArrayList<>();

        resetTheScreen();

        mClearFlag = true;
        isClearDone = false;
        pointsTouched = new ArrayList<>();
        pointsWhereColorAdded = new ArrayList<>();
    }

    /**
     * When true, the next onDraw skips the dots for one frame, clears the flag and requests
     * another draw.
     */
    boolean mClearFlag = false;

    /**
     * Gives mPaint the brush settings, then adds a canvas view only when the word has pattern
     * data; MyView's constructor then replaces mPaint with its own Paint.
     */
    private void paintGlobalInitializations() {
        //SET THE CANVAS
        this.mPaint = new Paint();
        setBrushProperties();
        if (mWordElementToDisplay.getPatternMetaData()!= null && mWordElementToDisplay.getPatternMetaData().length() != 0) {
            setTheCanvasView();
        }

    }

    /**
     * MyView's constructor replaces the shared mCanvas, mPath and mPaint and sets the touch
     * tolerance; its bitmap appears only once layout gives the view a non-zero size.
     */
    private void setTheCanvasView(){
        //SET THE CANVAS
        canvasView = new MyView(context);

        mCanvasViewId = CommonFunctions.generateViewId();
        canvasView.setId(mCanvasViewId);

        // Enable caching for this view
        canvasView.setDrawingCacheEnabled(true);

        // The view is sized by canvasLayoutId, which onReceive set to the scaled canvas
        // dimensions.
        canvasLayoutId.addView(canvasView);
    }

    private void resetTheScreen() {
        // Cleared before removal; removeAllViews also drops the circle buttons from
        // drawColoredCircles, and paintGlobalInitializations adds a new canvas view that gets a
        // fresh bitmap. A ringing call drops the canvas view while a feedback timer may still run.
        if (canvasView != null)
            canvasView.clear();

        // A new Paint, so earlier colour, alpha or width changes do not carry over.
        this.mPaint = new Paint();

        setBrushProperties();

        //CLear off the previous canvas and Re-add it
        canvasLayoutId.removeAllViews();
        mClearFlag = false;

        paintGlobalInitializations();
    }

    /**
     * Round joins and caps give segments rounded ends; width BRUSHSIZE (5 px) and the pattern
     * colour are the defaults before MyView sets its own.
     */
    private void setBrushProperties() {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(BRUSHSIZE);
        mPaint.setColor(ContextCompat.getColor(context, R.color.pattern_color));
    }
    
    private void listenToPhoneCallAlert() {

        // Unregisters the previous listener through the telephony manager stored with it, before
        // the field is replaced.
        if (listener != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        //Create a new phone state listener
        listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing tears the overlay down and sets the phone-call flag, but only when an
            // overlay is showing; onReceive will not show a new one until the call state returns
            // to idle.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (myLayoutView != null && wm != null) {

                    //freeItUp START
                    pointsTouched.clear();
                    pointsWhereColorAdded.clear();
                    validConnections.clear();
                    connectionsMade.clear();
                    canvasView = null;

                    AppController.setIsPhoneCallFired(true);
                    //freeItUp END


                    AppController.setIsLockScreenSet(false);
                    // The lock flag is cleared first so the next screen-off after the call can
                    // show the overlay again.
                    wm.removeView(myLayoutView);
                    myLayoutView = null;
                }
            }
            else if(state == TelephonyManager.CALL_STATE_IDLE)  {
                // Idle clears the phone-call flag; other states, such as off-hook, change nothing.
                AppController.setIsPhoneCallFired(false);
            }
        }
    };
        // A new listener replaces the previous one each time the overlay path runs in onReceive.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }
    @Override
    public void onReceive(Context ctx,Intent intent) {
        try
        {
            Log.i("ONRECEIVE", "on Receive was fIRED");

            // Boot only starts the service; none of the overlay work below runs for this action.
            if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                Intent pushIntent = new Intent(ctx, LockScreenService.class);
                ctx.startService(pushIntent);
            }
            else {
                // Stored before anything else, because every helper and the static buttonEffect
                // read this field.
                context = ctx;
                SharedPreferences prefs = ctx.getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);
                boolean isLockActivated = prefs.getBoolean(AppConstants.BOOL_IS_LOCK_ACTIVATED, false);

                if (isLockActivated) {

                    boolean canAppRun = true;

                    //-------------------Checking for Draw Overlay. Permission is true by default for versions lesser than 6.0/Marshmallow as they do not need this permission--------------------------
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(context)) {
                            //Permission for Drawl Overlay is NOT granted. Therefore hide the Lock Screen
                            canAppRun = false;

                            Log.i("PERMISSION", "Permission is NOT provided");
                        } else {
                            //Permission for Draw Overlay is granted. Therefore show the Lock Screen
                            canAppRun = true;

                            Log.i("PERMISSION", "Permission is PROVIDED");
                        }
                    }

                    //If permission is allowed and is ONLY then we must show the logic
                    if (canAppRun) {
                        // The call listener is registered whenever permission allows, even if the
                        // flags below then keep the overlay hidden.
                        listenToPhoneCallAlert();

                        // The device's width and height
                        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
                        currentDeviceHeight = displaymetrics.heightPixels;
                        currentDeviceWidth = displaymetrics.widthPixels;

                        widthMultiplicationFactor = currentDeviceWidth / minDeviceWidth;
                        heightMultiplicationFactor = currentDeviceHeight / minDeviceHeight;

                        // Example: a 1080 x 1920 screen gives ratios 1.40625 and 1.5, and the
                        // smaller one, 1.40625, becomes multiplicationFactor.
                        if (widthMultiplicationFactor > heightMultiplicationFactor)
                            multiplicationFactor = heightMultiplicationFactor;
                        else
                            multiplicationFactor = widthMultiplicationFactor;

                        //Checking the outward Orientation of the Android Device
                        if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                            Log.i("Orientation", "This is LANDSCAPE");
                        else
                            Log.i("Orientation", "This is PORTRAIT");

                        //Extract the intent
                        String action = intent.getAction();

                        Log.i("PHONE CALL" , " CURRENTLY HAPPENING. DONT SHOW SCREEN - Y/N" + AppController.isPhoneCallFired());

                        Log.i("EXISTING LOCK" , " CURRENTLY HAPPENING. DONT SHOW SCREEN - Y/N" + AppController.isLockScreenSet());

                        // No overlay while a call is in progress or while one is already set, so
                        // repeated screen-off broadcasts do not stack windows.
                        if (!AppController.isPhoneCallFired() && !AppController.isLockScreenSet()) {
                            //Open the Lock Screen Layout when the Screen is OFF or Boot is Completed

                            if ((action.equals(Intent.ACTION_SCREEN_OFF) ||
                                    (action.equals(Intent.ACTION_BOOT_COMPLETED)))) {
                                //Set the main variable to indicate the screen is active
                                AppController.setIsLockScreenSet(true);

                                // The overlay window's parameters
                                final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                                                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        PixelFormat.TRANSLUCENT);

                                // The window manager
                                wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

                                // Inflates the overlay's layout
                                LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // Inflated without a parent, so the root's layout params come from
                                // params when it is added.
                                myLayoutView = inflater.inflate(R.layout.my_view, null);

                                //GET ELEMENT NODES FROM VIEW
                                initializeElementsOfView();
                                // Click wiring needs the views found by initializeElementsOfView,
                                // so the two calls must stay in this order.
                                onClickEvents();

                                params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                                if (myLayoutView != null)
                                    Log.i("ONRECEIEVE", "2----- The layoutView state is NOT null  ");

                                else
                                    Log.i("ONRECEIEVE", "2 -----The layoutView state is NULL ");

                                //Now we will figure out exactly what the dimensions of the current Views should be
                                float mWidth = minCanvasWidth * multiplicationFactor;
                                float mHeight = minCanvasHeight * multiplicationFactor;

                                canvasLayoutId.getLayoutParams().height = (int) mHeight;
                                canvasLayoutId.getLayoutParams().width = (int) mWidth;
                                canvasLayoutId.requestLayout();

                                layoutHolderParent.getLayoutParams().height = (int) mHeight;
                                layoutHolderParent.getLayoutParams().width = (int) mWidth;
                                layoutHolderParent.requestLayout();

                                // Order matters: retraceData must exist before the points, the
                                // points before the connection list, and the UI texts and canvas
                                // view come before the window is added.
                                getARandomWordFromDatabase();
                                if (mWordElementToDisplay != null) {
                                    getMetaDataFromModel();
                                    preparePointsDataStructure();
                                    prepareValidConnectionsList();
                                    setTheUIElements(mWordElementToDisplay);

                                    paintGlobalInitializations();

                                    // The pattern area shows first; the success timer later hides
                                    // it and shows the description.
                                    descriptionContainerId.setVisibility(View.GONE);
                                    displayPatternContainerId.setVisibility(View.VISIBLE);

                                    // The window is added last, so any earlier failure leaves a
                                    // view with no parent for the catch below to discard.
                                    wm.addView(myLayoutView, params);

                                    // Applied after addView; it only swaps button backgrounds.
                                    currentLanguage();

                                } else {
                                    // With no word the overlay is abandoned and the lock flag
                                    // released; the catch around removeView covers a view the
                                    // window manager never received, as here where addView was not
                                    // reached.
                                    if(myLayoutView != null && wm != null) {
                                        AppController.setIsLockScreenSet(false);

                                        try {
                                            wm.removeView(myLayoutView);
                                        } catch (IllegalArgumentException e) {
                                            e.printStackTrace();
                                        }
                                        myLayoutView = null;
                                    }
                                }

                                Log.i("ON RECEIVE", "COMPLETED SETTING AND ADDDED TO WM");
                            }
                            }
                    }
                    else{
                        //Permission has NOT been set. Hence we need to ask the person to set it
                        Intent mintent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + ctx.getPackageName()));

                        // NEW_TASK is needed because a receiver's context is not an activity.
                        mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        ctx.startActivity(mintent);

                    }

                }
            }

        }
        catch (Exception ex)
        {ex.printStackTrace();
            // An overlay that failed before it was added clears the flag, so the next screen-off
            // can try again.
            if (myLayoutView != null && myLayoutView.getParent() == null) {
                AppController.setIsLockScreenSet(false);
                myLayoutView = null;
            }
        }
    }

    /**
     * A null or "en" preference selects English button images, and "ar" (case-insensitive) selects
     * Arabic ones; any other value leaves the layout's own backgrounds.
     */
    private void currentLanguage() {
        //---------------------Icon Language set up-----------
        SharedPreferences prefs = context.getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);
        String getLanguage=prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED,null);

        if (getLanguage==null || getLanguage.equalsIgnoreCase("en")){
            btnClearId.setBackground(ContextCompat.getDrawable(context, R.drawable.sel_clear_eng));
            btnCloseId.setBackground(ContextCompat.getDrawable(context, R.drawable.sel_close_eng));
            btnClickToUnlockId.setBackground(ContextCompat.getDrawable(context, R.drawable.sel_tapwhendone_eng));
        }
        else if(getLanguage.equalsIgnoreCase("ar")){
            btnClearId.setBackground(ContextCompat.getDrawable(context, R.drawable.sel_clear_arb));
            btnCloseId.setBackground(ContextCompat.getDrawable(context, R.drawable.sel_close_arb));
            btnClickToUnlockId.setBackground(ContextCompat.getDrawable(context, R.drawable.sel_tapwhendone_arb));
        }
    }

    /**
     * Wires the overlay buttons; must run after initializeElementsOfView and before the overlay is
     * shown.
     */
    private void onClickEvents(){


        btnClickToUnlockId.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d("TAG", "Validate me is called");
                // The call button stays disabled until one of the feedback timers finishes.
                buttonCallId.setEnabled(false);
                // Empty result lists before each check, so the counts logged on failure reflect
                // this attempt only.
                checker.setCorrectConnections(new ArrayList<>());
                checker.setMissedConnections(new ArrayList<>());
                checker.setWrongConnections(new ArrayList<>());

                // Passes made connections, expected connections, touched points and all dots to
                // the checker, which decides success and fills its result lists.
                if (checker.areAllValidPointsTouched(connectionsMade, validConnections, pointsTouched, allWhiteDotsPlotted)) {
                    isClearDone = false;

                    Log.i("ALL CORRECT", "EVERYTHNG IS CORRECT");
                    for (int i = 0; i < pointsTouched.size(); i++) {
                        // Each touched dot gets a green circle, offset by 20 to centre the 40 px
                        // marker.
                        drawColoredCircles(pointsTouched.get(i).x - 20, pointsTouched.get(i).y - 20, Choice.GREEN_BUTTON_COLOR);
                    }

                    btnClickToUnlockId.setEnabled(false);
                    // A 1000 ms timer ticking every 500 ms keeps the button in its click colour;
                    // onFinish swaps to the description view and resets the pattern state.
                    new CountDownTimer(1000, 500) {
                        public void onTick(long millisUntilFinished) {
                            btnClickToUnlockId.setTextColor(context.getResources().getColor(R.color.clickColor));
                        }

                        public void onFinish() {
                            buttonCallId.setEnabled(true);
                            btnClickToUnlockId.setTextColor(context.getResources().getColor(R.color.white));

                            descriptionContainerId.setVisibility(View.VISIBLE);
                            displayPatternContainerId.setVisibility(View.GONE);

                            clearEverything();
                            btnClickToUnlockId.setEnabled(true);
                        }
                    }.start();


                } else {
            // Guards against repeating the red marking; the flag is reset by clearEverything when
            // the timer ends.
            if (!isClearDone) {

                        isClearDone = true;
                        Log.i("WRONG", "Wrong connection count = " + checker.getWrongConnections().size());
                        Log.i("CORRECT", "CORRECT connection count = " + checker.getCorrectConnections().size());
                        Log.i("MISSED", "MISSED connection count = " + checker.getMissedConnections().size());

                        // Every dot absent from pointsTouched by coordinates gets a red circle,
                        // e.g. touching two of three dots marks the third.
                        for(int allCounter = 0 ; allCounter < allWhiteDotsPlotted.size() ; allCounter++){
                            boolean hasDotBeenTouched = false;
                            for (int touchedIndex = 0; touchedIndex < pointsTouched.size(); touchedIndex++) {
                                if((allWhiteDotsPlotted.get(allCounter).x == pointsTouched.get(touchedIndex).x) && (allWhiteDotsPlotted.get(allCounter).y == pointsTouched.get(touchedIndex).y))
                                    hasDotBeenTouched = true;
                            }
                            if(!hasDotBeenTouched){
                                drawColoredCircles(allWhiteDotsPlotted.get(allCounter).x - 20, allWhiteDotsPlotted.get(allCounter).y - 20, Choice.RED_BUTTON_COLOR);
                            }
                        }

                        btnClickToUnlockId.setEnabled(false);
                        // The red markers stay about 3 seconds before clearEverything removes them
                        // with the canvas children.
                        new CountDownTimer(3000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                btnClickToUnlockId.setTextColor(context.getResources().getColor(R.color.clickColor));
                            }

                            public void onFinish() {
                                btnClickToUnlockId.setTextColor(context.getResources().getColor(R.color.white));
                                buttonCallId.setEnabled(true);
                                clearEverything();
                                btnClickToUnlockId.setEnabled(true);
                            }
                        }.start();

                    }
                }
            }
        });

        btnClearId.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Drops touched points, halos, connections and circle markers, and rebuilds the
                // canvas view.
                clearEverything();
            }
        });

        buttonCallId.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.i("Phone clicked","Phone has been clicked");

                //freeItUp - Start
                pointsTouched.clear();
                pointsWhereColorAdded.clear();
                validConnections.clear();
                connectionsMade.clear();
                canvasView = null;
                //freeItUp END



                //Open the Dialer, clear the current Lock Screen
                Intent intent=new Intent(Intent.ACTION_DIAL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                // Closes the overlay
                if (myLayoutView != null && wm != null) {
                    AppController.setIsLockScreenSet(false);

                    wm.removeView(myLayoutView);
                    myLayoutView = null;
                }
            }
        });

        btnCloseId.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes the overlay without checking the pattern; the lock flag is cleared so the
                // next screen-off shows it again.
                if (myLayoutView != null && wm != null) {
                    AppController.setIsLockScreenSet(false);
                    wm.removeView(myLayoutView);
                    myLayoutView = null;
                }
            }
        });
    }

    /**
     * Adds a pressed look by tinting the background and text on down and restoring both on up.
     * Only for TextView-based views, since v is cast; it reads the static context, so onReceive
     * must have set it first.
     */
    public static void buttonEffect(View button){
        button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                TextView txtVw = (TextView) v;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        v.getBackground().setColorFilter(-520850143, PorterDuff.Mode.SRC_ATOP);
                        txtVw.setTextColor(context.getResources().getColor(R.color.clickColor));

                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    {
                        txtVw.setTextColor(context.getResources().getColor(R.color.white));
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the view's click listener still
                // fires.
                return false;
            }
        });
    }

    /**
     * Inner, non-static view so it can use the receiver's shared lists, paint, path and canvas.
     */
    public class MyView extends View {


        Point startPoint;
        Point endPoint;

        private Bitmap mBitmap;

        /**
         * Replaces the receiver's mCanvas, mPath and mPaint with new objects, so paint settings
         * made before construction are lost; the new paint is black with a 15 px stroke.
         */
        public MyView(Context c) {
            super(c);

            mCanvas = new Canvas();
            mPath = new Path();
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(SIZE_PATH_STROKE);

            localTouchTolerance = dp2px(mTouchTolerance);
        }

        /**
         * Called once layout sizes the view, and again on any size change; clear() then allocates
         * a bitmap of the new size.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            clear();
        }

        /**
         * Draw order: dots on the view canvas, then the bitmap holding halos and lines over them,
         * then the current path, then connection lines drawn into the bitmap for the next frame.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            //All the color and design changes
            if(mClearFlag) {
                mClearFlag = false;
                invalidate();
            }
            else {
                // First set up the grey stroke
                plotAllTheStrokes(canvas);

                // Then draw the white dots
                drawDotsWhite(canvas);
            }

            canvas.drawBitmap(mBitmap, 0, 0, null);
            canvas.drawPath(mPath, mPaint);

            // Draw the paths made
            drawConnectionsMade(connectionsMade);

        }

        /**
         * Draws the word's Arabic name in a translucent red, centred on the canvas at 200 px, with
         * a font loaded from assets on every call.
         */
        private void drawArabicText(Canvas canvas) {

            Paint textPaint = new Paint();
            xPos = (canvas.getWidth()/2);
            // Offsetting by half of descent + ascent, which is negative, moves the baseline down
            // so the glyphs' middle sits on the vertical centre.
            yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)) ;
            textPaint.setARGB(200,254,0,0);
            textPaint.setTextAlign(Paint.Align.CENTER);


            //setting fonts
            Typeface tfArabic = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "FrutigerLTArabic-55Roman.ttf");
            textPaint.setTypeface(tfArabic);

            textPaint.setTextSize(200);

            canvas.drawText(mWordElementToDisplay.getArabicName(), xPos, yPos, textPaint);
        }

        /**
         * Returns true for every event so the view keeps receiving the MOVE and UP events of a
         * gesture; each handled action requests a redraw.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {

            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up(x, y);
                    invalidate();
                    break;
            }
            return true;
        }

        /**
         * Down and move do the same work: hit-test the touch and promote any newly completed
         * connections.
         */
        private void touch_start(float x, float y) {
            isItAPoint(x, y);


            drawTheDashes();

        }

        private void touch_move(float x, float y) {
            isItAPoint(x, y);
            drawTheDashes();
        }

        /**
         * Touched points and connections persist across lifts, so a pattern can be traced in
         * several gestures; only the path and tolerance reset.
         */
        private void touch_up(float x, float y) {
            startPoint = null;
            endPoint = null;
            localTouchTolerance = dp2px(mTouchTolerance);
            mPath.reset();
        }

        /**
         * Allocates a new ARGB_8888 bitmap, discarding all halos and lines; at 914 x 632 that is
         * 2,310,592 bytes. At zero width or height, before layout, no bitmap is made, but a redraw
         * is still requested.
         */
        public void clear() {

            if (this.getWidth() != 0 && this.getHeight() != 0) {

                mBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
                        Bitmap.Config.ARGB_8888);
                mCanvas.setBitmap(mBitmap);

            }
            invalidate();
        }

    }
}
