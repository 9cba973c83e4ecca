package com.ixnolin.client.redis.api.listener;

import com.ixnolin.client.redis.impl.redisson.CacheElement;

import org.redisson.api.map.event.EntryExpiredListener;

/**
 * Listener interface for Redis entry expiration events.
 */
public interface RedisExpiredListener extends EntryExpiredListener<String, CacheElement>, CacheListener {}
