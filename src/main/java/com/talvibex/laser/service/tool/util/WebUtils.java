package com.talvibex.laser.service.tool.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP calls over HttpURLConnection.
 */
public final class WebUtils {

	private static final String CHARSET_UTF8 = "UTF-8";

	private WebUtils() {
	}

	/**
	 * POSTs params form-encoded in UTF-8 to url and returns the body of the reply, read as UTF-8.
	 * Timeouts are in milliseconds, 0 meaning none.
	 */
	public static String doPost(String url, Map<String, String> params, int connectTimeout, int readTimeout)
			throws IOException {
		byte[] content = buildQuery(params).getBytes(CHARSET_UTF8);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + CHARSET_UTF8);
			conn.setFixedLengthStreamingMode(content.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(content);
			} finally {
				out.close();
			}
			return read(conn.getInputStream(), CHARSET_UTF8);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * name=value pairs joined with "&", both URL-encoded in UTF-8; blank names are skipped and a
	 * null value is sent empty.
	 */
	private static String buildQuery(Map<String, String> params) throws IOException {
		StringBuilder query = new StringBuilder();
		if (params == null) {
			return "";
		}
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String name = entry.getKey();
			if (StringUtils.isBlank(name)) {
				continue;
			}
			if (query.length() > 0) {
				query.append('&');
			}
			String value = entry.getValue() == null ? "" : entry.getValue();
			query.append(URLEncoder.encode(name, CHARSET_UTF8)).append('=')
					.append(URLEncoder.encode(value, CHARSET_UTF8));
		}
		return query.toString();
	}

	private static String read(InputStream in, String charset) throws IOException {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			return new String(buffer.toByteArray(), charset);
		} finally {
			in.close();
		}
	}
}
