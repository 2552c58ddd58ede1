/*
 * Draws a 3 x 3 point grid in the largest centered square of the view and turns one finger stroke
 * into an ordered list of points. onTouchEvent adds each point the finger reaches to selected, and
 * after every event onDraw redraws the rings, the joining lines and the message. On lift a copy of
 * the list goes to the subclass's onGestureFinished, which reports through callBack and uses
 * resetDrawing or showError.
 */
package com.valbevan.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的九宫格:3 x 3 个点,手指划过即连线,画在本 view 上。
 * 抬起手指时交给子类的 onGestureFinished 判断;图案以点的序号(0-8)串保存。
 */
public abstract class GesturePointsView extends View {

    public interface GestureCallBack {
        void gestureVerifySuccessListener(int stateFlag, List<GestureBean> data, boolean success);
    }

    /** 九宫格中的一个点:x 为列,y 为行 */
    public static class GestureBean {
        private int x;
        private int y;

        public GestureBean(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GestureBean && ((GestureBean) o).x == x && ((GestureBean) o).y == y;
        }

        @Override
        public int hashCode() {
            // The same value as the digit toPwd writes, 0 to 8 row by row, so equal points hash
            // alike.
            return y * 3 + x;
        }
    }

    protected GestureCallBack callBack;
    /**
     * Points in the order they were reached, without repeats; cleared by resetDrawing.
     */
    protected final List<GestureBean> selected = new ArrayList<>();
    /** 提示文字,画在九宫格上方 */
    protected String message = "";
    /** 为真时连线和提示画成红色,直到下一次按下 */
    protected boolean error;
    private float fingerX, fingerY;
    private boolean drawing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GesturePointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setGestureCallBack(GestureCallBack callBack) {
        this.callBack = callBack;
    }

    /** 抬起手指,画出的点至少一个 */
    protected abstract void onGestureFinished(List<GestureBean> data);

    /**
     * Leaves message as it is, so a prompt or error text stays until a subclass changes it.
     */
    protected void resetDrawing() {
        selected.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    protected void showError(String msg) {
        message = msg;
        error = true;
        invalidate();
    }

    /** 图案转为点序号串,如 "01258" */
    protected static String toPwd(List<GestureBean> data) {
        StringBuilder sb = new StringBuilder();
        for (GestureBean b : data) {
            sb.append(b.y * 3 + b.x);
        }
        return sb.toString();
    }

    private float side() {
        return Math.min(getWidth(), getHeight());
    }

    private float centerX(int col) {
        // For a 600 x 900 view, side is 600, so columns sit at 100, 300 and 500 and rows at 250,
        // 450 and 650.
        return (getWidth() - side()) / 2 + side() * (2 * col + 1) / 6;
    }

    private float centerY(int row) {
        return (getHeight() - side()) / 2 + side() * (2 * row + 1) / 6;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke wipes the previous one, including the red error state.
                resetDrawing();
                drawing = true;
                hit();
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    hit();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    hit();
                    drawing = false;
                    if (!selected.isEmpty()) {
                        // A copy, because subclasses call resetDrawing, which clears selected,
                        // while the callback still needs the points.
                        onGestureFinished(new ArrayList<>(selected));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is dropped without reaching onGestureFinished.
                resetDrawing();
                break;
        }
        invalidate();
        return true;
    }

    private void hit() {
        // The reach of a point, side / 9, is larger than its drawn ring of side / 12; points are
        // side / 3 apart, so one finger position can be within reach of only one point.
        float r = side() / 9;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                GestureBean b = new GestureBean(col, row);
                // contains uses GestureBean.equals, so a point already in the stroke is never
                // added twice.
                if (!selected.contains(b) && Math.hypot(fingerX - centerX(col), fingerY - centerY(row)) < r) {
                    selected.add(b);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int on = error ? Color.RED : Color.rgb(0x1E, 0x88, 0xE5);
        float r = side() / 12;
        paint.setStyle(Paint.Style.STROKE);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                boolean sel = selected.contains(new GestureBean(col, row));
                paint.setColor(sel ? on : Color.LTGRAY);
                canvas.drawCircle(centerX(col), centerY(row), r, paint);
                if (sel) {
                    // The filled inner dot marks a selected point; the style goes back to STROKE
                    // for the next ring.
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(centerX(col), centerY(row), r / 3, paint);
                    paint.setStyle(Paint.Style.STROKE);
                }
            }
        }
        paint.setColor(on);
        for (int i = 0; i < selected.size(); i++) {
            GestureBean b = selected.get(i);
            float x = centerX(b.x), y = centerY(b.y);
            // Each point joins the next one; the last joins the finger while the stroke is still
            // going.
            if (i + 1 < selected.size()) {
                canvas.drawLine(x, y, centerX(selected.get(i + 1).x), centerY(selected.get(i + 1).y), paint);
            } else if (drawing) {
                canvas.drawLine(x, y, fingerX, fingerY, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(error ? Color.RED : Color.GRAY);
        // The message is drawn near the top of the grid square, one text height down, red while in
        // error.
        canvas.drawText(message, getWidth() / 2f, (getHeight() - side()) / 2 + paint.getTextSize(), paint);
    }
}
