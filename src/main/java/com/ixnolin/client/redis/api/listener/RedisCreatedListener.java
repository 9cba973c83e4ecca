package com.ixnolin.client.redis.api.listener;

import com.ixnolin.client.redis.impl.redisson.CacheElement;

import org.redisson.api.map.event.EntryCreatedListener;

/**
 * Listener interface for Redis entry creation events.
 */
public interface RedisCreatedListener extends EntryCreatedListener<String, CacheElement>, CacheListener {}
