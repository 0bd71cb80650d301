/*
 * Finds a reachable host in a list. checkIpAviable starts one worker thread per named host, which
 * pings it with the system ping command and resolves its address. A watcher thread polls the
 * shared items every 500 ms for up to 5000 ms. The first item with a time under TIMEOUT and a
 * resolved address goes to onAvaibleHost; otherwise onNoAvaibleHost is called.
 */
package com.brilevan.component.network.ping;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

public class PingAviable {

	private final static String tag = "Ping";
	/**
	 * Nothing in this class changes it, so workers use the ping command branch.
	 */
	private boolean new_check_flag = true;

	static final int TIMEOUT = 5000;

	/**
	 * Starting time for every item, above TIMEOUT, so an unchecked host never counts as found.
	 */
	static final int MAXTIME = 100000;

	static final int MAXHOSTS = 12;

	static final long UPDATE = 500;

	static final long PERIOD = 5000;

	final ArrayList<PingerItem> items = new ArrayList<PingerItem>();
	
	private PingListener listener = null;
	
	public void addHost(String hostname) {
		PingerItem item = new PingerItem();
		item.hostname = hostname;
		// Inserted at index 0, so the list is in reverse order of adding.
		items.add(0, item);
	}

	public void addHost(ArrayList<String> addr) {
		for (String string : addr) {
			PingerItem item = new PingerItem();
			item.hostname = string;
			items.add(0, item);
		}
	}

	public void clearHost() {
		items.clear();
	}

	class PingerItem {
		String hostname = null;
		InetAddress ia = null;
		long result_av = MAXTIME;

		private PingerItem() {
		}
	}

	public interface PingListener {
		public void onAvaibleHost(String ip);
		public void onNoAvaibleHost();
	}
	
	public void checkIpAviable(final PingListener listener){
		if(items != null && items.size() > 0){
			new Thread(new Runnable() {
				public void run() {
					// Hosts with empty names get no worker and keep MAXTIME.
					for (int i = 0; i < items.size(); i++) {
						final PingerItem item = items.get(i);
						if (!TextUtils.isEmpty(item.hostname)) {					
							Thread tpa = new Thread(new PingerAv(item.hostname));
							tpa.setName("PingerAv " + item.hostname);
							tpa.start();
						}
					}
					boolean done = false;
					try{
						// 每隔UPDATE检查一次各主机结果，找到可用主机后中断轮询
						for (int time = 0; time < PERIOD; time += UPDATE) {
							try {
								Thread.sleep(UPDATE);
								for (PingerItem item : items) {
									InetAddress ia = item.ia;
									// A worker first sets result_av to TIMEOUT, so only a
									// completed ping under 5000 ms passes, and ia is set only when
									// the worker finishes.
									if(item.result_av < TIMEOUT && ia != null){
										done = true;
										if(listener != null){
											listener.onAvaibleHost(ia.getHostAddress());
											// The break leaves only the item loop; the interrupt
											// flag makes the next sleep throw, which ends polling.
											// With no listener, polling goes on until PERIOD.
											Thread.currentThread().interrupt();
										}
										break;
									}
								}
							} catch (InterruptedException _x) {
								Log.v(tag, "InterruptedException");
								break;
							}
						}
					}finally{
						//已经循环没有结果或超过最大循环次数时回调
						if(!done){
							if(listener != null){
								listener.onNoAvaibleHost();
							}
						}
					}
				}
			}).start();
		}
	}
	
	class PingerAv implements Runnable {
		
		private String hostname;

		public PingerAv(String hostname) {
			this.hostname = hostname;
		}
		@Override
		public void run() {
			Log.v(tag, "PingerAv " + hostname);
			for (int i = 0; i < items.size(); i++) {
				final PingerItem item = items.get(i);
			
				if (hostname.equals(item.hostname)) {
					item.result_av = TIMEOUT;
					item.ia = null;
					InetAddress resolved = null;
					Process p = null;
					try {
						if (new_check_flag) {
							long w = System.nanoTime();
							p = Runtime.getRuntime().exec("ping -c 1 " + item.hostname);
											
							// Exit status 0 means ping got a reply. The measured time includes
							// starting the process, for example 120 ms gives result_av 120. The
							// lookup that follows is not timed.
							if (p.waitFor() == 0) {
								item.result_av = (System.nanoTime() - w) / 1000000;
								if (item.result_av > TIMEOUT){
									Log.e(tag, "PingerAv timeout:" + item.hostname + " time:" + item.result_av);
								}else{
									Log.v(tag, "PingerAv time:" + item.hostname + " time:" + item.result_av);
								}
							}else{
								Log.e(tag, "PingerAv error:" + item.hostname);
							}
							
							// Resolves even when ping failed; result_av then stays TIMEOUT, so the
							// watcher skips this item.
							resolved = InetAddress.getByName(item.hostname);
							
						}else{
							resolved = InetAddress.getByName(item.hostname);
							
							long w = System.nanoTime();
							if (resolved.isReachable(TIMEOUT)) {
								item.result_av = (System.nanoTime() - w) / 1000000;
								Log.w(tag, "PingerAv:"+item.hostname+" time:"+ item.result_av);
							}else{
								Log.w(tag, "PingerAv timeout:"+item.hostname+" time:"+ item.result_av);
							}
						}
					} catch (IOException e) {
						Log.v(tag, "PingerAv " + e.toString());
					} catch (Exception e) {
						Log.v(tag, "PingerAv " + e.toString());
					} finally {
						Log.v(tag, "PingerAv " + hostname + " resolved:" + resolved);
						Log.v(tag, "PingerAv " + hostname + " ip:" + (resolved != null ? resolved.getHostAddress() : null));
						Log.v(tag, "PingerAv " + hostname + " time:" + item.result_av);
						// Set in finally, after result_av, so ia is written even when ping or the
						// lookup threw; in that case it is null if resolving never finished.
						item.ia = resolved;
						items.set(i, item);
						if (p != null) {
							p.destroy();
						}
					}
				}
			}
			Log.v(tag, "PingerAv " + hostname + "end");
		}
		
	}
}
