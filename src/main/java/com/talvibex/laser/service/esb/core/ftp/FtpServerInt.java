/*
 * Contract for starting and stopping all FTP servers together, each call returning a boolean
 * result.
 */
package com.talvibex.laser.service.esb.core.ftp;

public interface FtpServerInt {
	   //启动FTP-Server
	 public boolean startAll();

	 public boolean stopAll();
}
