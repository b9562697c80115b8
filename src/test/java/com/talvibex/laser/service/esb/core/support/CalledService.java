package com.talvibex.laser.service.esb.core.support;

import com.talvibex.laser.service.suppercore.supper.OrderState;
import com.talvibex.laser.service.suppercore.supper.SupperRuestDomain;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The service the tests route the APIs of BaseServiceImpl and SyncApiFuture to (bean
 * serviceCalls); it records the calls that come without a caller waiting.
 */
public interface CalledService {

	BlockingQueue<Object> calls = new LinkedBlockingQueue<Object>();

	String no(String type, String tableName, String columnName, String tenantCode);

	String batchNo(String type, String tableName, String columnName, int num, String tenantCode);

	String flag(String flagSettingCode, String tenantCode);

	/** Answers the JSON it is given. */
	String json(String json);

	/** Takes a forwarded result; asks for a retry of an error. */
	String forward(Object ruestDomain);

	class Impl implements CalledService {

		public String no(String type, String tableName, String columnName, String tenantCode) {
			String no = type + "/" + tableName + "/" + columnName + "/" + tenantCode;
			calls.add(no);
			return no;
		}

		public String batchNo(String type, String tableName, String columnName, int num, String tenantCode) {
			return type + "/" + tableName + "/" + columnName + "/" + num + "/" + tenantCode;
		}

		public String flag(String flagSettingCode, String tenantCode) {
			return "{\"flagSettingInfo\":\"" + flagSettingCode + "@" + tenantCode + "\",\"other\":1}";
		}

		public String json(String json) {
			return json;
		}

		public String forward(Object ruestDomain) {
			calls.add(ruestDomain);
			return OrderState.error.getCode().equals(((SupperRuestDomain) ruestDomain).getOrderState()) ? "retry" : "success";
		}

		/** What the task, or a thread it starts, writes to standard output within five seconds. */
		public static String stdout(Runnable task) throws InterruptedException {
			PrintStream out = System.out;
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			System.setOut(new PrintStream(buffer, true));
			try {
				task.run();
				for (int i = 0; i < 100 && buffer.size() == 0; i++) {
					Thread.sleep(50);
				}
			} finally {
				System.setOut(out);
			}
			return buffer.toString();
		}
	}
}
