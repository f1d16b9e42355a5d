package io.jenkins.plugins.gitlabpackage;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Short-lived cache for version listings. Total lifetime is strictly bounded ({@value #VERSIONS_TTL_MS}
 * ms) and the number of entries is capped. Callers always receive a copy of the cached list.
 */
final class RegistryCaches {
  /** Total cache lifetime for version listings, in milliseconds. */
  static final long VERSIONS_TTL_MS = 10_000L;

  private static final int MAX_VERSIONS_CACHE_ENTRIES = 200;

  /**
   * Entries expire 10 s after being written, whether or not they are read, and Caffeine evicts
   * beyond 200 keys, so a stale listing lives at most one TTL.
   */
  private static final Cache<String, List<String>> VERSIONS_CACHE = Caffeine.newBuilder()
      .expireAfterWrite(Duration.ofMillis(VERSIONS_TTL_MS))
      .maximumSize(MAX_VERSIONS_CACHE_ENTRIES)
      .build();

  private RegistryCaches() {}

  static List<String> getVersions(final String key) {
    final List<String> hit = VERSIONS_CACHE.getIfPresent(key);
    // A null return means a miss; hits are copied so callers may mutate the result without
    // touching the cache.
    return hit == null ? null : new ArrayList<>(hit);
  }

  static void putVersions(final String key, final List<String> tags) {
    // Copying before storing keeps later changes to the caller's list out of the cache.
    VERSIONS_CACHE.put(key, Collections.unmodifiableList(new ArrayList<>(tags)));
  }
}
