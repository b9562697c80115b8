/*
 * Extends SessionBean with a reply message name and an int receive mode. ANC, NOT_ANC and APIANC
 * hold the receive codes "0", "1" and "2" as strings.
 */
package com.talvibex.laser.service.esb.core.jms.invo;

public class ProducerSessionBean extends SessionBean {

	private static final long serialVersionUID = -3807931884862298570L;
	
	// 同步接收
		public static final String ANC = "0";
		// 不同步接收
		public static final String NOT_ANC = "1";
		
		// api过渡
		public static final String APIANC = "2";
		private String replyMessageName;
		/**
		 * Defaults to 0 until set.
		 */
		private int receive;
		public int getReceive() {
			return receive;
		}
		public void setReceive(int receive) {
			this.receive = receive;
		}
		public String getReplyMessageName() {
			return replyMessageName;
		}
		public void setReplyMessageName(String replyMessageName) {
			this.replyMessageName = replyMessageName;
		}
		
}
