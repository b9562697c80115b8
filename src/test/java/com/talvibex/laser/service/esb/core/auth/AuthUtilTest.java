/*
 * Tests AuthUtil's signing and checking of text against the key entries in the SmSeclist-pro hash
 * in Redis. Every test starts from the same five entries written by writeKeys. msg builds an
 * InMessage from a proxy type and request parameters, and md5 and HMAC_K2 give the expected
 * signatures. The cases show which entries apply to a message: entries under "all" plus those of
 * its proxy type, the test flag choosing entries with 3 in the second part, app_id taking
 * precedence over to_app_id, and a missing app id or entry leaving the text unsigned.
 */
package com.talvibex.laser.service.esb.core.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvibex.laser.service.esb.core.EsbTestSupport;
import com.talvibex.laser.service.esb.core.cache.dis.DisUtil;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.JsonReBean;
import com.talvibex.laser.service.suppercore.core.SysMessage;
import com.talvibex.laser.service.tool.util.JsonUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class AuthUtilTest extends EsbTestSupport {

	/** HmacSHA256 of "a=1" keyed by "k2". */
	private static final String HMAC_K2 = "2f43f262e164b9f6af1f24f653cde8cc7bc6bc7b2cdac4a88988f77764d8321e";

	@BeforeClass
	public static void setUp() {
		// start empties Redis, so the keys are written afterwards, before each test, in writeKeys.
		start();
	}

	/** Keys by genToken(proxy type or "all", direction, "0", app id, "0"). */
	@Before
	public void writeKeys() {
		// The hash is deleted and rewritten so each test sees exactly these five entries, even
		// after a test has deleted the hash.
		DisUtil.del("SmSeclist-pro");
		// App b has one HmacSHA256 entry, for http with 1 in the second part. App a has MD5
		// entries under "all" for 1, 3 and 0, plus an http HmacSHA256 entry for 1.
		hset("SmSeclist-pro", "http-1-0-b-0", "[{'seclistId':1,'seclistType':'HmacSHA256','seclistKey':'k2'}]");
		hset("SmSeclist-pro", "all-1-0-a-0", "[{'seclistId':2,'seclistType':'MD5','seclistKey':'k1'}]");
		hset("SmSeclist-pro", "http-1-0-a-0", "[{'seclistId':3,'seclistType':'HmacSHA256','seclistKey':'k2'}]");
		hset("SmSeclist-pro", "all-3-0-a-0", "[{'seclistId':4,'seclistType':'MD5','seclistKey':'k3'}]");
		hset("SmSeclist-pro", "all-0-0-a-0", "[{'seclistId':5,'seclistType':'MD5','seclistKey':'k4'}]");
	}

	@Test
	public void signedTextVerifiesAndItsTamperedCopyDoesNot() {
		InMessage in = msg("http", "app_id", "b");
		String signed = AuthUtil.sendAuth(in, "a=1");
		// The signed text is the text, then "&sign=", then the signature. The signature comes from
		// the only entry app b has, key k2.
		assertEquals("a=1&sign=" + HMAC_K2, signed);
		String sign = signed.substring("a=1&sign=".length());
		assertTrue(AuthUtil.returnAuthCheck(in, "a=1", sign));
		// The same signature fails once the text changes from a=1 to a=2.
		assertFalse(AuthUtil.returnAuthCheck(in, "a=2", sign));
	}

	@Test
	public void entriesUnderAllAndUnderTheProxyTypeBothCount() {
		InMessage http = msg("http", "app_id", "a");
		// the "all" entries come first, so they sign
		assertEquals("a=1&sign=" + md5("a=1k1"), AuthUtil.sendAuth(http, "a=1"));
		assertTrue(AuthUtil.returnAuthCheck(http, "a=1", md5("a=1k1")));
		// Both the "all" MD5 signature and the http HMAC signature verify, so a check passes
		// against any entry that applies.
		assertTrue(AuthUtil.returnAuthCheck(http, "a=1", HMAC_K2));
		// another proxy type sees only the "all" entries
		assertFalse(AuthUtil.returnAuthCheck(msg("socket", "app_id", "a"), "a=1", HMAC_K2));
	}

	@Test
	public void testFlagAndAppIdsChooseTheEntries() {
		InMessage test = msg("socket", "app_id", "a");
		// The map is mutable because msg gives each message its own HashMap.
		test.getSysParamMap().put("test_router_flag", "1");
		// With the flag set, the entry under all-3-0-a-0 signs, with key k3, instead of the k1
		// entry.
		assertEquals("a=1&sign=" + md5("a=1k3"), AuthUtil.sendAuth(test, "a=1"));
		assertTrue(AuthUtil.returnAuthCheck(test, "a=1", md5("a=1k3")));
		// With only to_app_id given, app a's "all" entry for 1 signs, with key k1.
		assertEquals("a=1&sign=" + md5("a=1k1"), AuthUtil.sendAuth(msg("socket", "to_app_id", "a"), "a=1"));
		// app_id wins over to_app_id: app b has no socket or "all" entries
		assertEquals("a=1", AuthUtil.sendAuth(msg("socket", "app_id", "b", "to_app_id", "a"), "a=1"));
	}

	@Test
	public void withoutAppIdOrEntriesTheTextGoesUnsignedAndFailsTheCheck() {
		// The first message has no app id; the second names app c, which has no entries.
		for (InMessage in : new InMessage[] { msg("http"), msg("http", "app_id", "c") }) {
			assertEquals("a=1", AuthUtil.sendAuth(in, "a=1"));
			assertFalse(AuthUtil.returnAuthCheck(in, "a=1", md5("a=1k1")));
		}
		// Once the whole hash is gone, app a too goes unsigned, and outAuth gives null.
		DisUtil.del("SmSeclist-pro");
		InMessage in = msg("http", "app_id", "a");
		assertEquals("a=1", AuthUtil.sendAuth(in, "a=1"));
		assertFalse(AuthUtil.returnAuthCheck(in, "a=1", md5("a=1k1")));
		assertNull(AuthUtil.outAuth(in, new JsonReBean("0", "ok")));
	}

	@Test
	public void outAuthSignsTheReplyBeanByTheMessageDirection() {
		JsonReBean bean = new JsonReBean("0", "ok");
		InMessage in = msg("http", "app_id", "a");
		in.setRouterDire(0);
		// The expected signature is the MD5 of the bean's JSON from the normal binder with key k4
		// appended; k4 is app a's entry with 0 in the second part, matching direction 0.
		assertEquals(md5(JsonUtil.buildNormalBinder().toJson(bean) + "k4"), AuthUtil.outAuth(in, bean));
		// A message without an app id gets no signature.
		assertNull(AuthUtil.outAuth(msg("http"), bean));
	}

	@Test
	public void signCheckContentV1SortsTheParamsWithoutSign() {
		// Insertion order puts b before a, so the sorting shows in the result.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("b", "2");
		params.put("a", "1");
		params.put("sign", "x");
		// sign is left out, and the rest are sorted by name and joined with "&".
		assertEquals("a=1&b=2", AuthUtil.getSignCheckContentV1(params));
	}

	/**
	 * params come in name-value pairs; an odd count throws ArrayIndexOutOfBoundsException.
	 */
	private static InMessage msg(String proxyType, String... params) {
		InMessage in = new InMessage();
		SysMessage sys = new SysMessage();
		sys.setProxyType(proxyType);
		in.setSysMessage(sys);
		Map<String, String> all = new HashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			all.put(params[i], params[i + 1]);
		}
		in.setAllParamMap(all);
		in.setSysParamMap(new HashMap<String, Object>());
		return in;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// The signum 1 keeps the number positive, and %032x pads with leading zeros that
			// BigInteger drops, always giving 32 hex digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
