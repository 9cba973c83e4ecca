/*
 * Holds the default thread pool sizes and queue capacity used by the stream settings, with
 * Lombok-generated accessors, equality and toString.
 */
package com.ixnolin.client.redis.configuration.stream;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ThreadPoolProperties {
    private Integer corePoolSize =100;
    private Integer maxPoolSize =200;
    private Integer queueCapacity =1024;
}
