package com.ixnolin.client.redis.api.listener;

/**
 * Marker interface for all cache listeners.
 * Concrete implementations should provide specific event handlers for different cache providers.
 */
public interface CacheListener {}
