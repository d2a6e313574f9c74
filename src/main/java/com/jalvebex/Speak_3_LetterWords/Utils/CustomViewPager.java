/*
 * Lets a ViewPager block swipes in one direction or in all directions. Touch interception and
 * touch handling both ask IsSwipeAllowed first, and when it refuses they return false without
 * calling the pager. The direction starts as all and is changed through setAllowedSwipeDirection.
 */
package com.jalvebex.Speak_3_LetterWords.Utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    private float initialXValue;

    private SwipeDirection direction = SwipeDirection.all;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean IsSwipeAllowed(MotionEvent event) {

        if (this.direction == SwipeDirection.all) return true;

        if (this.direction == SwipeDirection.none)//disable any swipe
            return false;

        // For left or right, the down event stores the starting x and each later move is compared
        // against it. Example: down at 100 and a move to 140 give diffX 40, which blocks the move
        // when direction is right.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialXValue = event.getX();
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float diffX = event.getX() - initialXValue;
                if (diffX > 0 && this.direction == SwipeDirection.right) {
                    // swipe from left to right detected
                    return false;
                } else if (diffX < 0 && this.direction == SwipeDirection.left) {
                    // swipe from right to left detected
                    return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return IsSwipeAllowed(ev) ? super.onInterceptTouchEvent(ev) : false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return IsSwipeAllowed(event) ? super.onTouchEvent(event) : false;
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }
}
