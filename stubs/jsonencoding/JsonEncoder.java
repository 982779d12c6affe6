// Stand-in: firebase-encoders-json JSON DataEncoder (compile-only).
package jsonencoding;

import encoding.DataEncoder;
import java.io.IOException;
import java.io.Writer;

/**
 * Lacks the String-returning encode.
 */
public interface JsonEncoder extends DataEncoder {
    void encode(Object value, Writer writer) throws IOException;
}
