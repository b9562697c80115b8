package com.talvibex.laser.service.suppercore.core;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

/**
 * The invoke chain of a request: a stack of call ids whose bottom is the root call and whose top
 * is the call now running. All ids of one chain share the root id (msgRid).
 */
public class InvokeId implements Serializable {

	private static final long serialVersionUID = -7346102905237418416L;

	/** The calls, the one now running first. */
	private final Deque<InvokeSupport> stack = new ArrayDeque<InvokeSupport>();

	/**
	 * Starts a chain whose root call is made by the given class.
	 */
	public InvokeId(Class<?> clazz) {
		pushRoot(clazz);
	}

	/**
	 * Pushes a child of the call now running (same root id, its id as parent, one level deeper)
	 * and returns it. On an empty stack a new root is pushed instead.
	 */
	public synchronized InvokeSupport addNewId(Class<?> clazz) {
		InvokeSupport top = stack.peek();
		if (top == null) {
			return pushRoot(clazz);
		}
		InvokeSupport child = new InvokeSupport(newId(), top.getMsgRid(), top.getMsgId(), top.getMsgLevel() + 1,
				simpleName(clazz), System.currentTimeMillis());
		stack.push(child);
		return child;
	}

	/**
	 * The call now running, null when the stack is empty.
	 */
	public synchronized InvokeSupport peek() {
		return stack.peek();
	}

	/**
	 * Removes and returns the call now running, null when the stack is empty.
	 */
	public synchronized InvokeSupport pop() {
		return stack.poll();
	}

	/**
	 * Root id of the chain, null when the stack is empty.
	 */
	public synchronized String getMsgRid() {
		InvokeSupport top = stack.peek();
		return top == null ? null : top.getMsgRid();
	}

	/**
	 * Level of the call now running (0 for the root), 0 when the stack is empty.
	 */
	public synchronized int getMsgLevel() {
		InvokeSupport top = stack.peek();
		return top == null ? 0 : top.getMsgLevel();
	}

	/**
	 * Id of the call now running, null when the stack is empty.
	 */
	public synchronized String getCurrentMsgId() {
		InvokeSupport top = stack.peek();
		return top == null ? null : top.getMsgId();
	}

	/**
	 * Replaces the target's stack with copies of this one's entries, in the same order. The
	 * target may be this chain itself; a null target is ignored.
	 */
	public void deepClone(InvokeId target) {
		if (target == null) {
			return;
		}
		List<InvokeSupport> copies = new ArrayList<InvokeSupport>();
		synchronized (this) {
			for (InvokeSupport support : stack) {
				copies.add(support.copy());
			}
		}
		synchronized (target) {
			target.stack.clear();
			// copies is top first; adding at the tail keeps that order
			for (InvokeSupport copy : copies) {
				target.stack.addLast(copy);
			}
		}
	}

	private synchronized InvokeSupport pushRoot(Class<?> clazz) {
		String id = newId();
		InvokeSupport root = new InvokeSupport(id, id, null, 0, simpleName(clazz), System.currentTimeMillis());
		stack.push(root);
		return root;
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String simpleName(Class<?> clazz) {
		return clazz == null ? null : clazz.getSimpleName();
	}

	/**
	 * One call of the chain.
	 */
	public static class InvokeSupport implements Serializable {

		private static final long serialVersionUID = 2246370519432870584L;

		/** Id of this call, 32 hex characters. */
		private final String msgId;

		/** Id of the root call of the chain. */
		private final String msgRid;

		/** Id of the calling call, null for the root. */
		private final String parentId;

		/** Depth in the chain, 0 for the root. */
		private final int msgLevel;

		/** Simple name of the class that made the call. */
		private final String msgClass;

		/** When the call started, in epoch milliseconds. */
		private final long initTime;

		private InvokeSupport(String msgId, String msgRid, String parentId, int msgLevel, String msgClass,
				long initTime) {
			this.msgId = msgId;
			this.msgRid = msgRid;
			this.parentId = parentId;
			this.msgLevel = msgLevel;
			this.msgClass = msgClass;
			this.initTime = initTime;
		}

		private InvokeSupport copy() {
			return new InvokeSupport(msgId, msgRid, parentId, msgLevel, msgClass, initTime);
		}

		public String getMsgId() {
			return msgId;
		}

		public String getMsgRid() {
			return msgRid;
		}

		public String getParentId() {
			return parentId;
		}

		public int getMsgLevel() {
			return msgLevel;
		}

		public String getMsgClass() {
			return msgClass;
		}

		public long getInitTime() {
			return initTime;
		}
	}
}
