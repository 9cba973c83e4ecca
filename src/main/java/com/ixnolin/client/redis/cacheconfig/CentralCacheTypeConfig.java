/*
 * Abstract cache configuration that carries one central cache type, fixed once by its generated
 * constructor.
 */
package com.ixnolin.client.redis.cacheconfig;

import com.ixnolin.client.redis.enumuration.CentralCacheType;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public abstract class CentralCacheTypeConfig extends CacheConfig {
    private final CentralCacheType centralCacheType;
}
