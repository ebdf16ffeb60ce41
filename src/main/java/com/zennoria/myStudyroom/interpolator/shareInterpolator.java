/*
 * Interpolator giving a springy curve: a decaying sine wave that overshoots and settles near 1.
 */
package com.zennoria.myStudyroom.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class shareInterpolator implements Interpolator {

    public shareInterpolator(Context context, AttributeSet set){
        super();
    }
    public shareInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        // With period 0.2 and phase 0.05, input 0 gives sin(-π/2) = -1, so output 0; input 1 gives
        // about 0.999, since 2^-10 is tiny.
        return (float)(Math.pow(2,-10*input) * Math.sin((input - 0.2/4)*(2*Math.PI)/0.2) + 1);
    }

}
