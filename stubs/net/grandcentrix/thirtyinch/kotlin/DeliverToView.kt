// Stand-in for the ThirtyInch kotlin module's deliverToView extension (not served by any registry here): hands a view action to TiPresenter.sendToView.
package net.grandcentrix.thirtyinch.kotlin

import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.ViewAction

fun <V : TiView> TiPresenter<V>.deliverToView(action: V.() -> Unit) {
    sendToView(ViewAction<V> { view -> view.action() })
}
