/*
 * Reads a whole byte stream as UTF-8 text and returns it as a string, closing the stream whether
 * or not reading succeeds.
 */
package br.com.selvoro.revistas.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class StreamReader {

	public static String readToString(InputStream in) throws IOException {
		Writer writer = new StringWriter();

		char[] buffer = new char[1024];
		Reader reader = new BufferedReader(
				new InputStreamReader(in, "UTF-8"));
		try {
			int n;
			// Copies up to 1024 characters per pass until read returns -1 at the end of the
			// stream.
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
		} finally {
			in.close();
			reader.close();
		}

		return writer.toString();
	}
}
