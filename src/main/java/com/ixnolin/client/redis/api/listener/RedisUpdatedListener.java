package com.ixnolin.client.redis.api.listener;

import com.ixnolin.client.redis.impl.redisson.CacheElement;

import org.redisson.api.map.event.EntryUpdatedListener;

/**
 * Listener interface for Redis entry update events.
 */
public interface RedisUpdatedListener extends EntryUpdatedListener<String, CacheElement>, CacheListener {}
