/*
 * Builds segment id after prev, sharing prev's channel; throws if that channel is null.
 */
package app.channel

internal object SegmentFactory {
    fun createSegment(id: Long, prev: ChannelSegment): ChannelSegment {
        val channel = prev.channel
        return ChannelSegment(id, prev, channel!!, 0)
    }
}
