// Stand-in for the customised pull-to-refresh library (com.handmark.pulltorefresh.library), written from the app's calls.
package com.handmark.pulltorefresh.library;

/**
 * Two-way refresh listener.
 */
public interface p {

    /** Pull down from the top. */
    void a(g refreshView);

    /** Pull up from the bottom. */
    void b(g refreshView);
}
