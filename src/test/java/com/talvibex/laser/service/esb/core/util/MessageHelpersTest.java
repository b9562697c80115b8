/*
 * Checks how an API call becomes a socket ProxyMessage, how SocketConfig reads a connection
 * property, and how InvokeIdParser copies invoke ids into and out of HTTP parameters. The setup
 * stores two app records in the EcoreAppmanage-pro hash, and the test shows that only one of them
 * gets invoke-id parameters. The message built first is reused as the InMessage for the HTTP part,
 * so each step depends on the state left by the one before it.
 */
package com.talvibex.laser.service.esb.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvibex.laser.service.esb.core.EsbTestSupport;
import com.talvibex.laser.service.esb.core.netty.ConnServerProperty;
import com.talvibex.laser.service.esb.core.netty.SocketConfig;
import com.talvibex.laser.service.esb.core.transformer.InvokeIdParser;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.InvokeId;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;
import com.talvibex.laser.service.suppercore.point.ServletMain;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/** The socket and HTTP helpers: the socket request message, the socket config, the invoke chain over HTTP. */
public class MessageHelpersTest extends EsbTestSupport {

	@BeforeClass
	public static void setUp() {
		start();
		// The two records differ only in appmanageType, and only http-app receives parameters
		// below.
		hset("EcoreAppmanage-pro", "http-app", "[{'appmanageIcode':'http-app','appmanageType':'2'}]");
		hset("EcoreAppmanage-pro", "plain-app", "[{'appmanageIcode':'plain-app','appmanageType':'1'}]");
	}

	@Test
	public void buildsSocketMessagesConfigsAndHttpInvokeChains() {
		// The map is sent as JSON under the param map, beside method, version, charset and
		// timestamp, with a router direction of 0.
		ProxyMessage message = ApiInvokeUtil.invoke("demo.echo", map("text", "hi"), "");
		assertEquals(0, message.getRouterDire());
		assertEquals("socket", message.getSysMessage().getProxyType());
		assertEquals("{\"text\":\"hi\"}", message.getParam("map"));
		assertEquals(new TreeSet<String>(Arrays.asList("charset", "map", "method", "timestamp", "version")), message.getAllParamMap().keySet());
		// The timestamp is read back from the message itself because it is generated when the
		// message is built.
		assertEquals(map("method", "demo.echo", "version", "1.0", "charset", "UTF-8", "timestamp", message.getParam("timestamp")), message.getOpParam());

		ConnServerProperty property = new ConnServerProperty();
		property.setConnKey("k1");
		property.setConnConfig("{\"ip\":\"10.0.0.1\",\"port\":9000,\"idleTime\":5,\"connkey\":\"json\",\"routerDire\":\"7\"}");
		SocketConfig config = SocketConfig.parse(property);
		// beatHeartTime is absent from the JSON and comes out as 60; connkey comes from the
		// property's connKey k1 rather than the JSON's own value, while routerDire comes from the
		// JSON as "7".
		assertEquals(Arrays.asList("10.0.0.1", 9000, 5, 60, "k1", "7"), Arrays.asList(config.getIp(), config.getPort(), config.getIdleTime(), config.getBeatHeartTime(), config.getConnkey(), config.getRouterDire()));
		property.setRouterDire(1);
		// Once the property's own routerDire is set, it overrides the JSON value.
		assertEquals("1", SocketConfig.parse(property).getRouterDire());
		property.setConnConfig(" ");
		// A blank config yields no SocketConfig at all.
		assertNull(SocketConfig.parse(property));

		InMessage in = InMessage.make(message);
		in.setInvokeId(new InvokeId(getClass()));
		// After addNewId, the level sent is 1 and the parent id sent is the current message id.
		in.addNewId(getClass());
		in.setToAppmanageIcode("plain-app");
		Map<String, String> params = new HashMap<String, String>();
		InvokeIdParser.addInInvokeIdParamByHttp(params, in);
		// For plain-app, nothing is added to params.
		assertTrue(params.isEmpty());
		in.setToAppmanageIcode("http-app");
		InvokeIdParser.addInInvokeIdParamByHttp(params, in);
		assertEquals(map("invokeId-msgRid", in.getInvokeId().getMsgRid(), "invokeId-level", "1",
				"invokeId-msgParentId", in.getInvokeId().getCurrentMsgId(), "app_id", ServletMain.getAppKey()), params);

		OutMessage out = new OutMessage();
		out.setInvokeId(in.getInvokeId());
		Map<String, Object> reply = new HashMap<String, Object>();
		InvokeIdParser.addOutInvokeIdParamByHttp(reply, in, out);
		// The reply stays empty while the in message carries none of the invoke-id parameters;
		// once they are copied in, only the level comes back, as an integer.
		assertTrue(reply.isEmpty());
		in.getAllParamMap().putAll(params);
		InvokeIdParser.addOutInvokeIdParamByHttp(reply, in, out);
		assertEquals(map("invokeId-level", 1), reply);
	}
}
