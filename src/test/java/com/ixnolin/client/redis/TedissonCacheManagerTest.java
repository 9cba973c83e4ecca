/*
 * Integration tests that start the auto-configuration in a Spring Boot context against the
 * configured server and drive the manager bean. Each test uses a random UUID as its cache name, so
 * the tests don't see each other's entries in the shared store. Expiry is checked by sleeping
 * longer than the time-to-live set. A listener bean records created-entry keys into a static list
 * that the listener test asserts on.
 */
package com.ixnolin.client.redis;

import static java.util.concurrent.TimeUnit.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ixnolin.client.redis.api.CacheExpiryPolicy;
import com.ixnolin.client.redis.api.SpringCacheConfig;
import com.ixnolin.client.redis.api.TedissonCacheManager;
import com.ixnolin.client.redis.api.listener.RedisCreatedListener;
import com.ixnolin.client.redis.enumuration.LocalCacheProvider;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;

@SpringBootTest
class TedissonCacheManagerTest {
    /**
     * Static and thread-safe because listener events arrive on Redisson threads, not on the test
     * thread.
     */
    static final List<String> CREATED = new CopyOnWriteArrayList<>();

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
        @Bean
        RedisCreatedListener createdListener() {
            return event -> CREATED.add(event.getKey());
        }
    }

    @Autowired
    TedissonCacheManager manager;
    final String         name = UUID.randomUUID().toString();

    @Test
    void cacheItems() {
        // Replacing an absent key stores nothing, so the cache is still empty afterwards.
        manager.replaceCacheItem(name, "a", 0);
        assertTrue(manager.isCacheEmpty(name));
        manager.addItemToCache(name, "a", 1);
        manager.addAllToCache(name, Map.of("b", 2, "c", 3));
        manager.removeItemFromCache(name, "c");
        assertEquals(Set.of("a", "b"), manager.getCacheKeySet(name));
        manager.clearCache(name);
        assertEquals(0, manager.getCacheSize(name));
    }

    @Test
    void expiry() throws InterruptedException {
        // Both entries get a time-to-live of 300 ms; "idle" then gets only a 300 ms idle limit,
        // and "kept" has its expiry cleared to 0.
        manager.addItemsToCache(name, Map.of("ttl", 1, "kept", 2), 300L, MILLISECONDS);
        manager.addItemToCache(name, "idle", 3, 0L, 300L, MILLISECONDS);
        manager.updateItemExpiration(name, "kept", 0L, MILLISECONDS);
        Thread.sleep(500);
        // After 500 ms, both 300 ms limits have passed and "idle" was never read, so only "kept"
        // remains.
        assertEquals(Set.of("kept"), manager.getCacheKeySet(name));
        // The 100 ms expiry on the whole cache removes "kept" even though the entry has no limit
        // of its own.
        manager.expireCache(name, 100L, MILLISECONDS);
        Thread.sleep(300);
        assertFalse(manager.isKeyInCache(name, "kept"));
    }

    @Test
    void expiryPolicies() throws InterruptedException {
        manager.addCacheExpirationConfig(name, new CacheExpiryPolicy(200L, 0L, MILLISECONDS));
        // Ignored because a policy for this name already exists, so the 200 ms policy applies to
        // "a".
        manager.addCacheExpirationConfig(name, new CacheExpiryPolicy(9L, 0L, DAYS));
        manager.addItemToCache(name, "a", 1);
        Thread.sleep(400);
        assertFalse(manager.isKeyInCache(name, "a"));
        manager.replaceCacheExpirationConfig(name, new CacheExpiryPolicy(9L, 0L, DAYS));
        assertEquals(DAYS, manager.getCacheExpirationConfig(name).getTimeUnit());
    }

    @Test
    void hash() {
        manager.addItemsToHash(Map.of(name, "v"), 1L, MINUTES);
        manager.replaceHashItem(name, "w");
        assertEquals("w", manager.getItemFromHash(name));
        manager.removeItemFromHash(name);
        assertFalse(manager.isKeyInHash(name));
    }

    @Test
    void atomicCounters() throws InterruptedException {
        manager.setAtomicItem(name, "n", 5);
        assertEquals(6, manager.incrementAndGetAtomicItem(name, "n"));
        manager.resetAtomicItem(name, "n");
        manager.initializeAtomicLongCache(name, "n", new CacheExpiryPolicy(200L, null, MILLISECONDS));
        // The initialize call reset the counter to 0 with a 200 ms expiry, so the increment gives
        // 1.
        assertEquals(1, manager.incrementAndGetAtomicItem(name, "n"));
        Thread.sleep(400);
        // The counter key has expired after 400 ms, and reading a missing counter gives 0.
        assertEquals(0, manager.getAtomicValue(name, "n"));
    }

    @Test
    void springCacheManagerEvictsOverMaxSize() {
        SpringCacheConfig config = new SpringCacheConfig();
        config.setCacheName(name);
        // With max size 1, putting "b" evicts "a".
        config.setMaxSize(1);
        var cache = manager.getSpringCacheManager(List.of(config)).getCache(name);
        cache.put("a", 1);
        cache.put("b", 2);
        assertNull(cache.get("a"));
    }

    @Test
    void instanceInfo() {
        assertNotNull(manager.getInstanceID());
        assertTrue(manager.isRedisEnabled());
        // Expects the local provider that the default local properties supply.
        assertEquals(LocalCacheProvider.CAFFEINE, manager.getLocalCacheProvider());
    }

    @Test
    void listenerReceivesCreated() throws InterruptedException {
        // Attaches the recording listener to this cache; without this call no event would be
        // recorded.
        manager.createCache(name);
        manager.addItemToCache(name, "a", 1, 1L, MINUTES);
        // Created events arrive asynchronously, so the test waits before checking the list.
        Thread.sleep(300);
        assertEquals(List.of("a"), CREATED);
    }
}
