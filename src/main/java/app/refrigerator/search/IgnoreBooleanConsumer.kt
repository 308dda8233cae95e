/*
 * RxJava consumer that discards its Boolean, used where a save result is unused.
 */
package app.refrigerator.search

import io.reactivex.functions.Consumer

object IgnoreBooleanConsumer : Consumer<Boolean> {
    override fun accept(b: Boolean) {}
}
