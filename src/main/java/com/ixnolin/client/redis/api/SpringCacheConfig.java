/*
 * Carries one cache's name, time-to-live and size limit, with Lombok-generated accessors.
 */
package com.ixnolin.client.redis.api;

import lombok.Data;

@Data
public class SpringCacheConfig {
    private String cacheName;
    private long   timeToLive;
    private long   maxSize;
}
