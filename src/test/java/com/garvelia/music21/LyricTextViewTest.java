/*
 * Robolectric tests drive a LyricTextView with synthetic two-finger gestures and check its text
 * size afterward. The pinch helper sets a pixel size, presses a first finger, then adds and moves
 * a second finger, and returns the resulting size, which each test compares with one step of the
 * enlarge factor or with the unchanged start.
 */
package com.garvelia.music21;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LyricTextViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The first pointer stays at the origin, so each span is the finger separation: rising spans
     * pinch out, falling spans pinch in.
     */
    private static float pinch(LyricTextView view, float size, float... spans) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int i = 0; i < spans.length; i++) {
            MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            properties[1].id = 1;
            coords[1].x = spans[i];
            // The first span is the second finger's pointer-down, with index 1 shifted into the
            // action bits; later spans are moves.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        return view.getTextSize();
    }

    @Test
    public void pinchOutEnlargesTheViewPinched() {
        LyricTextView first = new LyricTextView(context);
        new LyricTextView(context, null);
        // Three rising spans still expect one factor, twenty times the factor rather than its
        // cube.
        assertEquals(20 * LyricTextView.FONT_ENLARGE_FACTOR, pinch(first, 20, 200, 400, 600), 0.01);
    }

    @Test
    public void pinchInShrinksByTheSameStep() {
        LyricTextView view = new LyricTextView(context, null, 0);
        assertEquals(20 / LyricTextView.FONT_ENLARGE_FACTOR, pinch(view, 20, 600, 400, 200), 0.01);
    }

    @Test
    public void stepLeavingTenToFiftyEightIsNotTaken() {
        LyricTextView view = new LyricTextView(context, null);
        // Both start sizes are expected back unchanged, since one step from them is taken to leave
        // the ten-to-fifty-eight range.
        assertEquals(56, pinch(view, 56, 200, 400, 600), 0.01);
        assertEquals(10.5, pinch(view, 10.5f, 600, 400, 200), 0.01);
    }
}
