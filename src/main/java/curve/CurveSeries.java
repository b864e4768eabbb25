/*
 * Builds a curve over x from a list of points and evaluates it and its derivative. Each point
 * contributes a time, an oscillator value and three spline columns. The result at x is column 0
 * plus the oscillator's value times column 2, with column 1 passed to the oscillator as its second
 * argument. build sorts the points and creates the CurveEvaluator that holds these arrays, and
 * setup fits a CurveFit spline across the columns and feeds the times into the Oscillator.
 * evaluate and evaluateDerivative only delegate to that evaluator, so build must run first.
 */
package curve;

import androidx.constraintlayout.core.motion.utils.CurveFit;
import androidx.constraintlayout.core.motion.utils.Oscillator;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public abstract class CurveSeries {
    ArrayList points = new ArrayList();
    private String name;
    private int mode = 0;
    private String label = null;
    public int type = 0;
    private CurveFit spline;
    private CurveEvaluator state;

    /**
     * The per-point arrays are all sized to the point count. setup must run after they are filled
     * and before valueAt or slopeAt, because it allocates weights and derivs.
     */
    static class CurveEvaluator {

        private final int axisX;
        private final int axisY;
        private final int axisZ;

        Oscillator interpolator = new Oscillator();

        CurveFit spline;
        double[] derivs;
        double[] weights;

        float scale;
        double[] times;
        float[] tangents;
        float[] values;
        float[] positions;
        float[] velocities;
        float[] scales;


        int order;
        private final int kind;

        CurveEvaluator(int order, String label, int type, int count) {
            this.axisX = 0;
            this.axisY = 1;
            this.axisZ = 2;
            this.order = order;
            this.kind = type;
            // order selects the oscillator's wave type and label is passed as its custom type.
            this.interpolator.setType(order, label);
            this.values = new float[count];
            this.times = new double[count];
            this.tangents = new float[count];
            this.positions = new float[count];
            this.velocities = new float[count];
            this.scales = new float[count];
        }

        /**
         * Applies the product rule to column0 + wave*column2. derivs holds the spline's slopes at
         * x and weights holds its values, so the slope is d0 + wave*d2 + waveSlope*w2, where
         * waveSlope also takes column 1's slope d1.
         */
        public double slopeAt(float x) {
            if (this.spline != null) {
                this.spline.getSlope(x, this.derivs);
                this.spline.getPos(x, this.weights);
            } else {
                // Without a spline the columns are constant, so their slopes are zero.
                this.derivs[0] = 0.0d;
                this.derivs[1] = 0.0d;
                this.derivs[2] = 0.0d;
            }
            double e = this.interpolator.getValue(x, this.weights[1]);
            double d = this.interpolator.getSlope(x, this.weights[1], this.derivs[1]);
            double[] derivs = this.derivs;
            return ((derivs[0]) + (e * (derivs[2]))) + (d * (this.weights[2]));
        }

        public double valueAt(float x) {
            if (this.spline != null) {
                this.spline.getPos(x, this.weights);
            } else {
                this.weights[0] = this.positions[0];
                this.weights[1] = this.velocities[0];
                this.weights[2] = this.values[0];
            }
            return (this.weights[0]) + (this.interpolator.getValue(x, this.weights[1]) * (this.weights[2]));
        }

        public void setup(float totalLength) {
            this.scale = totalLength;
            double[][] vy = (double[][]) Array.newInstance(Double.TYPE, this.times.length, 3);
            // Only indices 0 to 2 are used; the count is at least 1 here, so the length is at
            // least 3.
            this.weights = new double[(this.values.length + 2)];
            this.derivs = new double[(this.values.length + 2)];
            // Anchors the oscillator at 0 and 1 when the times do not reach them, reusing the
            // first or last tangent. For example, times {0.2, 0.8} add points at 0 with
            // tangents[0] and at 1 with tangents[1] before the two real ones.
            if (this.times[0] > 0.0d) {
                this.interpolator.addPoint(0.0d, this.tangents[0]);
            }
            if (this.times[this.times.length - 1] < 1.0d) {
                this.interpolator.addPoint(1.0d, this.tangents[this.times.length - 1]);
            }
            for (int i = 0; i < vy.length; i++) {
                vy[i][0] = this.positions[i];
                vy[i][1] = this.velocities[i];
                vy[i][2] = this.values[i];
                this.interpolator.addPoint(this.times[i], this.tangents[i]);
            }
            // normalize runs only after every point, anchors included, has been added.
            this.interpolator.normalize();
            if (this.times.length > 1) {
                // Type 0 is CurveFit's spline type and needs at least two times, so a single point
                // leaves spline null and valueAt falls back to the stored columns.
                this.spline = CurveFit.get(0, this.times, vy);
            } else {
                this.spline = null;
            }
        }
    }

    abstract static class CurvePoint {
        CurvePoint() {
        }
    }

    /**
     * Throws NullPointerException if build has not yet created the evaluator.
     */
    public float evaluate(float x) {
        return (float) this.state.valueAt(x);
    }

    public float evaluateDerivative(float x) {
        return (float) this.state.slopeAt(x);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void build(float totalLength) {
        // An empty point list leaves the evaluator unchanged, so evaluate keeps whatever an
        // earlier build set up, or fails if there was none.
        int count = this.points.size();
        if (count != 0) {
            Collections.sort(this.points, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    CurvePoint point1 = (CurvePoint) o1;
                    CurvePoint point2 = (CurvePoint) o2;
                    return comparePoints(null, null);
                }

                public int comparePoints(CurvePoint p1, CurvePoint p2) {
                    throw null;
                }
            });
            double[] time = new double[count];
            double[][] values = (double[][]) Array.newInstance(Double.TYPE, count, 3);
            // mode and label go to the oscillator's type, and type is stored as the evaluator's
            // kind.
            this.state = new CurveEvaluator(this.mode, this.label, this.type, count);
            Iterator it = this.points.iterator();
            if (!it.hasNext()) {
                this.state.setup(totalLength);
                this.spline = CurveFit.get(0, time, values);
                return;
            }
            CurvePoint point = (CurvePoint) it.next();
            throw null;
        }
    }

    public boolean isSingleType() {
        // Only type 1 is reported as single.
        return this.type == 1;
    }

    @Override
    public String toString() {
        String ret = this.name;
        // The pattern prints at most two decimal places, e.g. 3.14159 as 3.14.
        DecimalFormat df = new DecimalFormat("##.##");
        Iterator it = this.points.iterator();
        // With no points the string is the name alone, which is null if setName was never called.
        if (!it.hasNext()) {
            return ret;
        }
        CurvePoint point = (CurvePoint) it.next();
        new StringBuilder().append(ret).append("[");
        throw null;
    }
}
