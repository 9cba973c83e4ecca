package com.ixnolin.client.redis.enumuration;

/**
 * Reordering the constants changes their ordinal() values.
 */
public enum CentralCacheType {
    SHARED,                 // Standard Redis-only approach
    LISTENER_SYNCED_LOCAL,  // Listener-based synchronization
    STREAM_SYNCED_LOCAL;    // Stream-based synchronization alternative
}
