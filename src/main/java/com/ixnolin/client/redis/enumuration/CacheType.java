/*
 * Lists the two cache kinds, a local cache or Redis.
 */
package com.ixnolin.client.redis.enumuration;

public enum CacheType {
    LOCAL, REDIS
}
