package com.ixnolin.client.redis.api.listener;

import com.ixnolin.client.redis.impl.redisson.CacheElement;

import org.redisson.api.map.event.EntryRemovedListener;

/**
 * Listener interface for Redis entry removal events.
 */
public interface RedisRemovedListener extends EntryRemovedListener<String, CacheElement>, CacheListener {}
