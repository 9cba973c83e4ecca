package com.ixnolin.client.redis.api.listener;

import com.github.benmanes.caffeine.cache.RemovalCause;
import com.github.benmanes.caffeine.cache.RemovalListener;
import com.ixnolin.client.redis.impl.localCacheManager.caffeine.CaffeineElement;

/**
 * Listener interface for Caffeine cache events.
 * Handles cache removal events with specific causes.
 */
public interface CaffeineCacheListener extends RemovalListener<String, CaffeineElement>, CacheListener {

    /**
     * Called when an entry is removed from the cache.
     *
     * @param key    The key of the removed entry
     * @param element The removed cache element
     * @param cause   The reason for removal
     */
    @Override
    void onRemoval(String key, CaffeineElement element, RemovalCause cause);
}
