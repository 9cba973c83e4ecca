/*
 * Mutable holder for one untyped value, with Lombok-generated accessors and constructors.
 */
package com.ixnolin.client.redis.impl.localCacheManager.ehcache;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EhCacheElement {
    private Object value;
}
