/*
 * Receives the values a Flow pushes, one suspending emit call per value.
 */
package app.flow

interface FlowCollector<in T> {
    suspend fun emit(value: T)
}
