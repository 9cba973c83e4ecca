/*
 * Fixes the central cache type to SHARED through a no-argument constructor passed to the parent.
 */
package com.ixnolin.client.redis.cacheconfig;

import com.ixnolin.client.redis.enumuration.CentralCacheType;

/**
 * Configuration for SHARED cache type
 */
public class SharedCacheConfig extends CentralCacheTypeConfig {
    public SharedCacheConfig() {
        super(CentralCacheType.SHARED);
    }
}
