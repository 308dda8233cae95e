package app.refrigerator.search

import e.b.q.d_2

/**
 * Discards the Boolean from updateProduct. It is stateless, so one instance serves all calls.
 */
object IgnoreBooleanConsumer : d_2<Boolean> {
    override fun accept(b: Boolean) {}
}
