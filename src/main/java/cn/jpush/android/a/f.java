/*
 * Handles the timed steps of a scan for its owner a. Message 1 clears the kept cell result and
 * falls through to message 2, which polls a.h every 600 ms while a.p is 2. Message 5 moves a.p to
 * 3 and passes the kept cell data and any Wifi list back through a.a and a.b. Message 10, while
 * a.p is 1 and a.m is false, compares the stored cell ids in a.k with the current ones and may
 * start a new scan through a.e(). A message is handled only while a.l is this handler.
 */
package cn.jpush.android.a;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

final class f extends Handler {
/**
 * This handler reads and writes the owner's fields directly, so a must be set before any message
 * arrives.
 */
d a;
private JSONArray c;
/**
 * b scores the kept result c, and message 1 resets it to Float.MIN_VALUE.
 */
private float b;
private static final String[] z;


	@Override
	public final void handleMessage(Message msg) {
		boolean changed;
		// Messages reaching a handler that is no longer installed as a.l are dropped.
		if (a.l != this) {
			return;
		}
		switch (msg.what) {
		case 1:
			c = null;
			b = Float.MIN_VALUE;
			// 继续执行 case 2 的处理
		case 2:
			if (a.p != 2) {
				return;
			}
			JSONArray itemL = a.h.c();
			a.h.g();
			if (itemL != null) {
				// bv is constant, so only the first non-null itemL after a reset beats
				// Float.MIN_VALUE; later ones tie and are not kept.
				final float bv = 1.0653532E09F;
				if (bv > b) {
					c = itemL;
					b = bv;
				}
			}
			// The poll re-posts itself until message 5 moves p away from 2.
			sendEmptyMessageDelayed(2, 600L);
			return;
		case 5:
			if (a.p != 2) {
				return;
			}
			// Removes the pending 600 ms poll and any pending id check before the phase changes.
			removeMessages(2);
			removeMessages(10);
			a.p = 3;
			if (a.h.f()) {
				a.h.d();
			}
			JSONArray[] data = new JSONArray[2];
			data[0] = c;
			// data[1] is filled only when a.s.a() returns true.
			if (a.s.a()) {
				data[1] = a.s.c();
			}
			if (c != null) {
				new StringBuilder(z[2]).append(c.toString());
				cn.jpush.android.util.ae.c();
				a.a(c);
			}
			if (data[1] != null) {
				new StringBuilder(z[0]).append(data[1].toString());
				cn.jpush.android.util.ae.c();
				a.b(data[1]);
			}
			final Object toastMessage = z[5];
			if (d.f) {
				String toastText = toastMessage.toString();
				cn.jpush.android.util.ae.b();
				toastText = String.valueOf(toastMessage);
				Toast.makeText(a.j, toastText, 0).show();
			}
			return;
		case 10:
			// The id check runs only while the owner is in phase 1 with m false.
			if (a.p != 1 || a.m) {
				return;
			}
			if (!a.h.f()) {
				// Without h.f(), a difference between a.g and a.h.a() reschedules the check after
				// d.b_3 ms (15000 by default) and returns; equal values fall through to a.e() at
				// the end.
				changed = a.g != a.h.a();
				if (changed) {
					sendEmptyMessageDelayed(10, d.b_3);
					return;
				}
			} else {
				if (a.k != null && 0 != a.k.length) {
					final int[] nowIds = a.h.d();
					// No current ids, or a different first id, starts a new scan at once.
					if (nowIds.length == 0) {
						a.e();
						return;
					} else if (a.k[0] != nowIds[0]) {
						final Object switchMessage = z[4];
						if (d.f) {
							String switchText = switchMessage.toString();
							cn.jpush.android.util.ae.b();
							switchText = String.valueOf(switchMessage);
							Toast.makeText(a.j, switchText, 0).show();
						}
						a.e();
						return;
					}
					List<Integer> last = new ArrayList<Integer>(
							a.k.length / 2);
					List<Integer> nows = new ArrayList<Integer>(
							nowIds.length / 2);
					// Only even indexes are compared; for example, a.k {7, 0, 9, 0} yields the ids
					// 7 and 9.
					for (int i = 0, len = a.k.length; i < len; i += 2) {
						last.add(a.k[i]);
					}
					for (int i = 0; i < nowIds.length; i += 2) {
						nows.add(nowIds[i]);
					}
					int sameCount = 0;
					for (int id : last) {
						if (nows.contains(id))
							++sameCount;
					}
					// For example, last {1,2,3} and now {2,3,4,5} give same 2, lost 1 and new 2,
					// so 3 > 2 counts as changed. Even then, only a debug toast is shown, and
					// a.e() is not called.
					int lostCount = last.size() - sameCount;
					int separateCount = nows.size() - sameCount;
					changed = lostCount + separateCount > sameCount;
					if (changed) {
						StringBuilder message = new StringBuilder(lostCount);
						message.append(z[3]);
						message.append(separateCount).append(z[1]);
						message.append(sameCount);
						final Object countMessage = message.toString();
						if (d.f) {
							String countText = countMessage.toString();
							cn.jpush.android.util.ae.b();
							countText = String.valueOf(countMessage);
							Toast.makeText(a.j, countText, 0).show();
						}
					}
					return;
				} else {
					return;
				}
			}
			a.e();
		}
	}

	/* 解码字符串表 */
	static {
		// Fills six slots in the order 0 through 5 with a five-value cycling XOR key, then
		// publishes the table as z.
		String[] table = new String[6];
		int index = 0;
		String encoded = "";
		int step = -1;
		decode: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int skip;
			if (length <= 1) {
				skip = 0;
			} else {
				skip = 1;
			}
			while (true) {
				if (skip == 0) {
					int keyPos = pos;
					char[] buffer = chars;
					while (true) {
						char ch = buffer[pos];
						int key;
						switch (keyPos % 5) {
						case 0:
							key = 70;
							break;
						case 1:
							key = 25;
							break;
						case 2:
							key = 117;
							break;
						case 3:
							key = 114;
							break;
						default:
							key = 16;
							break;
						}
						buffer[pos] = (char) (key ^ ch);
						pos = keyPos + 1;
						if (length != 0) {
							break;
						}
						buffer = chars;
						keyPos = pos;
						pos = length;
					}
					skip = 1;
					continue;
				}
				if (length <= pos) {
					String decoded = new String(chars).intern();
					switch (step) {
					case 0:
						table[index] = decoded;
						index = 2;
						encoded = "";
						step = 1;
						continue decode;
					case 1:
						table[index] = decoded;
						index = 3;
						encoded = "";
						step = 2;
						continue decode;
					case 2:
						table[index] = decoded;
						index = 4;
						encoded = "";
						step = 3;
						continue decode;
					case 3:
						table[index] = decoded;
						index = 5;
						encoded = "";
						step = 4;
						continue decode;
					case 4:
						table[index] = decoded;
						z = table;
						break decode;
					default:
						table[index] = decoded;
						index = 1;
						encoded = "";
						step = 0;
						continue decode;
					}
				}
				skip = 0;
			}
		}
	}

   }
