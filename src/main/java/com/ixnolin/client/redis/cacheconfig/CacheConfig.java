package com.ixnolin.client.redis.cacheconfig;

/**
 * Base type of the cache configurations that createCache takes.
 */
public abstract class CacheConfig {}
