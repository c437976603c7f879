package model

/**
 * What an adapter reports with a loaded or clicked ad: the network ("PG" for Pangle...), the ad type, the ad
 * unit, and the place in the waterfall that the loader fills in.
 */
class AdInfo @JvmOverloads constructor(
    @JvmField val networkName: String?,
    @JvmField val type: String?,
    @JvmField val adId: String?,
    @JvmField val extra: Any? = null,
) {
    @JvmField
    var orderInfo: AdOrderInfo? = null

    override fun toString(): String = "$networkName/$type/$adId" + (orderInfo?.let { " $it" } ?: "")
}
