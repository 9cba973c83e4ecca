/*
 * Declares the operations of a cache client: named caches with string keys, a hash addressed by
 * key alone, atomic long counters scoped to a cache, per-cache expiry policies, plus instance
 * details and a Spring CacheManager. Expiry-taking overloads receive a boxed Long time-to-live,
 * and sometimes a max idle time, with one TimeUnit covering every duration in the call. Callers
 * work only through implementations, since the interface itself holds no state.
 */
package com.ixnolin.client.redis.api;

import com.ixnolin.client.redis.cacheconfig.CacheConfig;
import com.ixnolin.client.redis.enumuration.LocalCacheProvider;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.springframework.cache.CacheManager;

public interface TedissonCacheManager {

    boolean isKeyInCache(String cacheName, String key);

    void createCache(String cacheName, CacheConfig config);

    void createCache(String cacheName);

    <T> T getItemFromCache(String cacheName, String key);

    <T> T getItemFromHash(String key);

    void addItemToCache(String cacheName, String key, Object value);

    void addItemsToCache(String cacheName, Map<String, Object> items);

    /**
     * Adds one entry like the three-argument overload, also taking a time-to-live read in the
     * given TimeUnit.
     */
    void addItemToCache(String cacheName, String key, Object value, Long timeToLive, TimeUnit timeUnit);

    void addItemsToCache(String cacheName, Map<String, Object> items, Long timeToLive, TimeUnit timeUnit);

    /**
     * Hash operations take no cache name, so the implementation, not the caller, picks which hash
     * they address.
     */
    void addItemToHash(String key, Object value, Long timeToLive, TimeUnit timeUnit);

    void addItemsToHash(Map<String, Object> items, Long timeToLive, TimeUnit timeUnit);

    void removeItemFromHash(String key);

    void replaceHashItem(String key, Object value);

    boolean isKeyInHash(String key);

    void expireCache(String cacheName, Long timeToLive, TimeUnit timeUnit);

    void expireCacheAsync(String cacheName, Long timeToLive, TimeUnit timeUnit);

    /**
     * maxIdle shares timeUnit with timeToLive, so both must be given in one unit, for example 10
     * and 2 with MINUTES.
     */
    void addItemToCache(String cacheName, String key, Object value, Long timeToLive, Long maxIdle, TimeUnit timeUnit);

    void addItemsToCache(String cacheName, Map<String, Object> items, Long timeToLive, Long maxIdle, TimeUnit timeUnit);

    void addAllToCache(String cacheName, Map<String, Object> items);

    void addAllToCache(String cacheName, Map<String, Object> items, Long timeToLive, TimeUnit timeUnit);

    void replaceCacheItem(String cacheName, String key, Object value);

    void removeItemFromCache(String cacheName, String key);

    void clearCache(String cacheName);

    boolean isCacheEmpty(String cacheName);

    long getCacheSize(String cacheName);

    Set<String> getCacheKeySet(String cacheName);

    CacheExpiryPolicy getCacheExpirationConfig(String cacheName);

    /**
     * Only initialisation takes a CacheExpiryPolicy; the other atomic methods address a counter by
     * cache name plus atomic name alone.
     */
    void initializeAtomicLongCache(String cacheName, String atomicName, CacheExpiryPolicy cacheExpiryPolicy);

    /**
     * Returns the counter's value after the increment, as a primitive long.
     */
    long incrementAndGetAtomicItem(String cacheName, String atomicName);

    void resetAtomicItem(String cacheName, String atomicName);

    long getAtomicValue(String cacheName, String atomicName);

    void setAtomicItem(String cacheName, String atomicName, long newValue);

    void expireAtomicItem(String cacheName, String atomicName, Long timeToLive, TimeUnit timeUnit);

    /**
     * Adding and replacing a cache's expiry policy are separate operations, and
     * getCacheExpirationConfig reads the policy back.
     */
    void addCacheExpirationConfig(String cacheName, CacheExpiryPolicy cacheExpiryPolicy);

    void replaceCacheExpirationConfig(String cacheName, CacheExpiryPolicy cacheExpiryPolicy);

    void updateItemExpiration(String cacheName, String key, Long timeToLive, TimeUnit timeUnit);

    void updateItemExpiration(String cacheName, String key, Long timeToLive, Long maxIdle, TimeUnit timeUnit);

    String getInstanceID();

    Boolean isRedisEnabled();

    LocalCacheProvider getLocalCacheProvider();

    /**
     * Builds a Spring CacheManager from the given list, each SpringCacheConfig naming one cache
     * with its time-to-live and maximum size.
     */
    CacheManager getSpringCacheManager(List<SpringCacheConfig> springCacheConfigList);
}
