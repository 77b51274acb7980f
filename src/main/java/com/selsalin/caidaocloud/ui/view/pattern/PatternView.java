/*
 * Draws a 3x3 dot grid and turns touches, or hovers while touch exploration is on, into an ordered
 * list of chosen cells. The touch handlers call detectAndAddHit, which maps a point to a cell
 * through the hit bands and fills in a skipped middle cell. Each cell is recorded both in the
 * pattern list and in the patternDrawLookup grid. addCellToPattern starts the animations whose
 * progress sits in the per-cell CellState objects, and onDraw reads the list, the lookup and that
 * state. resetPattern must run before a new pattern is built, since it clears both structures and
 * cancels the line animations. The pattern and flags survive recreation through SavedState.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.AudioManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 lock grid: the finger draws a path through the dots, each dot it passes is added once (a dot
 * skipped in a straight line between two chosen ones is added too), and the listener hears the start, the
 * clearing and the finished pattern. In stealth mode the path is hidden (except in the Wrong mode).
 */
public class PatternView extends View {

    /** How a finished pattern is shown. */
    public enum DisplayMode {
        /** The pattern drawn is shown as is (also while drawing). */
        Correct,
        /** The pattern is shown in the error colour. */
        Wrong
    }

    private static final int COLOR_REGULAR = 0xFFD0D4DA;
    private static final int COLOR_CORRECT = 0xFF2B7DE9;
    private static final int COLOR_WRONG = 0xFFF2473F;
    private static final long RADIUS_ANIMATION_MS = 100;
    private static final long LINE_ANIMATION_MS = 100;

    /**
     * Fixed grid size. The arrays below and the PatternCodec calls all take their size from these.
     */
    final int rowCount = 3;
    final int columnCount = 3;

    /** Share of a cell, around its centre, that takes a touch. */
    final float hitFactor = 0.6f;
    /**
     * Cell sizes in pixels: the padded width and height divided by three. They are set only in
     * onSizeChanged and are 0 until the first layout, so centres and hit bands mean nothing before
     * it.
     */
    float cellWidth;
    float cellHeight;
    /** Diameter of a dot at rest and while it is being chosen. */
    int dotSize;
    /**
     * Diameter a chosen dot grows to. Like dotSize it starts in dp from the constructor and is
     * shrunk in onSizeChanged for small cells.
     */
    int activatedDotSize;
    private float pathWidth;

    final Interpolator growInterpolator = new DecelerateInterpolator();
    final Interpolator shrinkInterpolator = new AccelerateInterpolator();

    /**
     * True for each cell already in pattern. It is kept in step with the list so that repeats are
     * refused without searching the list.
     */
    final boolean[][] patternDrawLookup = new boolean[rowCount][columnCount];
    /**
     * One animation state per cell. The states are created in the constructor and reused, never
     * replaced.
     */
    private final CellState[][] cellStates = new CellState[rowCount][columnCount];
    /**
     * Chosen cells in the order drawn. Touch input adds at most nine, since the lookup refuses
     * repeats.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(rowCount * columnCount);

    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    private boolean inStealthMode = false;
    /**
     * True from the first hit until the finger lifts or the gesture is cancelled. onDraw uses it
     * to draw the loose line to the finger.
     */
    private boolean patternInProgress = false;
    /**
     * Last finger position, drawn as the loose end of the path; -1 until a touch arrives.
     */
    private float inProgressX = -1;
    private float inProgressY = -1;

    private OnPatternListener onPatternListener;

    final AudioManager audioManager;
    /** On while touch exploration is on: each cell is then a virtual view for accessibility. */
    boolean virtualModeEnabled;
    /**
     * Installed as the accessibility delegate, and also given hover events in dispatchHoverEvent.
     */
    private final PatternExploreHelper exploreHelper;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path currentPath = new Path();

    public PatternView(Context context) {
        this(context, null);
    }

    /**
     * Sizes are first set from the density (12 dp, 24 dp and 4 dp) and may be reduced later in
     * onSizeChanged. Every cell gets a state at the rest radius. Touch exploration is read only
     * once here, so turning it on later does not move the view into hover mode.
     */
    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;
        dotSize = (int) (12 * density);
        activatedDotSize = (int) (24 * density);
        pathWidth = 4 * density;
        dotPaint.setStyle(Paint.Style.FILL);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                CellState state = new CellState();
                state.row = i;
                state.column = j;
                state.size = dotSize;
                state.radius = dotSize / 2f;
                cellStates[i][j] = state;
            }
        }
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        virtualModeEnabled = am != null && am.isTouchExplorationEnabled();
        exploreHelper = new PatternExploreHelper(this, this);
        ViewCompat.setAccessibilityDelegate(this, exploreHelper);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.onPatternListener = listener;
    }

    public void setInStealthMode(boolean inStealthMode) {
        // Redraws at once because onDraw reads this flag for both the path and the dot radius.
        // Cells added while stealth is on get no grow or slide animation.
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    /** With input off, touches are ignored; the shown pattern stays. */
    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /** Shows the given pattern (for example the one drawn first, in a preview grid). */
    public void setPattern(DisplayMode displayMode, List<Cell> cells) {
        // resetPattern cancels running animations and forces Correct first. The cells then go
        // straight into the list and the lookup with no animation and no listener call, and the
        // mode is set last so the redraw uses it. The cells are not checked for repeats.
        resetPattern();
        for (Cell cell : cells) {
            pattern.add(cell);
            patternDrawLookup[cell.row][cell.column] = true;
        }
        setDisplayMode(displayMode);
    }

    /** Removes the pattern and shows the bare grid again. */
    public void clearPattern() {
        // Unlike a touch that starts over, this does not tell the listener.
        resetPattern();
        invalidate();
    }

    /**
     * Leaves an empty grid but does not redraw; every caller invalidates afterwards.
     */
    private void resetPattern() {
        pattern.clear();
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                patternDrawLookup[i][j] = false;
                CellState state = cellStates[i][j];
                if (state.animator != null) {
                    state.animator.cancel();
                }
                // Float.MIN_VALUE is the mark onDraw uses for a segment that is not sliding.
                state.translationX = Float.MIN_VALUE;
                state.translationY = Float.MIN_VALUE;
                state.radius = dotSize / 2f;
            }
        }
        displayMode = DisplayMode.Correct;
        patternInProgress = false;
    }

    // ---------------------------------------------------------------- geometry

    float getCenterXForColumn(int column) {
        // Centre of the column inside the padded area. With left padding 10 and cellWidth 100,
        // column 2 lies at 10 + 200 + 50 = 260.
        return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
    }

    float getCenterYForRow(int row) {
        return getPaddingTop() + row * cellHeight + cellHeight / 2f;
    }

    /** Row whose hit band holds y, or -1. */
    int getRowHit(float y) {
        // Only the middle 60% of each row counts. With cellHeight 100 and no padding, row 0 takes
        // y from 20 to 80, while y = 90 falls in the gap and gives -1. A finger can therefore
        // cross between dots without choosing one.
        float hitSize = cellHeight * hitFactor;
        for (int i = 0; i < rowCount; i++) {
            float center = getCenterYForRow(i);
            if (y >= center - hitSize / 2f && y <= center + hitSize / 2f) {
                return i;
            }
        }
        return -1;
    }

    /** Column whose hit band holds x, or -1. */
    int getColumnHit(float x) {
        float hitSize = cellWidth * hitFactor;
        for (int i = 0; i < columnCount; i++) {
            float center = getCenterXForColumn(i);
            if (x >= center - hitSize / 2f && x <= center + hitSize / 2f) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED side falls back to 240 dp, and only an EXACTLY side keeps its own size.
        // Width EXACTLY 300 with height AT_MOST 500 gives 300 by 300.
        int def = (int) (240 * getResources().getDisplayMetrics().density);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int w = wMode == MeasureSpec.UNSPECIFIED ? def : MeasureSpec.getSize(widthMeasureSpec);
        int h = hMode == MeasureSpec.UNSPECIFIED ? def : MeasureSpec.getSize(heightMeasureSpec);
        // A square grid unless both sides are fixed.
        int side = Math.min(w, h);
        setMeasuredDimension(wMode == MeasureSpec.EXACTLY ? w : side, hMode == MeasureSpec.EXACTLY ? h : side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is removed before dividing by three, so centres and hit bands stay inside the
        // content area.
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) columnCount;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) rowCount;
        // Dots keep their sizes unless the cells are too small for them (a preview grid).
        float density = getResources().getDisplayMetrics().density;
        float cell = Math.min(cellWidth, cellHeight);
        // With density 3 and 100-pixel cells: dotSize = min(36, 40) = 36, activatedDotSize =
        // min(72, 60) = 60, and pathWidth = max(1, min(12, 8)) = 8.
        dotSize = (int) Math.min(12 * density, cell * 0.4f);
        activatedDotSize = (int) Math.min(24 * density, cell * 0.6f);
        pathWidth = Math.max(1f, Math.min(4 * density, cell * 0.08f));
        // Puts every cell back at the rest size, which drops the grown radius of any chosen dot.
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                cellStates[i][j].size = dotSize;
                cellStates[i][j].radius = dotSize / 2f;
            }
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        // With touch exploration on, hovering draws the pattern as touching would.
        if (virtualModeEnabled) {
            // The original action is kept so it can be put back after onTouchEvent, because the
            // same event object then goes on to super.onHoverEvent.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    event.setAction(MotionEvent.ACTION_DOWN);
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    event.setAction(MotionEvent.ACTION_MOVE);
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    event.setAction(MotionEvent.ACTION_UP);
                    break;
                default:
                    break;
            }
            onTouchEvent(event);
            event.setAction(action);
        }
        return super.onHoverEvent(event);
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // Both the view and the helper see hover events; the result is true if either one handled
        // it.
        boolean handled = super.dispatchHoverEvent(event);
        if (virtualModeEnabled) {
            handled |= exploreHelper.dispatchHoverEvent(event);
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with input off lets the touch pass on and leaves a shown pattern as it
        // is.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel clears and notifies only while a pattern is being drawn, so a cancel
                // after the finger lifts keeps the finished pattern.
                if (patternInProgress) {
                    resetPattern();
                    if (onPatternListener != null) {
                        onPatternListener.onPatternCleared();
                    }
                }
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private void handleActionDown(MotionEvent event) {
        // Taken before the reset, so that a touch off the dots, which wipes an earlier pattern,
        // can still report onPatternCleared. A touch on a dot reports onPatternStart instead.
        boolean hadPattern = !pattern.isEmpty();
        resetPattern();
        float x = event.getX();
        float y = event.getY();
        Cell hit = detectAndAddHit(x, y);
        if (hit != null) {
            patternInProgress = true;
            if (onPatternListener != null) {
                onPatternListener.onPatternStart();
            }
        } else if (hadPattern && onPatternListener != null) {
            onPatternListener.onPatternCleared();
        }
        inProgressX = x;
        inProgressY = y;
        invalidate();
    }

    private void handleActionMove(MotionEvent event) {
        int count = event.getHistorySize();
        // Batched points are replayed in order before the current one, so a fast swipe still picks
        // every cell it crosses.
        for (int i = 0; i < count + 1; i++) {
            float x = i < count ? event.getHistoricalX(i) : event.getX();
            float y = i < count ? event.getHistoricalY(i) : event.getY();
            Cell hit = detectAndAddHit(x, y);
            // Covers a gesture that went down between dots: the first cell reached while moving
            // starts the pattern.
            if (hit != null && pattern.size() == 1 && !patternInProgress) {
                patternInProgress = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
            }
        }
        inProgressX = event.getX();
        inProgressY = event.getY();
        invalidate();
    }

    private void handleActionUp() {
        // A touch that chose nothing reports nothing.
        if (!pattern.isEmpty()) {
            patternInProgress = false;
            // Line animations still running jump to their end.
            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < columnCount; j++) {
                    CellState state = cellStates[i][j];
                    if (state.animator != null) {
                        state.animator.cancel();
                    }
                    // Sets the mark that tells onDraw to draw every segment in full.
                    state.translationX = Float.MIN_VALUE;
                    state.translationY = Float.MIN_VALUE;
                }
            }
            if (onPatternListener != null) {
                // The listener gets a copy, so a later reset does not empty the list it holds.
                onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
            }
        }
        invalidate();
    }

    /** Adds the cell under (x, y), and a skipped cell between it and the last one, if not chosen yet. */
    private Cell detectAndAddHit(float x, float y) {
        int row = getRowHit(y);
        int column = getColumnHit(x);
        // Returns null for a point outside every band or on a cell already chosen.
        if (row < 0 || column < 0 || patternDrawLookup[row][column]) {
            return null;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = row - last.row;
            int dColumn = column - last.column;
            // In a 3x3 grid, two even steps mean a jump of two rows, two columns, or both, with
            // one cell in between. From (0,0) to (2,2) adds (1,1) first, and from (0,0) to (0,2)
            // adds (0,1). From (0,0) to (1,2) the step is odd, so nothing is added. A middle cell
            // already chosen is passed over.
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                int midRow = last.row + dRow / 2;
                int midColumn = last.column + dColumn / 2;
                if (!patternDrawLookup[midRow][midColumn]) {
                    addCellToPattern(Cell.of(midRow, midColumn));
                }
            }
        }
        Cell cell = Cell.of(row, column);
        addCellToPattern(cell);
        return cell;
    }

    private void addCellToPattern(Cell cell) {
        patternDrawLookup[cell.row][cell.column] = true;
        // Read before the add, because the previous cell anchors the start of the sliding line.
        Cell previous = pattern.isEmpty() ? null : pattern.get(pattern.size() - 1);
        pattern.add(cell);
        if (!inStealthMode) {
            startCellActivatedAnimation(cell, previous);
        }
        // An announcement is made for every added cell, including a filled-in middle one.
        AccessibilityAnnouncer.announce(this, getContext().getString(R.string.pl_access_pattern_cell_added));
    }

    private void startCellActivatedAnimation(Cell cell, Cell previous) {
        CellState state = cellStates[cell.row][cell.column];
        // The dot grows from the rest radius to the activated radius with a decelerating curve
        // over 100 ms. CellStartRunnable is passed on as the end action.
        startRadiusAnimation(dotSize / 2f, activatedDotSize / 2f, growInterpolator, state,
                new CellStartRunnable(this, state));
        if (previous != null) {
            // The line end slides from the previous dot to this one.
            float startX = getCenterXForColumn(previous.column);
            float startY = getCenterYForRow(previous.row);
            float endX = getCenterXForColumn(cell.column);
            float endY = getCenterYForRow(cell.row);
            // A 0-to-1 fraction drives CellMoveListener between the two centres. The animator is
            // stored on the cell's state so resets and lift can cancel it, and so onDraw can tell
            // the segment is still moving.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(new CellMoveListener(this, state, startX, endX, startY, endY));
            animator.addListener(new CellAnimatorEndListener(this, state));
            animator.setInterpolator(growInterpolator);
            animator.setDuration(LINE_ANIMATION_MS);
            state.animator = animator;
            animator.start();
        }
    }

    void startRadiusAnimation(float start, float end, Interpolator interpolator, CellState state) {
        startRadiusAnimation(start, end, interpolator, state, null);
    }

    private void startRadiusAnimation(float start, float end, Interpolator interpolator, CellState state,
                                      Runnable endAction) {
        // Each call builds a new 100 ms animator whose updates go through CellRadiusListener. An
        // end action, if given, is wrapped in RunOnAnimationEndListener.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new CellRadiusListener(this, state));
        if (endAction != null) {
            animator.addListener(new RunOnAnimationEndListener(this, endAction));
        }
        animator.setInterpolator(interpolator);
        animator.setDuration(RADIUS_ANIMATION_MS);
        animator.start();
    }

    // ---------------------------------------------------------------- drawing

    private int currentColor(boolean partOfPattern) {
        // Unchosen dots always get the regular colour. Chosen ones take the error colour only in
        // Wrong mode.
        if (!partOfPattern) {
            return COLOR_REGULAR;
        }
        if (displayMode == DisplayMode.Wrong) {
            return COLOR_WRONG;
        }
        return COLOR_CORRECT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stealth hides the path except in Wrong mode, so a wrong entry is still shown.
        boolean drawPath = !inStealthMode || displayMode == DisplayMode.Wrong;
        int count = pattern.size();
        if (drawPath && count > 0) {
            pathPaint.setColor(currentColor(true));
            pathPaint.setStrokeWidth(pathWidth);
            currentPath.rewind();
            boolean lineEndAnimating = false;
            for (int i = 0; i < count; i++) {
                Cell cell = pattern.get(i);
                CellState state = cellStates[cell.row][cell.column];
                float x = getCenterXForColumn(cell.column);
                float y = getCenterYForRow(cell.row);
                if (i == 0) {
                    currentPath.moveTo(x, y);
                } else if (state.animator != null && state.translationX != Float.MIN_VALUE) {
                    // This segment is still sliding towards its dot.
                    currentPath.lineTo(state.translationX, state.translationY);
                    lineEndAnimating = true;
                    // Later segments are left out until the sliding end reaches its dot, so the
                    // path never runs ahead of the animation.
                    break;
                } else {
                    currentPath.lineTo(x, y);
                }
            }
            // The loose end to the finger is drawn only while a pattern is in progress and no
            // segment is sliding.
            if (patternInProgress && !lineEndAnimating) {
                currentPath.lineTo(inProgressX, inProgressY);
            }
            canvas.drawPath(currentPath, pathPaint);
        }
        for (int i = 0; i < rowCount; i++) {
            float centerY = getCenterYForRow(i);
            for (int j = 0; j < columnCount; j++) {
                CellState state = cellStates[i][j];
                boolean chosen = patternDrawLookup[i][j];
                dotPaint.setColor(currentColor(chosen));
                // In stealth mode every dot keeps its rest size and the animated radius and scale
                // are ignored; only the colour marks chosen dots.
                float radius = inStealthMode ? dotSize / 2f : state.radius * state.scale;
                canvas.drawCircle(getCenterXForColumn(j), centerY, radius, dotPaint);
            }
        }
    }

    // ---------------------------------------------------------------- state

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The display mode is stored as its ordinal, so reordering DisplayMode changes what saved
        // states mean.
        return new SavedState(superState, PatternCodec.encodeCells(pattern, columnCount), displayMode.ordinal(),
                inputEnabled, inStealthMode);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // setPattern forces Correct mode, so the saved mode and flags are assigned after it,
        // straight onto the fields with no further redraw call.
        setPattern(DisplayMode.Correct, PatternCodec.decodeCells(ss.serializedPattern, columnCount));
        displayMode = DisplayMode.values()[ss.displayMode];
        inputEnabled = ss.inputEnabled;
        inStealthMode = ss.inStealthMode;
    }

    /** The pattern (Base64 as PatternCodec writes it), the display mode and the flags. */
    static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        final String serializedPattern;
        final int displayMode;
        final boolean inputEnabled;
        final boolean inStealthMode;

        SavedState(Parcelable superState, String serializedPattern, int displayMode, boolean inputEnabled,
                   boolean inStealthMode) {
            super(superState);
            this.serializedPattern = serializedPattern;
            this.displayMode = displayMode;
            this.inputEnabled = inputEnabled;
            this.inStealthMode = inStealthMode;
        }

        SavedState(Parcel in) {
            // Fields must be read in the order writeToParcel writes them; the booleans travel as
            // the ints 1 or 0.
            super(in);
            serializedPattern = in.readString();
            displayMode = in.readInt();
            inputEnabled = in.readInt() != 0;
            inStealthMode = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(serializedPattern);
            dest.writeInt(displayMode);
            dest.writeInt(inputEnabled ? 1 : 0);
            dest.writeInt(inStealthMode ? 1 : 0);
        }
    }
}
