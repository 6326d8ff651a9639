/*
 * Maps animation progress t to 1 - e^(-t/amplitude)·cos(frequency·t), which overshoots and swings
 * around 1 with shrinking swings.
 */
package syrevex.github.io.ananas.editimage.utils;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    double mAmplitude = 1;
    double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At t=0 both factors are 1, so the curve starts at 0.
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
