/*
 * Resizes a TextView's text by pinch gesture. Every constructor builds a ScaleGestureDetector,
 * each touch event is handed to it, and its listener turns each scale frame into one fixed step up
 * or down. The new pixel size is applied only while it stays within bounds.
 */
package com.garvelia.music21;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.TextView;

/*
 * 歌詞など表示するView
 *     ピンチイン・アウトで拡大縮小ができる
 *         小さくなりすぎないようにガードをかけている(10-58)
 *         1回の拡大率と縮小率を合わせる
 */

public class LyricTextView extends TextView {
    private static final String LOGTAG = "LyricTextView";

    public static final float FONT_ENLARGE_FACTOR = 1.12f;  // 1回の拡大率と縮小率

    private ScaleGestureDetector mScaleDetector;


    public LyricTextView(Context context) {
        super(context);
        init(context);
    }

    public LyricTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LyricTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    private void init(Context cont) {
        mScaleDetector = new ScaleGestureDetector(cont, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches go only to the detector and its result is returned, so TextView's own touch
        // handling never runs.
        return mScaleDetector.onTouchEvent(ev);
    }
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float old_size = getTextSize();
            float sf = detector.getScaleFactor();
            // Any growth, however slight, becomes one fixed step: 1.03 becomes 1.12 and 0.97
            // becomes about 0.893, while exactly 1 leaves the size unchanged.
            if (sf > 1)
                sf = FONT_ENLARGE_FACTOR;
            if (sf < 1)
                sf = 1/FONT_ENLARGE_FACTOR;
            // Both bounds are exclusive and in pixels: at 52px a growth step gives about 58.24,
            // which is rejected, so the size stays at 52.
            if (old_size*sf > 10 && old_size*sf < 58)
                setTextSize(TypedValue.COMPLEX_UNIT_PX,old_size*sf);
            return true;
        }
    }
}
