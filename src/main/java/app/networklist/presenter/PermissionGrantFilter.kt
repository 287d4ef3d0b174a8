/*
 * Lets a boolean stream pass only the values that are true.
 */
package app.networklist.presenter

import io.reactivex.functions.Predicate

object PermissionGrantFilter : Predicate<Boolean> {
    override fun test(granted: Boolean) = granted
}
