/*
 * Preselects STREAM_SYNCED_LOCAL as the central cache type, passing it to the parent from a
 * no-argument constructor.
 */
package com.ixnolin.client.redis.cacheconfig;

import com.ixnolin.client.redis.enumuration.CentralCacheType;

/**
 * Configuration for STREAM_SYNCED_LOCAL cache type
 */
public class StreamSyncedLocalCacheConfig extends CentralCacheTypeConfig {
    public StreamSyncedLocalCacheConfig() {
        super(CentralCacheType.STREAM_SYNCED_LOCAL);
    }
}
