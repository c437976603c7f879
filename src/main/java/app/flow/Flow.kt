/*
 * Stream contract: collect suspends while it delivers values to the given collector.
 */
package app.flow

interface Flow<out T> {
    suspend fun collect(collector: FlowCollector<T>)
}
