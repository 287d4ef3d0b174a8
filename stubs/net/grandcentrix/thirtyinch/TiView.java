// Stand-in for the ThirtyInch library's TiView (not served by any registry here): marker interface for views a TiPresenter drives.
package net.grandcentrix.thirtyinch;

public interface TiView {
}
