/*
 * Draws a border on top of the container after its children are drawn, using strokeWidth and
 * strokeColor. A zero width or a zero alpha byte draws nothing.
 */
package ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;

final class GridOverlayView extends ContentView {
    public int strokeWidth;
    public int strokeColor;

    public GridOverlayView(Context context) {
        super(context);
    }

    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.strokeWidth != 0) {
            // only draw the border when the colour is not fully transparent
            if ((this.strokeColor & -16777216) != 0) {
                Paint paint = new Paint();
                paint.setStrokeWidth((float) this.strokeWidth);
                paint.setColor(this.strokeColor);
                // The size comes from the layout params, not the measured size, so it matches the
                // width and height that were assigned.
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                int screenX = layoutParams.width;
                int screenY = layoutParams.height;
                // Each line is inset by about half the stroke so the whole stroke stays inside the
                // bounds. With strokeWidth 3, the left and top lines are at 1 and the right and
                // bottom lines at size - 2, because (3 + 1) / 2 = 2.
                canvas.drawLine((float) (this.strokeWidth / 2), 0.0f, (float) (this.strokeWidth / 2), (float) screenY, paint);
                canvas.drawLine(0.0f, (float) (this.strokeWidth / 2), (float) screenX, (float) (this.strokeWidth / 2), paint);
                canvas.drawLine((float) (screenX - ((this.strokeWidth + 1) / 2)), 0.0f, (float) (screenX - ((this.strokeWidth + 1) / 2)), (float) screenY, paint);
                canvas.drawLine(0.0f, (float) (screenY - ((this.strokeWidth + 1) / 2)), (float) screenX, (float) (screenY - ((this.strokeWidth + 1) / 2)), paint);
            }
        }
    }
}
