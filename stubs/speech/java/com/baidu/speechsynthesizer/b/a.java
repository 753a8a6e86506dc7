/*
 * Stand-in for the speech SDK's data provider: only what the request dispatcher (c.a) calls. It
 * hands out request indexes 1..packets of one session, keeps the answers, and asks the dispatcher
 * for the next request (what 1) after each answer until every index has been answered.
 */
package com.baidu.speechsynthesizer.b;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class a {
	private final String sn = UUID.randomUUID().toString();
	private final int packets;
	private int next = 1;
	private Handler dispatcher;
	public final List<b> answers = new ArrayList<b>();

	public a(int packets) {
		this.packets = packets;
	}

	/** The next request index, not one still pending. */
	public Integer a(Set<Integer> pending) {
		while (pending.contains(next)) {
			next++;
		}
		return next++;
	}

	/** The serial number of the session. */
	public String b() {
		return sn;
	}

	public synchronized void a(b answer) {
		answers.add(answer);
		if (next <= packets) {
			dispatcher.sendEmptyMessage(1);
		}
	}

	public void a(Handler dispatcher) {
		this.dispatcher = dispatcher;
	}
}
