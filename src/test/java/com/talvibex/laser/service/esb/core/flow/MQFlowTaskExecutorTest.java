/*
 * Configures flows for demo.echo in the EcoreFlow-pro hash and checks what happens after the call.
 * The flows call another API through Spring, post over HTTP, run asynchronously, are skipped, or
 * fail the call. flow builds each flow and flows writes the list, replacing the previous one, so
 * each test sets its own. con gives conditions as JSON with arg c and a script over placeholders
 * such as {text} and {demo-echo-REOBJ}. Recorder records what the flow.record and flow.ping APIs
 * receive in a static queue that the tests clear and poll.
 */
package com.talvibex.laser.service.esb.core.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talvibex.laser.service.esb.core.ApiException;
import com.talvibex.laser.service.esb.core.EsbTestSupport;
import com.talvibex.laser.service.esb.core.cache.dis.DisUtil;
import com.talvibex.laser.service.tool.util.JsonUtil;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The flows configured for demo.echo run after each call, through the Spring context and Redis.
 */
public class MQFlowTaskExecutorTest extends EsbTestSupport {

	/** The service the SPRING callbacks call (bean flowRecorder): records what it gets. */
	public interface Recording {
		String record(String text);

		String ping();
	}

	public static class Recorder implements Recording {
		/**
		 * Static, so the tests reach the calls through the class rather than a bean instance. A
		 * blocking queue lets a test wait for an asynchronous flow with a timed poll.
		 */
		static final BlockingQueue<String> CALLS = new LinkedBlockingQueue<String>();

		@Override
		public String record(String text) {
			CALLS.add(text);
			return "rec:" + text;
		}

		@Override
		public String ping() {
			CALLS.add("ping");
			return "pong";
		}
	}

	/**
	 * The script gives '' when text is hi and demo.echo's reply is echo:hi, else 'no'. The calls
	 * below with text hi meet it, and the flows that use it run.
	 */
	private static final String HOLDS = con("'{text}'=='hi'&&'{demo-echo-REOBJ}'=='echo:hi'?'':'no'");

	/**
	 * No call here passes text x, so flows with this condition never run.
	 */
	private static final String FAILS = con("'{text}'=='x'?'':'no'");

	@BeforeClass
	public static void setUp() {
		start();
		demoEcho();
		// flow.record takes one required text; flow.ping takes no parameters.
		api("flow.record", param("text", "java.lang.String"), spring("flowRecorder", "record"));
		api("flow.ping", "[]", spring("flowRecorder", "ping"));
	}

	@Test
	public void aFlowCallsAnotherApiAndItsResultBecomesTheReply() {
		// The template fills {up} and the echo reply into text. flowCover "1" makes the recorder's
		// reply replace demo.echo's own reply.
		ServiceFlow f = flow("SPRING", "flow.record-1.0-0", HOLDS, "{\"text\":\"{up}/{demo-echo-REOBJ}\",\"none\":null}", "1");
		// con's output is renamed from arg c to arg up, defining {up} as the upper-cased text.
		// Trace: hi gives HI, so record gets "HI/echo:hi" and returns "rec:HI/echo:hi".
		f.setDataCallCom("[" + con("'{text}'.toUpperCase()").replace("\"c\"", "\"up\"") + "]");
		flows(f);
		assertEquals("rec:HI/echo:hi", router().inInvoke("demo.echo", map("text", "hi")));
	}

	@Test
	public void flowsWithNoTemplateCallTheirApiWithNoParameters() {
		Recorder.CALLS.clear();
		// One flow has a null template and the other, of type API, an empty one; both call
		// flow.ping with no parameters. flowCover is null, so the reply stays echo:hi.
		flows(flow("SPRING", "flow.ping-1.0-0", HOLDS, null, null), flow("API", "flow.ping-1.0-0", HOLDS, "", null));
		assertEquals("echo:hi", router().inInvoke("demo.echo", map("text", "hi")));
		// Both pings are queued, in order, by the time the call returns.
		assertEquals(Arrays.asList("ping", "ping"), new ArrayList<String>(Recorder.CALLS));
	}

	@Test
	public void flowsOfOtherLinksOrFailedConditionsAreSkippedAndAConflagStopsTheCall() throws Exception {
		ServiceFlow otherLink = flow("SPRING", "flow.record-1.0-0", HOLDS, "{\"text\":\"a\"}", "1");
		// A flow whose calllink is spring is skipped on this call, as the poll below shows.
		otherLink.setDataCalllink("spring");
		ServiceFlow async = flow("SPRING", "flow.record-1.0-0", HOLDS, "{\"text\":\"async\"}", null);
		// flowSync 1 runs the flow off the caller's thread, so its call is awaited with a timed
		// poll rather than read at once.
		async.setFlowSync("1");
		Recorder.CALLS.clear();
		flows(otherLink, flow("SPRING", "flow.record-1.0-0", FAILS, "{\"text\":\"b\"}", "1"), async);
		assertEquals("echo:hi", router().inInvoke("demo.echo", map("text", "hi")));
		// The first entry is the async one, so the skipped flow and the FAILS flow recorded
		// nothing.
		assertEquals("async", Recorder.CALLS.poll(5, TimeUnit.SECONDS));

		ServiceFlow stop = flow("SPRING", "flow.record-1.0-0", FAILS, "{\"text\":\"c\"}", "1");
		// With conflag 1, the unmet condition stops the call with an ApiException instead of
		// skipping the flow.
		stop.setDataCallConflag("1");
		flows(stop);
		assertApiError("BaseFlowTaskExecutor", "checkAndInvoke.ex", "text", "hi");
		// No flow runs after an error reply, so the caller still gets the reply's own error.
		assertApiError("ecore.ESB.CORE.transUtil.param", "text is not passed");
		// The poll above removed the only entry; neither the stopped flow nor the failed call
		// recorded anything.
		assertEquals(0, Recorder.CALLS.size());
	}

	@Test
	public void httpAndThreadFlowsPostTheirParametersAndKeepTheReply() throws Exception {
		BlockingQueue<String> posts = new LinkedBlockingQueue<String>();
		// Port 0 lets the system choose a free port. The handler queues each request's path and
		// body, then answers OK.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try (InputStream in = exchange.getRequestBody()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				posts.add(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
			}
			byte[] answer = "OK".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			String param = "{\"text\":\"{text}\",\"reply\":\"{demo-echo-REOBJ}\"}";
			// The server's OK reply meets the success flag "0|OK". Even with flowCover 1, the
			// caller's reply stays echo:hi, as asserted below.
			ServiceFlow http = flow("HTTP", url + "/sync", HOLDS, param, "1");
			http.setDataSucFlag("0|OK");
			// THREAD|HTTP posts the same template to /thread; its post is awaited by a timed poll.
			flows(http, flow("THREAD|HTTP", url + "/thread", HOLDS, param, "1"));
			assertEquals("echo:hi", router().inInvoke("demo.echo", map("text", "hi")));
			// The JSON template is filled and sent form-encoded, so the colon in echo:hi becomes
			// %3A.
			assertEquals("/sync text=hi&reply=echo%3Ahi", posts.poll(5, TimeUnit.SECONDS));
			assertEquals("/thread text=hi&reply=echo%3Ahi", posts.poll(5, TimeUnit.SECONDS));

			// The server answers OK, which the success flag DONE does not meet.
			http.setDataSucFlag("DONE");
			flows(http);
			// An unmet success flag fails the whole call with this error.
			assertApiError("BaseFlowTaskExecutor", "回调失败", "text", "hi");
			// A call type that nothing handles gives a null result, which no flag meets.
			http.setDataCalltype("WSDL");
			flows(http);
			assertApiError("BaseFlowTaskExecutor", "回调失败", "text", "hi");
		} finally {
			server.stop(0);
		}
	}

	private static String con(String script) {
		// Gives {"arg":"c","value":script} as JSON, the form used by both dataCallCon and
		// dataCallCom.
		return JsonUtil.buildNormalBinder().toJson(map("arg", "c", "value", script));
	}

	private static ServiceFlow flow(String type, String url, String con, String param, String cover) {
		ServiceFlow flow = new ServiceFlow();
		flow.setDataCalltype(type);
		flow.setDataCallurl(url);
		flow.setDataCallCon(con);
		flow.setDataCallparam(param);
		flow.setFlowCover(cover);
		return flow;
	}

	/** Configures the flows of demo.echo, version 1.0, in this order. */
	private static void flows(ServiceFlow... flows) {
		// Overwrites the field demo.echo-1.0, replacing any flows configured by an earlier test.
		DisUtil.setMap("EcoreFlow-pro", "demo.echo-1.0", JsonUtil.buildNormalBinder().toJson(Arrays.asList(flows)));
	}

	/**
	 * Passes only if inInvoke throws an ApiException with this code and message; any other
	 * exception propagates and fails the test.
	 */
	private static void assertApiError(String code, String msg, Object... params) {
		try {
			Object result = router().inInvoke("demo.echo", map(params));
			fail("expected an ApiException, got " + result);
		} catch (ApiException e) {
			assertEquals(code, e.getErrCode());
			assertEquals(msg, e.getErrMsg());
		}
	}
}
