/*
 * Encodes a byte array as Base64 text bytes, reading the input through a 1024-byte buffer and
 * turning each complete 3-byte group into four characters looked up in ENCODE_TABLE. Bytes left
 * over after a block are moved to the start of the buffer and finished by the switch after the
 * loop, which pads with '='. Each private sextet helper pulls one 6-bit table index out of the
 * three bytes at an offset.
 */
package fr.pcsoft.wdjava.core.support;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;



class Base64Encoder {
  private final static char PAD_CHAR = '=';

  /**
   * Filled by the static block in the order A–Z, a–z, 0–9, '+', '/', so index 0 is 'A', 26 is 'a',
   * 52 is '0' and 63 is '/'.
   */
  private static byte[] ENCODE_TABLE = new byte[64];

  static {
    int iCpt = 0;

    for (char i = 'A'; i <= 'Z'; i++) {
      ENCODE_TABLE[iCpt++] = (byte) i;
    }

    for (char i = 'a'; i <= 'z'; i++) {
      ENCODE_TABLE[iCpt++] = (byte) i;
    }

    for (char i = '0'; i <= '9'; i++) {
      ENCODE_TABLE[iCpt++] = (byte) i;
    }

    ENCODE_TABLE[iCpt++] = '+';
    ENCODE_TABLE[iCpt++] = '/';
  }

  private static final int firstSextet(byte[] data, int offset) {
    // Top six bits of the first byte; for 'M' (0x4D) this is 0x4C >> 2 = 19, which maps to 'T'.
    return (data[offset] & 0xfc) >> 2;
  }

  public static byte[] encode(byte[] data) throws IOException {
    ByteArrayInputStream input = new ByteArrayInputStream(data);
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try {
      byte[] buffer = new byte[1024];
      int pending = 0;
      int count;
      // New bytes are read in after any pending ones, so a short tail joins the next block.
      while ((count = input.read(buffer, pending, 1024 - pending)) > 0) {
        if (count < 3) {
          pending += count;
        }
        else {
          int total = count + pending;
          int pos;
          // Example: "Man" (0x4D 0x61 0x6E) gives indexes 19, 22, 5, 46 and writes "TWFu".
          for (pos = 0; pos + 3 <= total; pos += 3) {
            int first = firstSextet(buffer, pos);
            int second = secondSextet(buffer, pos);
            int third = thirdSextet(buffer, pos);
            int fourth = fourthSextet(buffer, pos);
            output.write(ENCODE_TABLE[first]);
            output.write(ENCODE_TABLE[second]);
            output.write(ENCODE_TABLE[third]);
            output.write(ENCODE_TABLE[fourth]);
          }
          // move the incomplete group to the start of the buffer, zero-padded
          for (int n = 0; n < 3; n++) {
            buffer[n] = n >= total - pos ? 0 : buffer[pos + n];
          }
          // Always 0–2 here, because the loop stops once fewer than three bytes remain.
          pending = total - pos;
        }
      }
      // Example: a single pending 'M' with zeroed neighbours gives indexes 19 and 16 and writes
      // "TQ==".
      switch (pending) {
        case 1:
          output.write(ENCODE_TABLE[firstSextet(buffer, 0)]);
          output.write(ENCODE_TABLE[secondSextet(buffer, 0)]);
          output.write('=');
          output.write('=');
          break;
        case 2:
          output.write(ENCODE_TABLE[firstSextet(buffer, 0)]);
          output.write(ENCODE_TABLE[secondSextet(buffer, 0)]);
          output.write(ENCODE_TABLE[thirdSextet(buffer, 0)]);
          output.write('=');
          break;
        case 3:
          output.write(ENCODE_TABLE[firstSextet(buffer, 0)]);
          output.write(ENCODE_TABLE[secondSextet(buffer, 0)]);
          output.write(ENCODE_TABLE[thirdSextet(buffer, 0)]);
          output.write(ENCODE_TABLE[fourthSextet(buffer, 0)]);
          break;
      }
      return output.toByteArray();
    }
    finally {
      // Close errors are ignored, so they cannot hide the result or an earlier exception.
      if (input != null) {
        try {
          input.close();
        }
        catch (IOException e) {
        }
      }
      if (output != null) {
        try {
          output.close();
        }
        catch (IOException e) {
        }
      }
    }
  }

  private static final int fourthSextet(byte[] data, int offset) {
    return data[offset + 2] & 0x3f;
  }

  private static final int secondSextet(byte[] data, int offset) {
    // Masking before shifting turns each signed byte into a value from 0 to 255, so bytes of 0x80
    // or more cannot produce a negative index.
    return ((data[offset] & 3) << 4) + ((data[offset + 1] & 0xf0) >>> 4);
  }

  private static final int thirdSextet(byte[] data, int offset) {
    return ((data[offset + 1] & 0xf) << 2) + ((data[offset + 2] & 0xc0) >>> 6);
  }
}
