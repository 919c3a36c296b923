package app.auth;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The login, register and payment requests sign their fields with this digest. */
public class Md5HasherTest {
  @Test public void hashesUtf8AsLowerCaseHex() {
    assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Hasher.md5("abc"));
    assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Hasher.md5(""));
  }
}
