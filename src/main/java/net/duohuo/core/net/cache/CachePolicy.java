package net.duohuo.core.net.cache;

/**
 * How a request uses its saved reply.
 */
public enum CachePolicy {
    /** Only the network. */
    POLICY_NOCACHE,
    /** The saved reply when the network fails. */
    POLICY_ON_NET_ERROR,
    /** The saved reply first, then the network's. */
    POLICY_CACHE_AND_REFRESH
}
