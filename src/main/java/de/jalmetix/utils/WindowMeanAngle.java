package de.jalmetix.utils;

/**
 * This class implements a filter which calculates the mean angle value of the last N angles.
 * <p>
 * The newer angles are weighted higher than the previous ones.
 * 
 */
public class WindowMeanAngle {

    /** the average value. */
    private double mAverageValue = Double.NaN;

    /** Number of angles to use for the moving mean value. */
    private int mNumberOfFrames;

    /**
     * true when the buffer is full or false otherwise.
     */
    private boolean mIsFull;

    /** The current index witin the buffer. */
    private int mCurrentIndex;

    /** The angle values. */
    private double[] mValues;

    /**
     * 
     * @param numberOfFrames number of angles to average over
     */
    public WindowMeanAngle(final int numberOfFrames) {
        // numberOfFrames must be at least 1. With 0, the first putValue writes into an empty
        // array.
        mNumberOfFrames = numberOfFrames;
        mCurrentIndex = 0;
        mValues = new double[numberOfFrames];
    }

    /**
     * Recalculate the weighted average angle value.
     */
    private void updateAverageValue() {
        // Averages sines and cosines rather than raw values so wrap-around works: 350° and 10°
        // average near 0°, not 180°. Values are radians.
        double sumsin = 0.0;
        double sumcos = 0.0;
        int iterations = mNumberOfFrames;
        int startIndex = 0;

        if (!mIsFull) {
            iterations = mCurrentIndex;
        }

        // A single stored value is returned as it is.
        if (iterations == 1) {
            mAverageValue = mValues[0];
            return;
        } else {
            startIndex = (mCurrentIndex - 1) % mNumberOfFrames;
        }
        int position;
        for (int i = 0; i < iterations; i++) {
            position = (mNumberOfFrames + i - startIndex);

            if (position > mNumberOfFrames) {
                position -= mNumberOfFrames;
            }
            final double val = mValues[i];
            sumsin += Math.sin(val) * position;
            sumcos += Math.cos(val) * position;
        }

        // Both sums are divided by the same factor, which does not change the atan2 result.
        final double normalizeFactor = mNumberOfFrames * (mNumberOfFrames + 1) / 2;
        sumsin = sumsin / normalizeFactor;
        sumcos = sumcos / normalizeFactor;

        // The result lies in (-π, π], so it may differ from the input range, e.g. 0..2π.
        mAverageValue = Math.atan2(sumsin, sumcos);
    }

    /**
     * @return Returns the average.
     */
    public double getAverage() {
        // NaN until the first putValue.
        return mAverageValue;
    }

    /**
     * put a new value into the filter.
     * @param value the new value
     * @return the average value of the filter
     */
    public double putValue(final double value) {
        mValues[mCurrentIndex] = value;
        // Ring buffer: after the first wrap mIsFull stays true, and the oldest value is
        // overwritten each time.
        if (mCurrentIndex == (mNumberOfFrames - 1)) {
            mCurrentIndex = 0;
            mIsFull = true;
        } else {
            mCurrentIndex += 1;
        }
        updateAverageValue();
        return getAverage();
    }

}
