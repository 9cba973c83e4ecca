package com.ixnolin.client.redis.api.listener;

import com.ixnolin.client.redis.impl.localCacheManager.ehcache.EhCacheElement;

import org.ehcache.event.CacheEventListener;

/**
 * Listener interface for Ehcache events.
 * Handles various cache entry lifecycle events.
 */
public interface EhCacheListener extends CacheEventListener<String, EhCacheElement>, CacheListener {}
