// Stand-in for the ThirtyInch library's ViewAction (not served by any registry here): an action run against an attached view.
package net.grandcentrix.thirtyinch;

public interface ViewAction<V> {
    void call(V view);
}
