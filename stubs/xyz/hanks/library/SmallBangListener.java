/*
 * Stand-in for the SmallBang library's listener, which no registry here serves (see README):
 * told when a burst starts and when it ends.
 */
package xyz.hanks.library;

public interface SmallBangListener {
    void onAnimationStart();

    void onAnimationEnd();
}
