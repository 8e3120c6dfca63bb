/*
 * Coordinates collection of cell and Wifi data, keeping its phase in p (0 idle, 1 start, 2
 * scanning, 3 done) and timing the steps through the handler l. f() opens a session: it runs
 * helper checks on entries of B, preloads cell data from h and a Wifi list from s, and may adopt a
 * fresh string from i, then calls the subclass hook d(). e() starts a scan only in phase 1; it
 * moves p to 2 and posts message 1 to l, then either starts a Wifi scan or arranges message 5,
 * which ends the scan. Results come back through a(JSONArray) and b(JSONArray) and are read with
 * b() and c(). g() closes the session.
 */
package cn.jpush.android.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.telephony.CellLocation;
import android.widget.Toast;

import java.util.Date;

import org.json.JSONArray;

/**
 * 管理Wifi扫描的类<br>
 * 该类用于取得基站数据和Wifi信息
 */

public abstract class d {
	/**
	 * The static initializer fills B with five strings: indexes 0 to 3 go to the helper checks,
	 * and index 4 is the default for a.
	 */
	private static final String[] B;

	Context j;
	private g i;
	JSONArray A;
	private JSONArray v;
	private String z;
	
	/** Wifi处理辅助类 */
	j s;
	/** 基站信息更新辅助类 */
	b h;
	private boolean w;
	
	private int t;

	/** 扫描发起时间，单位毫秒 */
	long o;

	/** 基站Id数组 */
	int[] k;

	/** 基站扫描间隔时间，单位毫秒 */
	public static int b_3;

	public static boolean c;
	private boolean e = false;

	/** 为true时以Toast显示调试信息 */
	static boolean f;

	f l;

	/** 上一次的基站Id, 用于判断切换 */
	int g;

	protected boolean d;
	
	/** 扫描标志 */
	boolean r;

	boolean m;
	private boolean q = false;

	private final Date u = new Date();
	
	boolean x = false;

	/** 扫描器状态 0 - 空闲 1 - 开始扫描 2 - 扫描中 3 - 扫描结束 */
	int p;

	private boolean y = false;

	public String a;

	/** 扫描广播接收器 */
	final BroadcastReceiver n = new e(this, (byte) 0);

	/** 构造函数 */
	private d(Context context) {
		// Only the application context is kept, so the instance holds no reference to a
		// shorter-lived context passed in.
		j = context.getApplicationContext();
		h = new b(context);
		s = new j(context);
		i = new g(context);
	}

	/** 构造函数 */
	private d(Context context, String cellLocationName) {
		this(context);
		// A null or empty name falls back to B[4], so a is never null after construction.
		if (cellLocationName == null || "".equals(cellLocationName)) {
			a = B[4];
		} else {
			a = cellLocationName;
		}
	}

	/** 构造函数 */
	private d(Context context, String cellLocationName, boolean forceScan) {
		this(context, cellLocationName);
		this.x = forceScan;
	}

	/** 构造函数 */
	public d(Context context, String cellLocationName, boolean forceScan, boolean delayedScan) {
		// This is the only public constructor; it chains through the private ones so that a, x and
		// e are all set.
		this(context, cellLocationName, forceScan);
		this.e = delayedScan;
	}

	/**
	 * Ignores state, always sets p to 3 and returns 3.
	 */
	static int access$3600(d owner, int state) {
		owner.p = 3;
		return 3;
	}

	/**
	 * Shows a toast only when the static flag f is true; the static initializer sets f to false.
	 */
	static void access$5400(d owner, Object message) {
		if (f) {
			message.toString();
			cn.jpush.android.util.ae.b();
			String text = String.valueOf(message);
			Toast.makeText(owner.j, text, 0).show();
		}
	}

	/**
	 * True only when all four helper checks, on B[0] through B[3], pass.
	 */
	private static boolean a(Context context) {
		return cn.jpush.android.util.b.c(context, B[1])
				&& cn.jpush.android.util.b.c(context, B[0])
				&& cn.jpush.android.util.b.c(context, B[2])
				&& cn.jpush.android.util.b.c(context, B[3]);
	}

	static boolean access$5500(d owner, Context context) {
		return a(context);
	}

	/**
	 * Ignores value, clears m and returns false.
	 */
	static boolean access$5600(d owner, boolean value) {
		owner.m = false;
		return false;
	}

	public final String a() {
		// A null result from i.d() becomes "", so callers never get null.
		String location = i.d();
		if (location == null) {
			location = "";
		}
		return location;
	}

	/**
	 * 设置基站数据
	 */
	public final void a(JSONArray cachedData) {
		this.v = cachedData;
	}

	/** 获取基站信息 */
	public final JSONArray b() {
		// Returns null when the B[1] check fails; otherwise returns live data from h when h.e() is
		// true, and else the array stored by a(JSONArray) or preloaded in f().
		if (!cn.jpush.android.util.b.c(j, B[1])) {
			return null;
		}
		if (h.e()) {
			return h.b();
		} else {
			return v;
		}
	}

	/**
	 * 设置Wifi扫描列表
	 */
	public final void b(JSONArray scanResults) {
		this.A = scanResults;
	}

	/** 获取Wifi扫描列表 */
	public final JSONArray c() {
		return A != null ? A : null;
	}

	public abstract void d();

	/** 发起基站及Wifi扫描 */
	public final void e() {
		// A scanner in any phase other than 1 returns here with no effect.
		if (p != 1) {
			return;
		}
		CellLocation.requestLocationUpdate();
		// p must become 2 before message 1 is sent, because f's handler ignores messages 1, 2 and
		// 5 unless p is 2.
		p = 2;
		l.sendEmptyMessage(1);
		// With Wifi on, a scan starts and r is cleared. With Wifi off and e false, message 5 ends
		// the scan at once. Otherwise o records the time, and then message 5 is scheduled after
		// 8000 ms when c is false, or r is set when c is true (c is true by default).
		if (s.b().isWifiEnabled()) {
			s.b().startScan();
			r = false;
		} else if (!e) {
			l.sendEmptyMessageDelayed(5, 0);
		} else {
			o = System.currentTimeMillis();
			if (!c) {
				l.sendEmptyMessageDelayed(5, 8000);
			} else {
				r = true;
			}
		}
	}

	/** 开始 */
	public final void f() {
		// y blocks re-entry, so a second f() before g() does nothing. The e and x flags from the
		// constructor are cleared here, so any later e() call takes the path for e false.
		if (!y) {
			y = true;
			e = false;
			x = false;
			if (cn.jpush.android.util.b.c(j, B[1])) {
				v = h.c();
			} else {
				cn.jpush.android.util.ae.d();
				v = null;
			}
			if (!cn.jpush.android.util.b.c(j, B[0])) {
				cn.jpush.android.util.ae.d();
				A = null;
			} else if (a(j) || cn.jpush.android.util.b.w(j)) {
				w = s.a();
				if (w) {
					A = s.c();
				} else {
					A = null;
				}
			} else {
				A = null;
			}
			if (!cn.jpush.android.util.b.c(j, B[3])) {
				cn.jpush.android.util.ae.d();
				z = "";
			} else {
				if (i.a()) {
					i.b();
					// i's string is adopted only when it is non-null and i.e() is less than 30000
					// ms old; for example, a time 10 s old qualifies, while one 40 s old leaves z
					// as it was.
					if ("" != i.d() && i.d() != null
							&& System.currentTimeMillis() - i.e() < 30000) {
						t = 0;
						z = i.d();
					}
				} else {
					z = "";
				}
			}
			// The subclass hook runs last, after v, A and z have been prepared.
			if (!q && (!x)) {
				d();
			}
		}
	}

	/** 停止 */
	public final void g() {
		// Clearing y lets the next f() start a new session.
		y = false;
		if (cn.jpush.android.util.b.c(j, B[3])) {
			if (i.a()) {
				i.c();
			}
		}
	}

	/* 解码字符串表 */
	static {
		// Fills table slots in the order 0 through 4, XOR-ing each character with a key that
		// cycles over five values. Only after the last slot is filled does it publish B and set
		// the defaults b_3 = 15000, c = true and f = false.
		String[] table = new String[5];
		String encoded = "";
		int step = -1;
		String[] result = table;
		int index = 0;
		decode: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos;
			int skip;
			if (length <= 1) {
				pos = 0;
				skip = 0;
			} else {
				pos = 0;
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
							key = 119;
							break;
						case 1:
							key = 38;
							break;
						case 2:
							key = 64;
							break;
						case 3:
							key = 7;
							break;
						default:
							key = 109;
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
						encoded = "";
						index = 2;
						table = result;
						step = 1;
						continue decode;
					case 1:
						table[index] = decoded;
						encoded = "";
						index = 3;
						table = result;
						step = 2;
						continue decode;
					case 2:
						table[index] = decoded;
						index = 4;
						table = result;
						encoded = "";
						step = 3;
						continue decode;
					case 3:
						table[index] = decoded;
						B = result;
						b_3 = 15000;
						c = true;
						f = false;
						break decode;
					default:
						table[index] = decoded;
						encoded = "";
						index = 1;
						table = result;
						step = 0;
						continue decode;
					}
				}
				skip = 0;
			}
		}
	}
}
