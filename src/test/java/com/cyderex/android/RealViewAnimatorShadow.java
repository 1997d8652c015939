package com.cyderex.android;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets ViewFlipper run the framework's own showNext(), so its slide animations start and end.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimatorShadow extends ShadowViewGroup {
}
