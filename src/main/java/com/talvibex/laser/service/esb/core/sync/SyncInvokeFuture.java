/*
 * Blocking single-use result holder: one thread calls get while another delivers an OutMessage
 * through setDone or setObjectDone, coordinating on the inherited lock, notified flag and response
 * field. get waits without limit when timeout is zero or negative, and otherwise up to timeout
 * milliseconds. It returns an invoke.timeout or invoke.interrupted message when the wait ends that
 * way. main starts a reader waiting thirty seconds and a writer that delivers after about one
 * second.
 */
package com.talvibex.laser.service.esb.core.sync;

import com.talvibex.laser.service.esb.core.util.SecPrintUtil;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.log.SupperLogUtil;
import com.talvibex.laser.service.suppercore.supper.SupperCallDomain;
import com.talvibex.laser.service.suppercore.sync.AbsInvokeFuture;

import java.util.concurrent.CountDownLatch;

public class SyncInvokeFuture extends AbsInvokeFuture {

    private final static SupperLogUtil logger = new SupperLogUtil(SyncInvokeFuture.class);

    @Override
    public OutMessage get(long timeout) {
        if (timeout <= 0) {
            synchronized (lock) {
                try {
                    // wait only while no response has been delivered yet
                    while (!notified) {
                        lock.wait();
                    }
                } catch (Exception e) {
                    logger.error("invoke thread interrupted", e);
                    return new OutMessage("invoke.interrupted", "invoke thread interrupted");
                }
            }
            return (OutMessage) response;
        }
        else {
            try {
                // Absolute deadline: timeout 3000 at clock 10000 gives tt 13000, and each wait
                // uses only the time left, so early wakeups do not extend it.
                long tt = System.currentTimeMillis() + timeout;
                synchronized (lock) {
                    while (!notified && System.currentTimeMillis() <= tt) {
                        long wt = tt - System.currentTimeMillis();
                        if (wt <= 0) {
                            break;
                        }
                        lock.wait(wt);
                    }
                }
                // Timeout is reported only when the deadline has passed and no response is stored;
                // a response present at this check is returned.
                if (System.currentTimeMillis() >= tt && null == response) {
                    return new OutMessage("invoke.timeout", "invoke timeout");
                }
            } catch (InterruptedException e) {
                logger.error("wait interrupted", e);
                return new OutMessage("invoke.interrupted", "invoke thread interrupted");
            }
        }
        return (OutMessage) response;
    }

    public void setDone(Object response) {
        setObjectDone((OutMessage) response);
    }

    public void setObjectDone(OutMessage resp) {
        synchronized (lock) {
            // Only the first delivery is kept; notify wakes a single waiting thread.
            if (!notified) {
                this.notified = true;
                this.response = resp;
                lock.notify();
            }
        }
    }

    public static void main(String[] args) {
        final SyncInvokeFuture future = new SyncInvokeFuture();
        final CountDownLatch latch = new CountDownLatch(1);
        new Thread() {
            @Override
            public void run() {
                // Counts down before get, so the writer's one-second delay begins only after the
                // reader thread is running.
                latch.countDown();
                OutMessage out = future.get(30000);
                System.out.println(SecPrintUtil.toString(out));
            }
        }
                   .start();
        new Thread() {
            @Override
            public void run() {
                try {
                    latch.await();
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                future.setDone(new OutMessage("S", "S"));
            }
        }
                   .start();
    }

    public void syncCall(String apiCode, SupperCallDomain callDomain, long timeout) {

    }
}
