/*
 * Expiry settings for a cache: time-to-live and max idle, both counted in timeUnit, with null
 * meaning no limit.
 */
package com.ixnolin.client.redis.api;

import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CacheExpiryPolicy {
    private Long     timeToLive;
    private Long     maxIdle;
    private TimeUnit timeUnit;
}
