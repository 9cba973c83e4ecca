/*
 * Lists the two local cache libraries, Ehcache or Caffeine.
 */
package com.ixnolin.client.redis.enumuration;

public enum LocalCacheProvider {
    EHCACHE, CAFFEINE
}
