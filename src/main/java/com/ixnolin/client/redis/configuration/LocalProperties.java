/*
 * Holds the local cache provider setting, which starts as CAFFEINE until a setter changes it.
 */
package com.ixnolin.client.redis.configuration;

import com.ixnolin.client.redis.enumuration.LocalCacheProvider;

import lombok.Data;

@Data
public class LocalProperties {
    private LocalCacheProvider cacheProvider = LocalCacheProvider.CAFFEINE;
}
