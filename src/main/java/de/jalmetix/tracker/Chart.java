/*
 * A custom view that plots a speed graph and an altitude graph over a grid. calculateDimensions
 * must run once the view has a size, because it derives the grid spacing and the drawing origin
 * from getWidth and getHeight. onDraw shifts the canvas to that origin, sets the grid paint and
 * asks each visible Graph to draw. It then shifts the canvas back before calling the superclass.
 */
package de.jalmetix.tracker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class Chart extends View {
    /**
     * Each entry holds a main color and stroke, plus a lighter color and stroke, for one drawn
     * element.
     */
    private enum Setting {
        SPEED(0xFFFF0000, 0x99FF0000, 2.0f, 1.0f),
        ALTITUDE(0xFF00FF00, 0x9900FF00, 2.0f, 1.0f),
        GRID(0xFF393939, 0xFF898989, 3.0f, 0.0f);

        int color;
        int light_color;
        float stroke;
        float light_stroke;

        Setting(int color, int light_color, float stroke, float light_stroke) {
            this.color = color;
            this.light_color = light_color;
            this.stroke = stroke;
            this.light_stroke = light_stroke;
        }
    }

    private Graph speed = new Graph(), altitude = new Graph();

    private String xAxes_label = "Strecke (m)";
    private final int padding_w = 4, padding_h = 6;
    private int vStrokeGap, hStrokeGap;
    private final int numOfVStrokes = 10;
    private int numOfHStrokes;
    private Paint paint = new Paint();
    /**
     * The canvas translation (x, y) to the bottom-left corner inside the padding, so the y values
     * of a graph grow upward as negative numbers.
     */
    private float[] trans = new float[]{1, 1};

    public Chart(Context ct, AttributeSet as) {
        super(ct, as);
    }

    /**
     * Only sets the grid color and stroke on the shared paint, so later drawing with it uses the
     * grid settings.
     */
    private void drawKO(Canvas canvas) {
        paint.setColor(Setting.GRID.color);
        paint.setStrokeWidth(Setting.GRID.stroke);
    }

    public void calculateDimensions() {
        int width = getWidth(), height = getHeight();

        trans[0] = padding_w;
        trans[1] = height - padding_h;

        // Splits the inner width into numOfVStrokes equal cells and uses the same gap both ways,
        // giving square cells. For example, a width of 408 gives (408 - 8) / 10 = 40.
        vStrokeGap = hStrokeGap = (width - padding_w * 2) / numOfVStrokes;

        // Integer division. With a height of 206 and a gap of 40, it gives (206 - 12) / 40 = 4.
        // The gap must not be zero, so the width must be at least 18 px.
        numOfHStrokes = (height - padding_h * 2) / vStrokeGap;
    }

    public void calculatePaths() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(trans[0], trans[1]);

        drawKO(canvas);


        if (speed.isVisible())
            speed.draw(canvas);
        if (altitude.isVisible())
            altitude.draw(canvas);

        // Undoes the shift so that super.onDraw sees the untranslated canvas.
        canvas.translate(-trans[0], -trans[1]);
        super.onDraw(canvas);
    }

    private class Graph {
        private Path path, plain;
        private Setting setting;
        private String label;

        /**
         * A graph starts hidden, so onDraw skips it until setVisibility(true) is called.
         */
        private boolean visible = false;

        Graph() {
        }

        public void draw(Canvas canvas) {

        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisibility(boolean visible) {
            this.visible = visible;
        }

        public void setPath(Path path) {
            this.path = path;
        }

        public void setPlain(Path path) {
            plain = path;
        }
    }
}
