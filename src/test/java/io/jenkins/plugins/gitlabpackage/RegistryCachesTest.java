/*
 * Exercises a shared static versions cache keyed by string, each test using its own key so state
 * never collides across tests.
 */
package io.jenkins.plugins.gitlabpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class RegistryCachesTest {
  @Test
  public void putThenGetReturnsIndependentCopy() {
    final List<String> tags = new ArrayList<>(Arrays.asList("1.0", "1.1"));
    RegistryCaches.putVersions("copy", tags);
    // Changing the caller's list after the put, then clearing a returned list, must leave the
    // cached entry unchanged.
    tags.add("2.0");
    RegistryCaches.getVersions("copy").clear();
    assertEquals(Arrays.asList("1.0", "1.1"), RegistryCaches.getVersions("copy"));
    assertNull(RegistryCaches.getVersions("unknown"));
  }

  @Test
  public void entryIsGoneTtlAfterWriteEvenIfRead() throws InterruptedException {
    RegistryCaches.putVersions("ttl", Arrays.asList("1.0"));
    Thread.sleep(RegistryCaches.VERSIONS_TTL_MS / 2);
    assertEquals(Arrays.asList("1.0"), RegistryCaches.getVersions("ttl"));
    // Total sleep is the TTL plus 500 ms from the write, so the midway read must not extend the
    // entry's life.
    Thread.sleep(RegistryCaches.VERSIONS_TTL_MS / 2 + 500);
    assertNull(RegistryCaches.getVersions("ttl"));
  }
}
