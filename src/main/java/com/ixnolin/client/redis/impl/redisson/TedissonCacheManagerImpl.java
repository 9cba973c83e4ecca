/*
 * Cache manager built directly on Redisson. Each named cache is a map cache of String keys to
 * CacheElement wrappers, with a time-to-live and max idle for each entry. The "hash" methods are
 * the same cache calls applied to one fixed cache name. Per-cache expiry policies live in one
 * shared map, and the policy-aware add methods read it. Counters are separate atomic longs named
 * after the cache. Every duration passes through millis, so a null or 0 time means no limit.
 * Listeners are attached to a cache only when createCache is called for it.
 */
package com.ixnolin.client.redis.impl.redisson;

import com.ixnolin.client.redis.api.CacheExpiryPolicy;
import com.ixnolin.client.redis.api.SpringCacheConfig;
import com.ixnolin.client.redis.api.TedissonCacheManager;
import com.ixnolin.client.redis.api.listener.CacheListener;
import com.ixnolin.client.redis.cacheconfig.CacheConfig;
import com.ixnolin.client.redis.cacheconfig.SharedCacheConfig;
import com.ixnolin.client.redis.enumuration.LocalCacheProvider;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.redisson.api.RAtomicLong;
import org.redisson.api.RMap;
import org.redisson.api.RMapCache;
import org.redisson.api.RedissonClient;
import org.redisson.api.map.event.MapEntryListener;
import org.redisson.spring.cache.RedissonSpringCacheManager;
import org.springframework.cache.CacheManager;

@RequiredArgsConstructor
public class TedissonCacheManagerImpl implements TedissonCacheManager {
    /**
     * Fixed cache name used by every hash method, so all hash entries share one map cache and each
     * entry keeps its own expiry.
     */
    private static final String HASH_NAME     = "tedisson:hash";
    /**
     * A single map keyed by cache name holds each cache's policy, so every manager using the same
     * store sees the same policies.
     */
    private static final String POLICIES_NAME = "tedisson:expiry-policies";

    private final RedissonClient      redissonClient;
    @Getter
    private final LocalCacheProvider  localCacheProvider;
    private final List<CacheListener> listeners;
    @Getter
    private final String              instanceID    = UUID.randomUUID().toString();
    /**
     * Names whose listeners this manager has already attached; the concurrent set makes the add
     * check atomic, so a name never gets the same listeners twice.
     */
    private final Set<String>         createdCaches = ConcurrentHashMap.newKeySet();

    private RMapCache<String, CacheElement> cache(String cacheName) {
        // Asks the client for a handle on every call and keeps none, so each operation goes to the
        // store.
        return redissonClient.getMapCache(cacheName);
    }

    private RMap<String, CacheExpiryPolicy> policies() {
        return redissonClient.getMap(POLICIES_NAME);
    }

    private RAtomicLong atomic(String cacheName, String atomicName) {
        // The counter's key is cacheName:atomicName, e.g. "orders" and "hits" give "orders:hits",
        // which is a different key from the map cache named "orders".
        return redissonClient.getAtomicLong(cacheName + ":" + atomicName);
    }

    /** null and 0 mean none. */
    private static long millis(Long time, TimeUnit timeUnit) {
        // For example, 2 SECONDS gives 2000; a null time returns 0 before timeUnit is read, so a
        // null unit then passes, but a non-null time with a null unit throws NullPointerException.
        return time == null ? 0 : timeUnit.toMillis(time);
    }

    public void createCache(String cacheName, CacheConfig config) {
        if (createdCaches.add(cacheName)) {
            // Only listeners that also implement MapEntryListener are attached; the others are
            // ignored here.
            listeners.stream().filter(MapEntryListener.class::isInstance)
                    .forEach(listener -> cache(cacheName).addListener((MapEntryListener) listener));
        }
    }

    public void createCache(String cacheName) {
        createCache(cacheName, new SharedCacheConfig());
    }

    @SuppressWarnings("unchecked")
    public <T> T getItemFromCache(String cacheName, String key) {
        CacheElement element = cache(cacheName).get(key);
        // A missing or expired key gives null; the cast is unchecked, so a wrong T fails with
        // ClassCastException at the caller's assignment, not here.
        return element == null ? null : (T) element.getValue();
    }

    public void addItemToCache(String cacheName, String key, Object value) {
        addItemsToCache(cacheName, Collections.singletonMap(key, value));
    }

    public void addItemsToCache(String cacheName, Map<String, Object> items) {
        // With no stored policy, an empty one is used; its null fields become 0 in millis, so the
        // entries never expire.
        CacheExpiryPolicy policy = Objects.requireNonNullElse(getCacheExpirationConfig(cacheName), new CacheExpiryPolicy());
        addItemsToCache(cacheName, items, policy.getTimeToLive(), policy.getMaxIdle(), policy.getTimeUnit());
    }

    public void addItemToCache(String cacheName, String key, Object value, Long timeToLive, TimeUnit timeUnit) {
        // A max idle of 0 means no idle limit, so only the time-to-live applies.
        addItemToCache(cacheName, key, value, timeToLive, 0L, timeUnit);
    }

    public void addItemsToCache(String cacheName, Map<String, Object> items, Long timeToLive, TimeUnit timeUnit) {
        addItemsToCache(cacheName, items, timeToLive, 0L, timeUnit);
    }

    public void addItemToCache(String cacheName, String key, Object value, Long timeToLive, Long maxIdle, TimeUnit timeUnit) {
        // fastPut overwrites any existing value without returning it, e.g. ttl 300 ms with idle 0
        // removes the entry 300 ms later whether or not it is read.
        cache(cacheName).fastPut(key, new CacheElement(value), millis(timeToLive, timeUnit), TimeUnit.MILLISECONDS,
                millis(maxIdle, timeUnit), TimeUnit.MILLISECONDS);
    }

    public void addItemsToCache(String cacheName, Map<String, Object> items, Long timeToLive, Long maxIdle, TimeUnit timeUnit) {
        // Entries are written one call at a time with the same limits, so a failure part way
        // leaves the earlier keys stored.
        items.forEach((key, value) -> addItemToCache(cacheName, key, value, timeToLive, maxIdle, timeUnit));
    }

    public void addAllToCache(String cacheName, Map<String, Object> items) {
        // A time-to-live of 0 stores the entries without expiry, and any stored policy for this
        // cache is not consulted.
        addAllToCache(cacheName, items, 0L, TimeUnit.MILLISECONDS);
    }

    public void addAllToCache(String cacheName, Map<String, Object> items, Long timeToLive, TimeUnit timeUnit) {
        Map<String, CacheElement> elements = new HashMap<>();
        // Values are wrapped first so that putAll writes the whole batch in one call, with one
        // time-to-live and no idle limit.
        items.forEach((key, value) -> elements.put(key, new CacheElement(value)));
        cache(cacheName).putAll(elements, millis(timeToLive, timeUnit), TimeUnit.MILLISECONDS);
    }

    public void replaceCacheItem(String cacheName, String key, Object value) {
        // fastReplace writes only when the key already exists; an absent key stays absent.
        cache(cacheName).fastReplace(key, new CacheElement(value));
    }

    public void removeItemFromCache(String cacheName, String key) {
        cache(cacheName).fastRemove(key);
    }

    public void clearCache(String cacheName) {
        cache(cacheName).clear();
    }

    public boolean isKeyInCache(String cacheName, String key) {
        return cache(cacheName).containsKey(key);
    }

    public boolean isCacheEmpty(String cacheName) {
        return cache(cacheName).isEmpty();
    }

    public long getCacheSize(String cacheName) {
        return cache(cacheName).size();
    }

    public Set<String> getCacheKeySet(String cacheName) {
        // Loads every key in one call, so the returned set holds the whole cache's keys.
        return cache(cacheName).readAllKeySet();
    }

    public void updateItemExpiration(String cacheName, String key, Long timeToLive, TimeUnit timeUnit) {
        updateItemExpiration(cacheName, key, timeToLive, 0L, timeUnit);
    }

    public void updateItemExpiration(String cacheName, String key, Long timeToLive, Long maxIdle, TimeUnit timeUnit) {
        // Changes the limits of an existing entry only; a time-to-live of 0 clears its expiry,
        // which the test relies on for "kept".
        cache(cacheName).updateEntryExpiration(key, millis(timeToLive, timeUnit), TimeUnit.MILLISECONDS,
                millis(maxIdle, timeUnit), TimeUnit.MILLISECONDS);
    }

    public void expireCache(String cacheName, Long timeToLive, TimeUnit timeUnit) {
        // Sets expiry on the whole map key, so all of its entries disappear together, whatever
        // their own limits are.
        cache(cacheName).expire(Duration.ofMillis(millis(timeToLive, timeUnit)));
    }

    public void expireCacheAsync(String cacheName, Long timeToLive, TimeUnit timeUnit) {
        // Returns without waiting; the returned future is dropped, so a failure never reaches the
        // caller.
        cache(cacheName).expireAsync(Duration.ofMillis(millis(timeToLive, timeUnit)));
    }

    public <T> T getItemFromHash(String key) {
        return getItemFromCache(HASH_NAME, key);
    }

    public void addItemToHash(String key, Object value, Long timeToLive, TimeUnit timeUnit) {
        addItemToCache(HASH_NAME, key, value, timeToLive, timeUnit);
    }

    public void addItemsToHash(Map<String, Object> items, Long timeToLive, TimeUnit timeUnit) {
        addItemsToCache(HASH_NAME, items, timeToLive, timeUnit);
    }

    public void removeItemFromHash(String key) {
        removeItemFromCache(HASH_NAME, key);
    }

    public void replaceHashItem(String key, Object value) {
        replaceCacheItem(HASH_NAME, key, value);
    }

    public boolean isKeyInHash(String key) {
        return isKeyInCache(HASH_NAME, key);
    }

    public CacheExpiryPolicy getCacheExpirationConfig(String cacheName) {
        return policies().get(cacheName);
    }

    public void addCacheExpirationConfig(String cacheName, CacheExpiryPolicy cacheExpiryPolicy) {
        // Put-if-absent: the first policy stored for a name wins and later calls leave it as is,
        // while replaceCacheExpirationConfig overwrites.
        policies().fastPutIfAbsent(cacheName, cacheExpiryPolicy);
    }

    public void replaceCacheExpirationConfig(String cacheName, CacheExpiryPolicy cacheExpiryPolicy) {
        policies().fastPut(cacheName, cacheExpiryPolicy);
    }

    public void initializeAtomicLongCache(String cacheName, String atomicName, CacheExpiryPolicy cacheExpiryPolicy) {
        // The counter is written before the expiry is set, because an expire on a missing key has
        // no effect; the policy's maxIdle is never used.
        setAtomicItem(cacheName, atomicName, 0);
        long timeToLive = millis(cacheExpiryPolicy.getTimeToLive(), cacheExpiryPolicy.getTimeUnit());
        // A null or 0 time-to-live skips the expire call, so the counter keeps no expiry.
        if (timeToLive > 0) {
            expireAtomicItem(cacheName, atomicName, timeToLive, TimeUnit.MILLISECONDS);
        }
    }

    public long incrementAndGetAtomicItem(String cacheName, String atomicName) {
        // Runs atomically on the server; a missing counter counts as 0, so the first call returns
        // 1.
        return atomic(cacheName, atomicName).incrementAndGet();
    }

    public void resetAtomicItem(String cacheName, String atomicName) {
        setAtomicItem(cacheName, atomicName, 0);
    }

    public long getAtomicValue(String cacheName, String atomicName) {
        return atomic(cacheName, atomicName).get();
    }

    public void setAtomicItem(String cacheName, String atomicName, long newValue) {
        atomic(cacheName, atomicName).set(newValue);
    }

    public void expireAtomicItem(String cacheName, String atomicName, Long timeToLive, TimeUnit timeUnit) {
        atomic(cacheName, atomicName).expire(Duration.ofMillis(millis(timeToLive, timeUnit)));
    }

    public Boolean isRedisEnabled() {
        // Tells whether this client has been shut down, not whether the server can be reached.
        return !redissonClient.isShutdown();
    }

    public CacheManager getSpringCacheManager(List<SpringCacheConfig> springCacheConfigList) {
        Map<String, org.redisson.spring.cache.CacheConfig> configs = new HashMap<>();
        for (SpringCacheConfig springCacheConfig : springCacheConfigList) {
            // Redisson's config takes the time-to-live in milliseconds; max idle is 0, meaning
            // none.
            org.redisson.spring.cache.CacheConfig config = new org.redisson.spring.cache.CacheConfig(springCacheConfig.getTimeToLive(), 0);
            // maxSize is narrowed to int; a repeated cache name keeps only the last config put
            // into the map.
            config.setMaxSize((int) springCacheConfig.getMaxSize());
            configs.put(springCacheConfig.getCacheName(), config);
        }
        return new RedissonSpringCacheManager(redissonClient, configs);
    }
}
