/*
 * Holder that wraps each stored value, so map cache entries share one type.
 */
package com.ixnolin.client.redis.impl.redisson;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CacheElement {
    private Object value;
}
